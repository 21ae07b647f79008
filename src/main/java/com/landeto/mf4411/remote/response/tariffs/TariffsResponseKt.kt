@file:JvmName("TariffsResponseKt")

package com.landeto.mf4411.remote.response.tariffs

import com.landeto.mf4411.remote.response.shared.toModel

import unnamed.pl7
import unnamed.ql7

/**
 * The rate type must match a ql7 constant name exactly, and case counts.
 */
fun TariffsResponse.toModel(): pl7 =
    pl7(
        // Unknown rate types fall back to the default rate
        ql7.values().firstOrNull { it.name == tariffRateType } ?: ql7.TARIFF_RATE_DEFAULT,
        daysOfWeek.toModel(),
        timesOfDay.map { it.toModel() },
    )
