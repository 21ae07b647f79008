/*
 * Function object that always returns the fragment it was constructed with.
 */
package com.landeto.mf4411.features.new_map

import androidx.fragment.app.Fragment

public class FragmentSupplier(private val fragment: Fragment) : () -> Fragment {
    public override operator fun invoke(): Fragment {
        return fragment
    }
}
