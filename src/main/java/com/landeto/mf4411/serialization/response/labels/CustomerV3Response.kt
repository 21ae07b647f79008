/*
 * Gson shape of a customer record with phone data, a telesign score and session labels, turned
 * into Customer by toModel.
 */
package com.landeto.mf4411.serialization.response.labels

import com.google.gson.annotations.SerializedName
import java.util.ArrayList

/**
 * Only id and customerNumber lack defaults, so Gson builds this class without running its
 * constructor, and absent keys leave fields null or 0, matching the declared defaults.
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
    val sessionLabels: ArrayList<String>? = null
)
