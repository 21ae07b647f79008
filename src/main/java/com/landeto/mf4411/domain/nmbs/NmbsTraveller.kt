/*
 * Holds a traveller profile that is read from JSON through Gson key names, passed between Android
 * components as a Parcelable, and printed with optional redaction. Gender and birth date are
 * stored as strings, and typed getters and setters convert them. Gender is converted through the
 * enum constant name, and the birth date through a yyyy-MM-dd pattern. writeToParcel and
 * CREATOR.createFromParcel must keep the same field order and the same flag-then-value encoding
 * for nullable ints.
 */
package com.landeto.mf4411.domain.nmbs

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.util.Date
import java.util.Locale
import unnamed.DateUtils
import unnamed.Redactable

data class NmbsTraveller(
    @SerializedName("traveler_id")
    var id: Int?,
    @SerializedName("firstname")
    var firstName: String?,
    @SerializedName("lastname")
    var lastName: String?,
    @SerializedName("language")
    var language: Int?,
    @SerializedName("birthdate")
    var birthDateString: String?,
    @SerializedName("gender")
    var gender: String?,
    @SerializedName("email")
    var email: String? = null,
) : Parcelable, Redactable {

    /**
     * Uppercases the stored string and looks up the constant. Gender.valueOf throws
     * IllegalArgumentException when no constant matches.
     */
    fun getGender(): Gender? = gender?.let { Gender.valueOf(it.uppercase(Locale.getDefault())) }

    fun setGender(gender: Gender?) {
        // Stores the constant name in lower case, which getGender reverses by uppercasing. A null
        // argument clears the field.
        this.gender = gender?.name?.lowercase(Locale.ROOT)
    }

    /**
     * An empty string is treated like null, and only a non-empty string is parsed.
     */
    fun getBirthDate(): Date? = birthDateString
        ?.takeIf { it.isNotEmpty() }
        ?.let { DateUtils.parseDateOrNow(it) }

    fun setBirthDate(date: Date?) {
        // Uses the same yyyy-MM-dd pattern that NmbsTicketRequest.apply uses for the departure
        // date.
        birthDateString = DateUtils.formatDateUsLocale("yyyy-MM-dd", date)
    }

    /**
     * @return the e-mail address, or null when it is the placeholder no-reply address
     */
    fun getEmailAddress(): String? {
        return email?.takeIf { it != "nmbs.noreply@app.example" }
    }

    /**
     * @return "{firstName} {lastName}", or null if either name is null or empty
     */
    fun getFullName(): String? {
        // For example, firstName "Ann" with an empty lastName gives null rather than "Ann ".
        return if (firstName.isNullOrEmpty() || lastName.isNullOrEmpty()) null else "$firstName $lastName"
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A nullable Int is written as a flag, 1 or 0, and the value follows only when it is
        // present. For example, id 7 writes 1 then 7, while a null id writes only 0.
        parcel.writeInt(id?.run { 1 } ?: 0)
        id?.let { parcel.writeInt(it) }
        parcel.writeString(firstName)
        parcel.writeString(lastName)
        // language uses the same flag-then-value scheme as id.
        parcel.writeInt(language?.run { 1 } ?: 0)
        language?.let { parcel.writeInt(it) }
        parcel.writeString(birthDateString)
        parcel.writeString(gender)
        parcel.writeString(email)
    }

    /**
     * Android looks up a static field named CREATOR, and naming the companion CREATOR supplies it.
     */
    companion object CREATOR : Parcelable.Creator<NmbsTraveller> {
        override fun createFromParcel(parcel: Parcel): NmbsTraveller {
            // Reads arguments in constructor order, matching the write order, and reads the second
            // int only when the flag is nonzero.
            return NmbsTraveller(
                parcel.readInt().let { if (it == 0) null else parcel.readInt() },
                parcel.readString(),
                parcel.readString(),
                parcel.readInt().let { if (it == 0) null else parcel.readInt() },
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
            )
        }

        override fun newArray(size: Int): Array<NmbsTraveller?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Returns one key=value per line. Names, birth date and email pass through redactSensitiveInfo
     * with the redact flag, while id, language and gender are printed as they are.
     */
    override fun toSensitiveString(redact: Boolean): String {
        return """
            id=$id
            firstname=${redactSensitiveInfo(firstName, redact)}
            lastname=${redactSensitiveInfo(lastName, redact)}
            language=$language
            birthdate=${redactSensitiveInfo(birthDateString, redact)}
            gender=$gender
            email=${redactSensitiveInfo(email, redact)}
        """.trimIndent()
    }
}
