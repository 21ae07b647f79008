/*
 * Converts between PhoneVehicleResponse and the domain Vehicle.
 */
@file:JvmName("PhoneVehicleResponseKt")

package com.landeto.mf4411.serialization.response.licenseplates

import com.landeto.mf4411.domain.Vehicle

/**
 * A null country becomes an empty string, so a round trip sends "" back rather than null.
 */
fun PhoneVehicleResponse.toModel() = Vehicle(
    licensePlate = this.licensePlate,
    country = this.country.orEmpty()
)

fun Vehicle.toResponse() = PhoneVehicleResponse(
    licensePlate = this.licensePlate,
    country = this.country
)
