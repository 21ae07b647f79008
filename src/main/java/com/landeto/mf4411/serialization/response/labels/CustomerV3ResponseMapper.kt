/*
 * Maps CustomerV3Response to Customer field by field with no conversion, so lastModified and
 * telesignScoreLastModified stay raw strings, unlike the gift card dates.
 */
@file:JvmName("CustomerV3ResponseKt")

package com.landeto.mf4411.serialization.response.labels

import unnamed.Customer

fun CustomerV3Response.toModel(): Customer = Customer(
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
