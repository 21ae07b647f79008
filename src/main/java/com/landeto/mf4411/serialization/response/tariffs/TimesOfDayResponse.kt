package com.landeto.mf4411.serialization.response.tariffs

import com.landeto.mf4411.serialization.response.shared.ISO639Response
import com.google.gson.annotations.SerializedName as rN1

/**
 * Each property binds to the JSON key named in its annotation. The three ISO639Response fields are
 * nullable, and freeMinutes defaults to 0.
 */
data class TimesOfDayResponse(
    @field:rN1(value = "timeOfDay")
    val timeOfDay: String,
    @field:rN1(value = "maxDuration")
    val maxDuration: ISO639Response?,
    @field:rN1(value = "freeDuration")
    val freeDuration: ISO639Response?,
    @field:rN1(value = "rates")
    val rates: ISO639Response?,
    @field:rN1(value = "maxMinutes")
    val maxMinutes: Int,
    @field:rN1(value = "freeMinutes")
    val freeMinutes: Int = 0
)
