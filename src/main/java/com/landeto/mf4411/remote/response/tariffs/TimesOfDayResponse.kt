package com.landeto.mf4411.remote.response.tariffs

import com.landeto.mf4411.remote.response.shared.ISO639Response
import com.google.gson.annotations.SerializedName

/**
 * TimesOfDayResponse
 *
 * @property timeOfDay the time of day
 * @property maxDuration the max duration
 * @property freeDuration the free duration
 * @property rates the rates
 * @property maxMinutes the max minutes
 * @property freeMinutes the free minutes
 * */
data class TimesOfDayResponse(
    @SerializedName("timeOfDay")
    val timeOfDay: String,
    @SerializedName("maxDuration")
    val maxDuration: ISO639Response,
    @SerializedName("freeDuration")
    val freeDuration: ISO639Response,
    @SerializedName("rates")
    val rates: ISO639Response,
    @SerializedName("maxMinutes")
    val maxMinutes: Int,
    @SerializedName("freeMinutes")
    val freeMinutes: Int = 0
)
