/*
 * Converts a PlateResponse into a LicensePlate; missing flags mean anprRequested is false, and
 * fields not passed keep their defaults.
 */
@file:JvmName("LicensePlateKt")

package com.landeto.mf4411.domain

import unnamed.PlateResponse
import unnamed.toDate

fun PlateResponse.toLicensePlate() =
    LicensePlate(
        id = id.toInt(),
        number = plateNumber.number,
        phone = phone,
        name = name,
        countryCode = plateNumber.country,
        anprRequested = flags?.anprRequested ?: false,
        expiryDate = expiry?.toDate(),
    )
