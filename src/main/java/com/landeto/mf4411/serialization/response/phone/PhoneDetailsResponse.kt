package com.landeto.mf4411.serialization.response.phone

import com.google.gson.annotations.SerializedName as rN1

/**
 * Every field has a default, so Gson builds the object through the no-argument constructor and
 * omitted fields take these defaults, e.g. creditLimit 50000, confirmationMessage true.
 */
data class PhoneDetailsResponse(
    @rN1("msisdn") val msisdn: String = "",
    @rN1("id") val id: String? = null,
    @rN1("name") val name: String? = null,
    @rN1("status") val status: String? = "",
    @rN1("administrator") val administrator: Boolean = false,
    @rN1("credit_limit") val creditLimit: Int = 50000,
    @rN1("language") val language: Int? = null,
    @rN1("confirmation_message") val confirmationMessage: Boolean = true,
    @rN1("notification_bills") val notificationBills: Boolean = false,
    @rN1("credit_usage") val creditUsage: Int = 0,
    @rN1("credit_enabled") val creditEnabled: Boolean = false,
    @rN1("credit_reset_on_billing") val creditResetOnBilling: Boolean = true
)
