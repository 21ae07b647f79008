package com.landeto.mf4411.serialization.response.tariffs

import unnamed.LocalizedText
import unnamed.TariffDescription
import com.landeto.mf4411.serialization.response.shared.toModel

/**
 * A null response, or a null title or description, yields LocalizedText.EMPTY.
 */
fun TariffDescriptionResponse?.toModel(): TariffDescription {
    return TariffDescription(
        title = this?.title?.toModel() ?: LocalizedText.EMPTY,
        description = this?.description?.toModel() ?: LocalizedText.EMPTY
    )
}
