/*
 * Hands back the wrapped fragment itself whenever invoked, as a ViewModelStoreOwner source.
 */
package com.landeto.mf4411.features.profile.notifications

import androidx.fragment.app.Fragment

class FragmentProvider(private val fragment: Fragment) : () -> Fragment {
    override fun invoke(): Fragment = fragment
}
