/*
 * Holds a parcelable pair of strings, with uuid filled from the JSON key "id" and type from
 * "type". No branch of Session's deserializer selects this class. equals and hashCode are written
 * out over both fields.
 */
package marlon.mobilefor_4411.core.model.session

import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class SessionDetailGiftCard(
	@SerializedName("id")
	val uuid: String,

	@SerializedName("type")
	val type: String

) : SessionDetail {

	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (other !is SessionDetailGiftCard) return false

		if (uuid != other.uuid) return false
		if (type != other.type) return false

		return true
	}

	/**
	 * Uses the same two fields as equals, uuid first, so equal instances hash equally.
	 */
	override fun hashCode(): Int {
		var result = uuid.hashCode()
		result = 31 * result + type.hashCode()
		return result
	}

	override fun toString(): String {
		return "SessionDetailGiftCard(uuid=$uuid, type=$type)"
	}

	override fun describeContents(): Int {
		return 0
	}
}
