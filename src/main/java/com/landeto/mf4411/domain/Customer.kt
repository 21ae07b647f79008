/*
 * Models a customer account read from JSON, with billing-title helpers, Parcel round-tripping and
 * conversion to CustomerModel. writeToParcel and CREATOR.createFromParcel walk the fields in one
 * fixed order. Each nullable number, boolean, map, list and nested object is prefixed with a 0/1
 * presence flag, while strings rely on Parcel's own null handling. Nested Pmr, Services,
 * Notification and Phone objects write and read themselves inside the same stream, so a field that
 * is added or moved must change both methods in the same way. toCustomerModel fills the missing
 * values with empty strings, false, zero or UNKNOWN.
 */
package com.landeto.mf4411.domain

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import com.landeto.mf4411.domain.notification.Notification
import com.landeto.mf4411.domain.services.Services
import marlon.mobilefor_4411.R
import androidx.annotation.Keep
import unnamed.Redactable
import com.google.gson.annotations.SerializedName
import unnamed.safeLet
import unnamed.CustomerModel
import unnamed.CustomerType
import unnamed.DcbInfo
import unnamed.Language
import unnamed.LocalizedText
import unnamed.NotificationModel
import unnamed.PaymentMethod
import unnamed.PaymentMethodDetails
import unnamed.PmrInfo
import unnamed.ServicesState

data class Customer(
    @SerializedName("id") var id: Int? = null,
    @SerializedName("number") var number: String,
    @SerializedName("type") @Type var type: String,
    @SerializedName("firstname") var firstName: String? = null,
    @SerializedName("lastname") var lastName: String? = null,
    @SerializedName("email") var email: String? = null,
    @SerializedName("language_id") var languageId: Int? = null,
    @SerializedName("country_id") var countryId: Int? = null,
    @SerializedName("company") var company: String? = null,
    @SerializedName("street") var street: String? = null,
    @SerializedName("postal") var postal: String? = null,
    @SerializedName("city") var city: String? = null,
    @SerializedName("country") var countryCode: String? = null,
    @SerializedName("fax") var fax: String? = null,
    @SerializedName("billing_street") var billingStreet: String? = null,
    @SerializedName("billing_postal") var billingPostal: String? = null,
    @SerializedName("billing_city") var billingCity: String? = null,
    @SerializedName("billing_country") var billingCountryCode: String? = null,
    @SerializedName("billing_fax") var billingFax: String? = null,
    @SerializedName("billing_email") var billingEmail: String? = null,
    @SerializedName("allowed_to_start_session") var allowedToStartSession: Boolean? = null,
    @SerializedName("payment_method") var paymentMethod: String? = null,
    @SerializedName("payment_method_details") var paymentMethodDetails: Map<String, String>? = null,
    @SerializedName("pmr") var pmr: Pmr? = null,
    @SerializedName("services") var services: Services? = null,
    @SerializedName("notifications") var notifications: ArrayList<Notification>? = null,
    @SerializedName("phone") var phone: Phone? = null,
    @SerializedName("outstanding_balance") var outstandingBalance: Boolean = false
) : Parcelable, Redactable {

    // No-argument form: id is null, number is empty, type is EASY, and every other field keeps its
    // default.
    constructor() : this(null, "", Type.EASY)

    // String constants for type. getBillingTitle tests only PRO, so any other value, not just
    // EASY, takes the easy branch.
    @Retention
    annotation class Type {
        companion object {
            const val EASY = "easy"
            const val PRO = "pro"
        }
    }

    // @Keep stops code shrinking from removing or renaming this list type.
    @Keep
    class List : ArrayList<Customer>()

    // Joins the first and last name with a space and trims the result, so "Ann" and "" give "Ann".
    // The value is an empty string when safeLet yields null.
    val fullName: String
        get() = safeLet(firstName, lastName) { t, u ->
            "$t ${u}".trim()
        } ?: ""

    // Uppercases the pro or easy label from string resources and adds " - " plus the company for
    // PRO, or the full name for other types. For example, PRO with company Acme gives the pro
    // label followed by " - Acme". Only the label is uppercased, and a company that is non-null
    // but empty still gets the separator.
    fun getBillingTitle(context: Context): String {
        if (this.type == Type.PRO) {
            if (this.company != null) {
                return context.getString(R.string.pro).uppercase() + " - ${this.company}"
            }
            return context.getString(R.string.pro).uppercase()
        } else {
            if (this.fullName.isNotEmpty()) {
                return context.getString(R.string.easy).uppercase() + " - " + this.fullName
            } else {
                return context.getString(R.string.easy).uppercase()
            }
        }
    }

    // Returns the message in the given language from the first notification typed
    // change_email_request. The return inside the inlined forEach leaves the whole function, so
    // later matches are ignored. A null list, no match or a null message all give an empty string.
    fun getNotificationText(prefferedLanguage: String): String {
        this.notifications?.let { list ->
            list.forEach { notification ->
                if (notification.type == "change_email_request") {
                    return notification.getMessage(prefferedLanguage) ?: ""
                }
            }
        }
        return ""
    }

    // Checks only for null, so empty strings pass. Email, company and countryId are not required.
    fun hasCustomerRequiredFields(): Boolean {
        return this.firstName != null &&
                this.lastName != null &&
                this.street != null &&
                this.postal != null &&
                this.languageId != null &&
                this.countryCode != null &&
                this.city != null
    }

    // True only when pmr exists and its pmrCode is neither null nor empty.
    fun hasPmrCode(): Boolean = !this.pmr?.pmrCode.isNullOrEmpty()

    // Matches "none" without regard to case, so "NONE" counts. A null paymentMethod returns false.
    fun isPaymentMethodEmpty(): Boolean = paymentMethod.equals("none", true)

    override fun describeContents(): Int = 0

    // The field order here is the read order in createFromParcel. Both must change together, or
    // every later field is read from the wrong bytes.
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        // Presence flag: 0 means null and nothing follows, while 1 is followed by the value. The
        // !! is needed because var properties cannot be smart-cast.
        if (id == null) writeInt(0) else {
            writeInt(1)
            writeInt(id!!)
        }
        writeString(number)
        writeString(type)
        writeString(firstName)
        writeString(lastName)
        writeString(email)
        if (languageId == null) writeInt(0) else {
            writeInt(1)
            writeInt(languageId!!)
        }
        if (countryId == null) writeInt(0) else {
            writeInt(1)
            writeInt(countryId!!)
        }
        writeString(company)
        writeString(street)
        writeString(postal)
        writeString(city)
        writeString(countryCode)
        writeString(fax)
        writeString(billingStreet)
        writeString(billingPostal)
        writeString(billingCity)
        writeString(billingCountryCode)
        writeString(billingFax)
        writeString(billingEmail)
        if (allowedToStartSession == null) writeInt(0) else {
            writeInt(1)
            writeInt(if (allowedToStartSession!!) 1 else 0)
        }
        writeString(paymentMethod)
        // Map layout: the flag, then the entry count, then each key and value in iteration order.
        if (paymentMethodDetails == null) writeInt(0) else {
            writeInt(1)
            writeInt(paymentMethodDetails!!.size)
            paymentMethodDetails!!.forEach { writeString(it.key); writeString(it.value) }
        }
        if (pmr == null) writeInt(0) else {
            writeInt(1)
            // Nested objects append their own fields to this same parcel, and their CREATOR reads
            // them back at the matching position.
            pmr!!.writeToParcel(this, flags)
        }
        if (services == null) writeInt(0) else {
            writeInt(1)
            services!!.writeToParcel(this, flags)
        }
        if (notifications == null) writeInt(0) else {
            writeInt(1)
            // The count comes before the items so the reader knows how many Notification records
            // to consume.
            writeInt(notifications!!.size)
            notifications!!.forEach { notification -> notification.writeToParcel(this, flags) }
        }
        if (phone == null) writeInt(0) else {
            writeInt(1)
            phone!!.writeToParcel(this, flags)
        }
        writeInt(if (outstandingBalance) 1 else 0)
    }

    // Only firstName, lastName and email pass through redactSensitiveInfo. The other listed fields
    // print as they are, with pmr and services shown through their toString. Address and billing
    // fields are left out.
    override fun toSensitiveString(redact: Boolean): String = """
            id=$id
            number=$number
            type=$type
            firstName=${redactSensitiveInfo(firstName, redact)}
            lastName=${redactSensitiveInfo(lastName, redact)}
            email=${redactSensitiveInfo(email, redact)}
            language=$languageId
            country=$countryCode
            allowed_to_start_session=$allowedToStartSession
            payment_method=$paymentMethod
            pmr=$pmr
            services=$services
        """.trimIndent()

    companion object {

        // These values equal the literal keys toCustomerModel reads from paymentMethodDetails,
        // except URL and CARD_NAME, which it does not read.
        const val URL = "url"
        const val CARD_NAME = "card_name"
        const val CARD_NUMBER = "card_number"
        const val CARD_EXPIRY = "card_expiry"
        const val IBAN = "iban"
        const val MANDATE = "mandate"

        @JvmField
        val CREATOR: Parcelable.Creator<Customer> = object : Parcelable.Creator<Customer> {
            // Named arguments are evaluated in written order, so this list must mirror
            // writeToParcel. Each "if (readInt() == 0) null else readInt()" consumes the flag
            // first and reads the value only when the flag is nonzero.
            override fun createFromParcel(parcel: Parcel): Customer = with(parcel) {
                // number and type are asserted non-null, so a parcel carrying null in either slot
                // throws NullPointerException.
                Customer(
                    id = if (readInt() == 0) null else readInt(),
                    number = readString()!!,
                    type = readString()!!,
                    firstName = readString(),
                    lastName = readString(),
                    email = readString(),
                    languageId = if (readInt() == 0) null else readInt(),
                    countryId = if (readInt() == 0) null else readInt(),
                    company = readString(),
                    street = readString(),
                    postal = readString(),
                    city = readString(),
                    countryCode = readString(),
                    fax = readString(),
                    billingStreet = readString(),
                    billingPostal = readString(),
                    billingCity = readString(),
                    billingCountryCode = readString(),
                    billingFax = readString(),
                    billingEmail = readString(),
                    allowedToStartSession = if (readInt() == 0) null else readInt() != 0,
                    paymentMethod = readString(),
                    paymentMethodDetails = if (readInt() == 0) null else {
                        // Rebuilds the map in insertion order, reading the key and then the value
                        // for each entry, as they were written.
                        val size = readInt()
                        val mutableMap = LinkedHashMap<String?, String?>(size)
                        for (i in 0 until size) {
                            mutableMap.put(readString(), readString())
                        }
                        // The cast is unchecked: it only narrows the nullable key and value types
                        // and verifies nothing.
                        mutableMap as Map<String, String>?
                    },
                    pmr = if (readInt() == 0) null else Pmr.CREATOR.createFromParcel(this),
                    services = if (readInt() == 0) null else Services.CREATOR.createFromParcel(
                        this
                    ),
                    notifications = if (readInt() == 0) null else {
                        // Reads exactly notificationCount records. A wrong count shifts the phone
                        // and outstandingBalance reads that follow.
                        val notificationCount = readInt()
                        val notificationList = ArrayList<Notification>(notificationCount)
                        for (index in 0 until notificationCount) {
                            val item = Notification.CREATOR.createFromParcel(this)
                            notificationList.add(item)
                        }
                        notificationList
                    },
                    phone = if (readInt() == 0) null else Phone.CREATOR.createFromParcel(this),
                    outstandingBalance = readInt() != 0
                )
            }

            override fun newArray(size: Int): Array<Customer?> {
                return arrayOfNulls(size)
            }
        }
    }

    // Carries one flag, dcbEnabled, parcelled as a single int (1 or 0). toCustomerModel treats a
    // missing Phone as false.
    data class Phone(
        @SerializedName("dcb_enabled") var dcbEnabled: Boolean
    ) : Parcelable {

        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
            writeInt(if (dcbEnabled) 1 else 0)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Phone> = object : Parcelable.Creator<Phone> {
                override fun createFromParcel(parcel: Parcel): Phone = with(parcel) {
                    Phone(
                        dcbEnabled = readInt() != 0
                    )
                }

                override fun newArray(size: Int): Array<Phone?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }
}

/**
 * Maps this customer onto CustomerModel and reads payment details by the literal keys iban,
 * card_number, card_expiry and mandate.
 */
fun Customer.toCustomerModel(): CustomerModel {
    // Type and payment method match enum values without regard to case, and fall back to UNKNOWN
    // when nothing matches.
    val customerType =
        CustomerType.values().find { it.value.equals(type, true) } ?: CustomerType.UNKNOWN
    val paymentMethod =
        PaymentMethod.values().find { it.value.equals(this.paymentMethod, true) }
            ?: PaymentMethod.UNKNOWN

    // Nulls become defaults: id becomes 0, strings become empty, booleans become false and
    // notifications become an empty list. companyName stays nullable, and a null languageId is
    // looked up as Language.fromId(1). anprService feeds escapeActivated, and anprTolling feeds
    // tollingActivated.
    return CustomerModel(
        id = id ?: 0,
        firstName = firstName ?: "",
        lastName = lastName ?: "",
        language = Language.fromId(languageId ?: 1),
        customerNumber = number,
        personType = customerType,
        email = email ?: "",
        companyName = company,
        streetName = street ?: "",
        postalCode = postal ?: "",
        city = city ?: "",
        country = countryCode ?: "",
        paymentMethod = paymentMethod,
        paymentMethodDetails = PaymentMethodDetails(
            iban = paymentMethodDetails?.get("iban"),
            creditCardNumber = paymentMethodDetails?.get("card_number"),
            creditCardExpirationDate = paymentMethodDetails?.get("card_expiry"),
            sepaMandateId = paymentMethodDetails?.get("mandate")
        ),
        dcbInfo = DcbInfo(phone?.dcbEnabled ?: false),
        pmrInfo = PmrInfo(pmr?.pmrCode, pmr?.pmrConsent ?: false),
        servicesState = ServicesState(
            parkingActivated = services?.parkingService?.active ?: false,
            ticketingActivated = services?.ticketingService?.active ?: false,
            nmbsActivated = services?.nmbsService?.active ?: false,
            escapeActivated = services?.anprService?.active ?: false,
            tollingActivated = services?.anprTolling?.active ?: false
        ),
        notifications = notifications?.map {
            // Type and level default to empty. The texts come from messagesMap under keys "1", "4"
            // and "2", in that argument order, and each is empty when absent.
            NotificationModel(
                it.type ?: "",
                it.level ?: "",
                LocalizedText(
                    it.messagesMap?.get("1") ?: "",
                    it.messagesMap?.get("4") ?: "",
                    it.messagesMap?.get("2") ?: ""
                )
            )
        } ?: listOf()
    )
}
