/*
 * Session models one session whose details class depends on its type string, and it is Parcelable
 * and mapped to JSON keys through Gson annotations. produceDeserializer builds a Gson deserializer
 * that reads "type", picks the SessionDetail class for it and parses "details" with the Gson it
 * was given. getSessionFromJson then fills the other top-level fields by hand. Type and Status
 * hold the allowed string values. equals, hashCode and toString are written out over every
 * constructor property.
 */
package marlon.mobilefor_4411.core.model.session

import android.os.Parcelable
import androidx.annotation.StringDef
import com.google.gson.Gson
import com.google.gson.JsonDeserializer
import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName
import java.util.Date
import kotlinx.parcelize.Parcelize
import marlon.mobilefor_4411.core.model.session.anpr.SessionDetailAnpr
import marlon.mobilefor_4411.core.model.session.anpr.SessionDetailAnprTolling
import unnamed.Adapterable
import unnamed.asArrayOrNull
import unnamed.asDate
import unnamed.asDateOrNull
import unnamed.asIntOrNull
import unnamed.asStringOrNull

/**
 * Session model.
 */
@Parcelize
data class Session<T : SessionDetail>(
	@Type
	@SerializedName("type")
	var type: String,

	@SerializedName("id")
	var id: Int = 0,

	@SerializedName("customer")
	var customerNumber: Int = 0,

	@SerializedName("time_start")
	var timeStart: Date,

	@SerializedName("time_stop")
	var timeStop: Date? = null,

	@Status
	@SerializedName("status")
	var status: String? = null,

	@SerializedName("cost")
	var cost: Int = 0,

	@SerializedName("session_cost")
	var sessionCost: Int = 0,

	@SerializedName("transaction_cost")
	var transactionCost: Int = 0,

	@SerializedName("country")
	var country: String? = null,

	@SerializedName("labels")
	var labels: kotlin.collections.List<String> = emptyList(),

	/**
	 * Has no serialized name and is not read by [getSessionFromJson].
	 */
	var serverDatetime: Date? = null,

	@SerializedName("details")
	var details: T

) : Adapterable, Parcelable {

	/**
	 * Allowed values of type; as a StringDef, it lets lint flag other string literals assigned to
	 * the annotated property.
	 */
	@Retention(AnnotationRetention.RUNTIME)
	@StringDef(Type.TICKETING, Type.GIFT_CARD, Type.PARK_AND_RIDE, Type.PARKING, Type.NMBS, Type.ANPR_TOLLING, Type.ANPR)
	annotation class Type {
		companion object {
			const val TICKETING = "ticketing"
			const val GIFT_CARD = "giftcard"
			const val PARK_AND_RIDE = "parkAndRide"
			const val PARKING = "parking"
			const val NMBS = "nmbs"
			const val ANPR_TOLLING = "anpr-tolling"
			const val ANPR = "anpr"
		}
	}

	/**
	 * Allowed values of status, which may also be null.
	 */
	@Retention(AnnotationRetention.RUNTIME)
	@StringDef(Status.RUNNING, Status.STOPPED, Status.FUTURE)
	annotation class Status {
		companion object {
			const val RUNNING = "running"
			const val STOPPED = "stopped"
			const val FUTURE = "future"
		}
	}

	/**
	 * Gives a named, non-generic class for a list holding sessions with any detail type; its
	 * constructors just forward to ArrayList.
	 */
	class List : ArrayList<Session<*>> {
		constructor(initialCapacity: Int) : super(initialCapacity)
		constructor() : super()
		constructor(c: Collection<Session<*>>) : super(c)
	}

	companion object {
		/**
		 * The gson argument is used only to parse the details object; the top-level fields are
		 * read by getSessionFromJson.
		 */
		fun produceDeserializer(gson: Gson) =
			JsonDeserializer<Session<*>> { jsonElement, _, _ ->
				val json = jsonElement.asJsonObject
				val type = json["type"].asString

				// For example, "parking" selects SessionDetailParking; types with no branch here,
				// GIFT_CARD and PARK_AND_RIDE among them, give null and make the deserializer
				// throw.
				val detailsClass = when (type) {
					Session.Type.TICKETING -> SessionDetailTicketing::class.java
					Session.Type.PARKING -> SessionDetailParking::class.java
					Session.Type.NMBS -> SessionDetailNmbs::class.java
					Session.Type.ANPR_TOLLING -> SessionDetailAnprTolling::class.java
					Session.Type.ANPR -> SessionDetailAnpr::class.java
					else -> null
				}

				val detailsJson = json["details"]

				return@JsonDeserializer if (type != null && detailsClass != null) {
					getSessionFromJson(json, gson.fromJson<SessionDetail>(detailsJson, detailsClass))
				} else
					throw IllegalArgumentException("Wrong session detail class")
			}

		/**
		 * Only "type" and "time_start" are read without a safe call, so they are required; any
		 * other key that is missing falls back to 0, null or an empty list, and label elements for
		 * which asStringOrNull yields null are dropped.
		 */
		private fun <T : SessionDetail> getSessionFromJson(json: JsonObject, details: T): Session<T> {
			return Session(
				type = json["type"].asString,
				id = json["id"]?.asIntOrNull() ?: 0,
				customerNumber = json["customer"]?.asIntOrNull() ?: 0,
				timeStart = json["time_start"].asDate(),
				timeStop = json["time_stop"]?.asDateOrNull(),
				status = json["status"]?.asStringOrNull(),
				cost = json["cost"]?.asIntOrNull() ?: 0,
				sessionCost = json["session_cost"]?.asIntOrNull() ?: 0,
				transactionCost = json["transaction_cost"]?.asIntOrNull() ?: 0,
				country = json["country"]?.asStringOrNull(),
				labels = json["labels"]?.asArrayOrNull()?.mapNotNull { it.asStringOrNull() } ?: emptyList(),
				details = details
			)
		}
	}

	/**
	 * Every property takes part, serverDatetime and details included, so two sessions parsed from
	 * the same JSON stop being equal once only one has serverDatetime set.
	 */
	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (other !is Session<*>) return false

		if (type != other.type) return false
		if (id != other.id) return false
		if (customerNumber != other.customerNumber) return false
		if (timeStart != other.timeStart) return false
		if (timeStop != other.timeStop) return false
		if (status != other.status) return false
		if (cost != other.cost) return false
		if (sessionCost != other.sessionCost) return false
		if (transactionCost != other.transactionCost) return false
		if (country != other.country) return false
		if (labels != other.labels) return false
		if (serverDatetime != other.serverDatetime) return false
		if (details != other.details) return false

		return true
	}

	/**
	 * Folds the same properties as equals, in declaration order, as result = 31 * result + field,
	 * so equal sessions hash equally; null fields add 0.
	 */
	override fun hashCode(): Int {
		var result = type.hashCode()
		result = 31 * result + id

		result = 31 * result + customerNumber
		result = 31 * result + timeStart.hashCode()
		result = 31 * result + (timeStop?.hashCode() ?: 0)
		result = 31 * result + (status?.hashCode() ?: 0)

		result = 31 * result + cost
		result = 31 * result + sessionCost
		result = 31 * result + transactionCost
		result = 31 * result + (country?.hashCode() ?: 0)

		result = 31 * result + labels.hashCode()
		result = 31 * result + (serverDatetime?.hashCode() ?: 0)
		result = 31 * result + details.hashCode()
		return result
	}

	override fun toString(): String {
		return "Session(type=$type, id=$id, customerNumber=$customerNumber, timeStart=$timeStart, " +
						"timeStop=$timeStop, status=$status, cost=$cost, sessionCost=$sessionCost, " +
						"transactionCost=$transactionCost, country=$country, labels=$labels, " +
						"serverDatetime=$serverDatetime, details=$details)"
	}

	/**
	 * Zero means no special objects, such as file descriptors, are flagged for the parcel.
	 */
	override fun describeContents(): Int {
		return 0
	}
}
