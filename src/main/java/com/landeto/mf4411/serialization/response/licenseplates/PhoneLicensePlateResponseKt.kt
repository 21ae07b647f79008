/*
 * Converts PhoneLicensePlateResponse to the PhoneLicensePlate model and back, passing the nested
 * vehicle, ANPR parking and tolling objects to their own conversion functions; JvmName fixes the
 * facade class name that Java callers see.
 */
@file:JvmName("PhoneLicensePlateResponseKt")

package com.landeto.mf4411.serialization.response.licenseplates

import unnamed.CustomerType
import unnamed.PhoneLicensePlate
import unnamed.format
import unnamed.parse

/**
 * Customer is matched case-insensitively against each CustomerType value and falls back to UNKNOWN
 * when none matches; absent optional fields stay null.
 */
fun PhoneLicensePlateResponse.toModel() = PhoneLicensePlate(
    id = this.id,
    customerType = CustomerType.values().firstOrNull { it.value.equals(this.customer, true) } ?: CustomerType.UNKNOWN,
    vehicleId = vehicleId,
    vehicle = this.vehicle.toModel(),
    customerNumber = this.customerNumber,
    phoneNumber = this.phoneNumber,
    phoneId = this.phoneId,
    phoneName = this.name,
    expiryDate = this.expiryDate?.parse(),
    anpr = this.anpr?.toModel(),
    tolling = this.tolling?.toModel()
)

/**
 * Expiry date is written as yyyy-MM-dd, and an UNKNOWN customer type is sent back as its own
 * value.
 */
fun PhoneLicensePlate.toResponse() = PhoneLicensePlateResponse(
    id = this.id,
    customer = this.customerType.value,
    vehicleId = this.vehicleId,
    vehicle = this.vehicle.toResponse(),
    customerNumber = this.customerNumber,
    phoneNumber = this.phoneNumber,
    phoneId = this.phoneId,
    name = this.phoneName,
    expiryDate = this.expiryDate?.format("yyyy-MM-dd"),
    anpr = this.anpr?.toResponse(),
    tolling = this.tolling?.toResponse()
)
