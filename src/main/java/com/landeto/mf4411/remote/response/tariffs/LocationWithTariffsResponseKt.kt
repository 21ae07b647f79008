@file:JvmName("LocationWithTariffsResponseKt")

package com.landeto.mf4411.remote.response.tariffs

import com.landeto.mf4411.remote.response.shared.toModel

import unnamed.LocationWithTariffsModel

/**
 * LocationWithTariffsModel takes its arguments in this order: URLs, rates, descriptions. map keeps the rates in
 * response order.
 */
fun LocationWithTariffsResponse.toModel(): LocationWithTariffsModel =
    LocationWithTariffsModel(
        tariffUrls.toModel(),
        tariffRates.orEmpty().map { it.toModel() },
        tariffDescriptions.toModel(),
    )
