package com.landeto.mf4411.features.new_map

import androidx.fragment.app.Fragment
import unnamed.EG

/**
 * Supplied extras take precedence; otherwise the hosting activity's default extras are used, which
 * requires an attached fragment.
 */
class ExtrasProvider(private val extrasProducer: (() -> EG)?, private val fragment: Fragment) : () -> EG {

    override fun invoke(): EG =
        extrasProducer?.invoke() ?: fragment.requireActivity().defaultViewModelCreationExtras
}
