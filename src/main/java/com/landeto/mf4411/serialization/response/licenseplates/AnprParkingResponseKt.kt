/*
 * Converts between `AnprParkingResponse` and the `AnprParking` model, copying the three flags
 * positionally and mapping each provider in list order.
 */
@file:JvmName("AnprParkingResponseKt")

package com.landeto.mf4411.serialization.response.licenseplates

import unnamed.AnprParking

fun AnprParkingResponse.toModel() = AnprParking(
    allowed, requested, enabled, providers.map{it.toModel()}
)
fun AnprParking.toResponse() = AnprParkingResponse(
    allowed,
    requested,
    enabled,
    providers.map{it.toResponse()}
)
