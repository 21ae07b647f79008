/*
 * Gson parses one tariff rate group: a rate type name, day-of-week ids with localized day names,
 * dates, and times of day.
 */
package com.landeto.mf4411.remote.response.tariffs

import com.landeto.mf4411.remote.response.shared.ISO639Response

import com.google.gson.annotations.SerializedName

/**
 * The JSON key daysOfWeekIDs is read into the field daysOfWeekIds, so the two names differ in
 * case.
 */
data class TariffsResponse(
    @SerializedName("tariffRateType")
    val tariffRateType: String,
    @SerializedName("daysOfWeekIDs")
    val daysOfWeekIds: List<Int>,
    @SerializedName("daysOfWeek")
    val daysOfWeek: ISO639Response,
    @SerializedName("dates")
    val dates: List<String>,
    @SerializedName("timesOfDay")
    val timesOfDay: List<TimesOfDayResponse>,
)
