@file:JvmName("TariffDescriptionResponseKt")

package com.landeto.mf4411.remote.response.tariffs

import com.landeto.mf4411.remote.response.shared.toModel

import unnamed.LocalizedText
import unnamed.TariffDescriptionModel

/**
 * A null title or description is replaced by LocalizedText.EMPTY, each on its own.
 */
fun TariffDescriptionResponse.toModel(): TariffDescriptionModel =
    TariffDescriptionModel(
        title?.toModel() ?: LocalizedText.EMPTY,
        description?.toModel() ?: LocalizedText.EMPTY,
    )
