/*
 * Resolves a LabelSessionPropertyViewModel from Koin on each invocation, using the fragment's Koin
 * scope, the optional qualifier and the lazily produced parameters. The instance is held in the
 * ViewModelStore of the owner supplied at call time.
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
import unnamed.LabelSessionPropertyViewModel

class SessionStateViewModelLazy(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val viewModelStoreOwnerProducer: () -> ViewModelStoreOwner,
    private val extrasProducer: (() -> CreationExtras)?,
    private val parametersProducer: (() -> ParametersHolder)?,
) : () -> ViewModel {

    /**
     * The extras come from extrasProducer if one is given, otherwise from the fragment's defaults.
     * The null key keeps the default key, so calls against the same store and qualifier share one
     * instance.
     */
    @OptIn(KoinInternalApi::class)
    override fun invoke(): ViewModel = resolveViewModel(
        LabelSessionPropertyViewModel::class,
        viewModelStoreOwnerProducer().viewModelStore,
        null,
        extrasProducer?.invoke() ?: fragment.defaultViewModelCreationExtras,
        qualifier,
        fragment.getKoinScope(),
        parametersProducer
    )
}
