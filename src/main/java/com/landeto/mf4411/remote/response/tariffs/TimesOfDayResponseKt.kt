package com.landeto.mf4411.remote.response.tariffs

import com.landeto.mf4411.remote.response.shared.toModel
import unnamed.TimesOfDay

/**
 * Converts a [TimesOfDayResponse] to domain model [TimesOfDay]
 *
 * @return the [TimesOfDay]
 * */
fun TimesOfDayResponse.toModel() = TimesOfDay(
    timeOfDay = this.timeOfDay,
    maxDuration = this.maxDuration.toModel(),
    freeDuration = this.freeDuration.toModel(),
    rates = this.rates.toModel(),
    maxMinutes = this.maxMinutes,
    freeMinutes = this.freeMinutes
)
