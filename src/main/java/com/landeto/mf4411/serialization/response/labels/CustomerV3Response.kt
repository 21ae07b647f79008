package com.landeto.mf4411.serialization.response.labels

import com.google.gson.annotations.SerializedName as rN1
import java.util.ArrayList

/**
 * Only id and customerNumber lack defaults. telesignScore defaults to 0 and every other field
 * defaults to null.
 */
data class CustomerV3Response(
    @rN1("id")
    val id: String,
    @rN1("customerNumber")
    val customerNumber: String,
    @rN1("lastModified")
    val lastModified: String? = null,
    @rN1("email")
    val email: String? = null,
    @rN1("msisdn")
    val msisdn: String? = null,
    @rN1("phoneNumberID")
    val phoneNumberID: String? = null,
    @rN1("telesignScore")
    val telesignScore: Int = 0,
    @rN1("telesignScoreLastModified")
    val telesignScoreLastModified: String? = null,
    @rN1("sessionLabels")
    val sessionLabels: ArrayList<String>? = null
)
