@file:JvmName("TariffDescriptionResponseKt")

package com.landeto.mf4411.remote.response.tariffs

import com.landeto.mf4411.remote.response.shared.toModel

import unnamed.hy2
import unnamed.ll7

/**
 * A null title or description is replaced by hy2.d.a(), each on its own.
 */
fun TariffDescriptionResponse.toModel(): ll7 =
    ll7(
        title?.toModel() ?: hy2.d.a(),
        description?.toModel() ?: hy2.d.a(),
    )
