/*
 * Converts between the parking id response and the `AnprEnabledParking` model by passing the id
 * unchanged.
 */
@file:JvmName("AnprEnabledParkingResponseKt")

package com.landeto.mf4411.serialization.response.licenseplates

import unnamed.AnprEnabledParking

fun AnprEnabledParkingResponse.toModel() = AnprEnabledParking(id)
fun AnprEnabledParking.toResponse() = AnprEnabledParkingResponse(id)
