/*
 * Wraps a fragment as a function returning that same fragment.
 */
package com.landeto.mf4411.features.new_map

import androidx.fragment.app.Fragment

class FragmentGetter(private val fragment: Fragment) : () -> Fragment {

    override fun invoke(): Fragment = fragment
}
