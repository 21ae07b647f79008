package com.landeto.mf4411.remote.response.tariffs

import com.landeto.mf4411.remote.response.shared.toModel
import unnamed.TariffRate

/**
 * Converts a [TimesOfDayResponse] to domain model [TariffRate]
 *
 * @return the [TariffRate]
 * */
fun TimesOfDayResponse.toModel() = TariffRate(
    timeOfDay = this.timeOfDay,
    maxDuration = this.maxDuration.toModel(),
    freeDuration = this.freeDuration.toModel(),
    rates = this.rates.toModel(),
    maxMinutes = this.maxMinutes,
    freeMinutes = this.freeMinutes
)
