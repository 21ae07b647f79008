/*
 * Holds the customer record that Gson parses from the JSON keys named in the annotations, and
 * turns it into the domain CustomerV3.
 */
package com.landeto.mf4411.remote.response.labels

import com.landeto.mf4411.domain.CustomerV3
import com.google.gson.annotations.SerializedName

/**
 * Only id and customerNumber lack defaults; when the constructor defaults apply, telesignScore
 * becomes 0 and every other field null.
 */
data class CustomerV3Response(
    @SerializedName("id")
    val id: String,

    @SerializedName("customerNumber")
    val customerNumber: String,

    @SerializedName("lastModified")
    val lastModified: String? = null,

    @SerializedName("email")
    val email: String? = null,

    @SerializedName("msisdn")
    val msisdn: String? = null,

    @SerializedName("phoneNumberID")
    val phoneNumberID: String? = null,

    @SerializedName("telesignScore")
    val telesignScore: Int = 0,

    @SerializedName("telesignScoreLastModified")
    val telesignScoreLastModified: String? = null,

    @SerializedName("sessionLabels")
    val sessionLabels: ArrayList<String>? = null,
)

/**
 * Maps each field one to one, with no renaming or conversion.
 */
fun CustomerV3Response.toModel(): CustomerV3 = CustomerV3(
    id = id,
    customerNumber = customerNumber,
    lastModified = lastModified,
    email = email,
    msisdn = msisdn,
    phoneNumberID = phoneNumberID,
    telesignScore = telesignScore,
    telesignScoreLastModified = telesignScoreLastModified,
    sessionLabels = sessionLabels
)
