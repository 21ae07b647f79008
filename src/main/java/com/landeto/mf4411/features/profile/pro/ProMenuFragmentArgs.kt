/*
 * Carries the optional customer number of the pro menu to and from a navigation Bundle.
 */
package com.landeto.mf4411.features.profile.pro

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * Arguments of the pro menu: the number of the pro customer, null while none is loaded.
 */
data class ProMenuFragmentArgs(val customerNumber: String? = null) : NavArgs {

    /**
     * A null number is stored as null, and fromBundle reads a missing key as null too.
     */
    fun toBundle(): Bundle = Bundle().apply { putString("customerNumber", customerNumber) }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ProMenuFragmentArgs = ProMenuFragmentArgs(bundle.getString("customerNumber"))
    }
}
