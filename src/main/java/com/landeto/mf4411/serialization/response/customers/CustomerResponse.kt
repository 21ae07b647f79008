/*
 * Mirrors a customer record in JSON for Gson, mapping snake_case keys such as language_id and
 * payment_method onto Kotlin properties. Phone, pmr, services and notifications each have their
 * own nested response types. Type and payment method stay raw strings here and are resolved to
 * enums by the mappers in CustomerResponseKt.
 */
package com.landeto.mf4411.serialization.response.customers

import com.google.gson.annotations.SerializedName

/**
 * Only company is declared nullable, and paymentMethodDetails falls back to an empty map when this
 * is built in Kotlin without that argument.
 */
data class CustomerResponse(
    @SerializedName("id")
    val id: Int,
    @SerializedName("firstname")
    val firstName: String,
    @SerializedName("lastname")
    val lastName: String,
    @SerializedName("language_id")
    val languageId: Int,
    @SerializedName("number")
    val number: String,
    @SerializedName("type")
    val type: String,
    @SerializedName("email")
    val email: String,
    @SerializedName("company")
    val company: String?,
    @SerializedName("street")
    val street: String,
    @SerializedName("postal")
    val postal: String,
    @SerializedName("city")
    val city: String,
    @SerializedName("country")
    val country: String,
    @SerializedName("payment_method")
    val paymentMethod: String,
    @SerializedName("payment_method_details")
    val paymentMethodDetails: Map<String, String?> = emptyMap(),
    @SerializedName("phone")
    val phone: PhoneResponse,
    @SerializedName("pmr")
    val pmr: PmrResponse,
    @SerializedName("services")
    val services: ServicesResponse,
    @SerializedName("notifications")
    val notifications: List<NotificationResponse>
)
