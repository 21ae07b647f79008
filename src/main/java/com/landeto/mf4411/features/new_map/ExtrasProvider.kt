/*
 * Supplies CreationExtras, preferring the given producer and otherwise falling back to the host
 * activity's defaults, not the fragment's own.
 */
package com.landeto.mf4411.features.new_map

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

class ExtrasProvider(private val extrasProducer: (() -> CreationExtras)?, private val fragment: Fragment) : () -> CreationExtras {

    /**
     * requireActivity throws IllegalStateException if the fragment is not attached when the
     * fallback is needed.
     */
    override fun invoke(): CreationExtras =
        extrasProducer?.invoke() ?: fragment.requireActivity().defaultViewModelCreationExtras
}
