/*
 * Carries one time-of-day tariff entry as Gson reads it from JSON, with each property bound to the
 * key named in its annotation.
 */
package com.landeto.mf4411.serialization.response.tariffs

import com.landeto.mf4411.serialization.response.shared.ISO639Response
import com.google.gson.annotations.SerializedName

/**
 * The three ISO639Response fields are nullable so their keys may be missing; freeMinutes is 0
 * unless a value is given.
 */
data class TimesOfDayResponse(
    @field:SerializedName(value = "timeOfDay")
    val timeOfDay: String,
    @field:SerializedName(value = "maxDuration")
    val maxDuration: ISO639Response?,
    @field:SerializedName(value = "freeDuration")
    val freeDuration: ISO639Response?,
    @field:SerializedName(value = "rates")
    val rates: ISO639Response?,
    @field:SerializedName(value = "maxMinutes")
    val maxMinutes: Int,
    @field:SerializedName(value = "freeMinutes")
    val freeMinutes: Int = 0
)
