package com.landeto.mf4411.features.new_map

import androidx.fragment.app.Fragment
import unnamed.EG
import unnamed.Ji2
import unnamed.L6
import unnamed.LabelSessionPropertyViewModel
import unnamed.Vi2
import unnamed.zd0
import unnamed.zt1

/**
 * Like the other lazies here, but for LabelSessionPropertyViewModel; the store owner producer runs
 * on each invoke.
 */
class SessionStateViewModelLazy(
    private val fragment: Fragment,
    private val qualifier: zt1?,
    private val viewModelStoreOwnerProducer: () -> Vi2,
    private val extrasProducer: (() -> EG)?,
    private val parametersProducer: (() -> Any?)?,
) : () -> Ji2 {

    /**
     * Without an extras producer, the fragment's own default extras are used; the parameters
     * producer is passed uninvoked.
     */
    override fun invoke(): Ji2 = zd0.c(
        LabelSessionPropertyViewModel::class,
        viewModelStoreOwnerProducer().viewModelStore,
        null,
        extrasProducer?.invoke() ?: fragment.defaultViewModelCreationExtras,
        qualifier,
        L6.a(fragment),
        parametersProducer
    )
}
