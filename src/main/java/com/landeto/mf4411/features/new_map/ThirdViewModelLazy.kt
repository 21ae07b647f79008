/*
 * Provides the LicensePlateViewModel when invoked, resolving it through Koin's resolveViewModel
 * against the store returned by storeOwner. Extras come from the producer or the fragment, and the
 * scope from the fragment's getKoinScope extension.
 */
package com.landeto.mf4411.features.new_map

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import org.koin.core.parameter.ParametersHolder
import unnamed.LicensePlateViewModel
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.qualifier.Qualifier

public class ThirdViewModelLazy(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val storeOwner: () -> ViewModelStoreOwner,
    private val extrasProducer: (() -> CreationExtras)?,
    private val parameters: (() -> ParametersHolder)?
) : () -> LicensePlateViewModel {
    /**
     * The opt-in is needed because resolveViewModel is marked as Koin internal API.
     */
    @OptIn(KoinInternalApi::class)
    public override operator fun invoke(): LicensePlateViewModel {
        val viewModelStore = storeOwner.invoke().viewModelStore
        // Falls back to the fragment's default extras when there is no producer or it yields none
        val creationExtras: CreationExtras = extrasProducer?.invoke() ?: fragment.defaultViewModelCreationExtras
        // Creation goes through the given ViewModelStore, which keeps the instance, so repeated
        // invokes on the same store return it instead of building a new one.
        return resolveViewModel(
            LicensePlateViewModel::class,
            viewModelStore,
            extras = creationExtras,
            qualifier = qualifier,
            scope = fragment.getKoinScope(),
            parameters = parameters
        )
    }
}
