/*
 * Returns the host activity's default ViewModel factory each time it is invoked.
 */
package com.landeto.mf4411.features.new_map

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class FactoryProvider(private val fragment: Fragment) : () -> ViewModelProvider.Factory {

    /**
     * Call only while attached; requireActivity throws otherwise.
     */
    override fun invoke(): ViewModelProvider.Factory = fragment.requireActivity().defaultViewModelProviderFactory
}
