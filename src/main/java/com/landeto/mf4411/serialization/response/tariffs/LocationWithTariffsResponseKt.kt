/*
 * Turns a location-with-tariffs response into LocationWithTariffsModel, mapping each rate group
 * through TariffsResponse.toModel.
 */
package com.landeto.mf4411.serialization.response.tariffs

import unnamed.LocationWithTariffsModel
import com.landeto.mf4411.serialization.response.shared.toModel

fun LocationWithTariffsResponse.toModel(): LocationWithTariffsModel {
    // location and tariffRatesSource are not carried into the model.
    return LocationWithTariffsModel(
        tariffUrls = tariffUrls.toModel(),
        tariffRates = tariffRates.orEmpty().map { it.toModel() },
        tariffDescriptions = tariffDescriptions.toModel()
    )
}
