/*
 * On each invocation, looks up a CustomerPropertyViewModel in Koin within the fragment's scope.
 * The instance lives in the store of whichever owner viewModelStoreOwnerProducer returns.
 */
package com.landeto.mf4411.features.new_map

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import unnamed.CustomerPropertyViewModel

class SessionViewModelLazy(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val viewModelStoreOwnerProducer: () -> ViewModelStoreOwner,
    private val extrasProducer: (() -> CreationExtras)?,
    private val parametersProducer: (() -> ParametersHolder)?,
) : () -> ViewModel {

    /**
     * The owner, the extras and the optional parameters are taken at call time. With no
     * extrasProducer the fragment's default extras apply, and the null key means repeated calls
     * reuse the stored instance.
     */
    @OptIn(KoinInternalApi::class)
    override fun invoke(): ViewModel = resolveViewModel(
        CustomerPropertyViewModel::class,
        viewModelStoreOwnerProducer().viewModelStore,
        null,
        extrasProducer?.invoke() ?: fragment.defaultViewModelCreationExtras,
        qualifier,
        fragment.getKoinScope(),
        parametersProducer
    )
}
