/*
 * Converts a tariff group response to TariffRateGroup by resolving its rate type string and
 * mapping weekday labels and time slots.
 */
package com.landeto.mf4411.serialization.response.tariffs

import unnamed.RateType
import unnamed.TariffRateGroup
import com.landeto.mf4411.serialization.response.shared.toModel

fun TariffsResponse.toModel(): TariffRateGroup {
    // Unknown rate types fall back to the default rate type
    val rateType =
        RateType.values().firstOrNull { it.name.equals(tariffRateType, true)  } ?: RateType.TARIFF_RATE_DEFAULT

    // daysOfWeekIds and dates are not mapped.
    return TariffRateGroup(
        tariffRateType = rateType,
        daysOfWeek = daysOfWeek.toModel(),
        timesOfDay = timesOfDay.map { it.toModel() },
        freeDay = freeDay
    )
}
