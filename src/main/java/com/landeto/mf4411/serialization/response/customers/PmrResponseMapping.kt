/*
 * Converts between PmrResponse and the Pmr model in both directions, passing code and consent
 * through unchanged.
 */
@file:JvmName("PmrResponseKt")

package com.landeto.mf4411.serialization.response.customers

import unnamed.Pmr

fun PmrResponse.toModel(): Pmr {
    return Pmr(
        pmrCode,
        pmrConsent
    )
}

fun Pmr.toResponse(): PmrResponse {
    return PmrResponse(
        pmrCode,
        pmrConsent
    )
}
