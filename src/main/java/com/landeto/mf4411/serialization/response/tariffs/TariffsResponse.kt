/*
 * Gson shape for one tariff rate group: a rate type name, weekday ids and labels, dates,
 * time-of-day slots and a free-day flag.
 */
package com.landeto.mf4411.serialization.response.tariffs

import com.landeto.mf4411.serialization.response.shared.ISO639Response
import com.google.gson.annotations.SerializedName

data class TariffsResponse(
    @SerializedName("tariffRateType")
    val tariffRateType : String,
    @SerializedName("daysOfWeekIDs")
    val daysOfWeekIds: List<Int>,
    @SerializedName("daysOfWeek")
    val daysOfWeek: ISO639Response?,
    @SerializedName("dates")
    val dates: List<String>,
    @SerializedName("timesOfDay")
    val timesOfDay: List<TimesOfDayResponse>,
    @SerializedName("freeDay")
    val freeDay : Boolean = false
)
