package com.landeto.mf4411.features.new_map

import androidx.fragment.app.Fragment
import unnamed.CustomerPropertyViewModel
import unnamed.EG
import unnamed.Ji2
import unnamed.L6
import unnamed.Vi2
import unnamed.zd0
import unnamed.zt1

/**
 * Parameters are passed as the producer itself, not its result; the store owner is asked again on
 * each call.
 */
class SessionViewModelLazy(
    private val fragment: Fragment,
    private val qualifier: zt1?,
    private val viewModelStoreOwnerProducer: () -> Vi2,
    private val extrasProducer: (() -> EG)?,
    private val parametersProducer: (() -> Any?)?,
) : () -> Ji2 {

    /**
     * Falls back to the fragment's own default extras, not the activity's, when no extras producer
     * is given.
     */
    override fun invoke(): Ji2 = zd0.c(
        CustomerPropertyViewModel::class,
        viewModelStoreOwnerProducer().viewModelStore,
        null,
        extrasProducer?.invoke() ?: fragment.defaultViewModelCreationExtras,
        qualifier,
        L6.a(fragment),
        parametersProducer
    )
}
