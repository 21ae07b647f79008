/*
 * Supplies the CheckoutTariffsViewModel when called, following the same steps as the other view
 * model suppliers here: the store comes from the storeOwner producer, the extras from the producer
 * or the fragment, and getViewModel receives those with the qualifier, a Koin scope for the
 * fragment and the parameters function unevaluated.
 */
package com.landeto.mf4411.features.new_map

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import org.koin.core.parameter.ParametersHolder
import unnamed.CheckoutTariffsViewModel
import unnamed.Qualifier
import unnamed.getKoinScope
import unnamed.getViewModel

public class SecondViewModelLazy(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val storeOwner: () -> ViewModelStoreOwner,
    private val extrasProducer: (() -> CreationExtras)?,
    private val parameters: (() -> ParametersHolder)?
) : () -> CheckoutTariffsViewModel {
    public override operator fun invoke(): CheckoutTariffsViewModel {
        val viewModelStore = storeOwner.invoke().viewModelStore
        // Falls back to the fragment's default extras when there is no producer or it yields none
        val creationExtras: CreationExtras = extrasProducer?.invoke() ?: fragment.defaultViewModelCreationExtras
        // Nothing is cached in this class; every invoke repeats the lookup and returns whatever
        // getViewModel yields.
        return getViewModel(
            CheckoutTariffsViewModel::class,
            viewModelStore,
            extras = creationExtras,
            qualifier = qualifier,
            scope = getKoinScope(fragment),
            parameters = parameters
        )
    }
}
