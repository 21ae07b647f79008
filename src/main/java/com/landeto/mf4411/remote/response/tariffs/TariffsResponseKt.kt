@file:JvmName("TariffsResponseKt")

package com.landeto.mf4411.remote.response.tariffs

import com.landeto.mf4411.remote.response.shared.toModel

import unnamed.RateType
import unnamed.TariffRateGroup

/**
 * The rate type must match a RateType constant name exactly, and case counts.
 */
fun TariffsResponse.toModel(): TariffRateGroup =
    TariffRateGroup(
        // Unknown rate types fall back to the default rate
        RateType.values().firstOrNull { it.name == tariffRateType } ?: RateType.TARIFF_RATE_DEFAULT,
        daysOfWeek.toModel(),
        timesOfDay.map { it.toModel() },
    )
