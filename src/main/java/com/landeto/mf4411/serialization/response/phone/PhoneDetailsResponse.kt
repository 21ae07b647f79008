package com.landeto.mf4411.serialization.response.phone

import com.google.gson.annotations.SerializedName

/**
 * Every field has a default, so Gson builds the object through the no-argument constructor and
 * omitted fields take these defaults, e.g. creditLimit 50000, confirmationMessage true.
 */
data class PhoneDetailsResponse(
    @SerializedName("msisdn") val msisdn: String = "",
    @SerializedName("id") val id: String? = null,
    @SerializedName("name") val name: String? = null,
    @SerializedName("status") val status: String? = "",
    @SerializedName("administrator") val administrator: Boolean = false,
    @SerializedName("credit_limit") val creditLimit: Int = 50000,
    @SerializedName("language") val language: Int? = null,
    @SerializedName("confirmation_message") val confirmationMessage: Boolean = true,
    @SerializedName("notification_bills") val notificationBills: Boolean = false,
    @SerializedName("credit_usage") val creditUsage: Int = 0,
    @SerializedName("credit_enabled") val creditEnabled: Boolean = false,
    @SerializedName("credit_reset_on_billing") val creditResetOnBilling: Boolean = true
)
