/*
 * Produces the ParkingViewModel2 on request as a no-argument function. Each invoke first calls
 * storeOwner to get the view model store, then chooses creation extras, then hands the store,
 * extras, qualifier, a Koin scope looked up for the fragment and the still-uninvoked parameters
 * producer to getViewModel.
 */
package com.landeto.mf4411.features.new_map

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import org.koin.core.parameter.ParametersHolder
import unnamed.ParkingViewModel2
import unnamed.Qualifier
import unnamed.getKoinScope
import unnamed.getViewModel

public class FirstViewModelLazy(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val storeOwner: () -> ViewModelStoreOwner,
    private val extrasProducer: (() -> CreationExtras)?,
    private val parameters: (() -> ParametersHolder)?
) : () -> ParkingViewModel2 {
    public override operator fun invoke(): ParkingViewModel2 {
        // storeOwner is called on every invoke, so the owner is resolved at request time rather
        // than at construction.
        val viewModelStore = storeOwner.invoke().viewModelStore
        // Falls back to the fragment's default extras when there is no producer or it yields none
        val creationExtras: CreationExtras = extrasProducer?.invoke() ?: fragment.defaultViewModelCreationExtras
        return getViewModel(
            ParkingViewModel2::class,
            viewModelStore,
            extras = creationExtras,
            qualifier = qualifier,
            scope = getKoinScope(fragment),
            parameters = parameters
        )
    }
}
