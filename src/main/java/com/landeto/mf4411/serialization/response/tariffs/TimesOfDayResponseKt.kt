/*
 * Maps a parsed time-of-day tariff entry onto TariffRate; JvmName sets the Java class name to
 * TimesOfDayResponseKt instead of TimesOfDayResponseKtKt.
 */
@file:JvmName("TimesOfDayResponseKt")

package com.landeto.mf4411.serialization.response.tariffs

import com.landeto.mf4411.serialization.response.shared.toModel
import unnamed.TariffRate

fun TimesOfDayResponse.toModel(): TariffRate {
    // The nullable durations and rates are passed straight to the shared toModel, which is
    // declared for a nullable receiver.
    return TariffRate(
        timeOfDay = this.timeOfDay,
        maxDuration = this.maxDuration.toModel(),
        freeDuration = this.freeDuration.toModel(),
        rates = this.rates.toModel(),
        maxMinutes = this.maxMinutes,
        freeMinutes = this.freeMinutes
    )
}
