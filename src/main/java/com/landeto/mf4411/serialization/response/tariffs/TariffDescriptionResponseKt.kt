/*
 * Maps a possibly null description response to a model whose title and description are never null.
 */
package com.landeto.mf4411.serialization.response.tariffs

import unnamed.LocalizedText
import unnamed.TariffDescriptionModel
import com.landeto.mf4411.serialization.response.shared.toModel

fun TariffDescriptionResponse?.toModel(): TariffDescriptionModel {
    return TariffDescriptionModel(
        title = this?.title?.toModel() ?: LocalizedText.EMPTY,
        description = this?.description?.toModel() ?: LocalizedText.EMPTY
    )
}
