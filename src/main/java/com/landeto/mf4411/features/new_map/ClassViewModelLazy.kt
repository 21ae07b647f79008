package com.landeto.mf4411.features.new_map

import androidx.fragment.app.Fragment
import unnamed.EG
import unnamed.Ji2
import unnamed.L6
import unnamed.Vi2
import unnamed.zd0
import unnamed.zt1

/**
 * Same shape as the other lazies, for NewMapSessionViewModel; each invoke re-queries the store
 * owner producer.
 */
class ClassViewModelLazy(
    private val fragment: Fragment,
    private val qualifier: zt1?,
    private val viewModelStoreOwnerProducer: () -> Vi2,
    private val extrasProducer: (() -> EG)?,
    private val parametersProducer: (() -> Any?)?,
) : () -> Ji2 {

    override fun invoke(): Ji2 = zd0.c(
        NewMapSessionViewModel::class,
        viewModelStoreOwnerProducer().viewModelStore,
        null,
        extrasProducer?.invoke() ?: fragment.defaultViewModelCreationExtras,
        qualifier,
        L6.a(fragment),
        parametersProducer
    )
}
