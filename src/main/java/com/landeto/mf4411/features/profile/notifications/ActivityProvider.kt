/*
 * Supplies the fragment's host activity on demand, throwing through requireActivity when the
 * fragment is not attached.
 */
package com.landeto.mf4411.features.profile.notifications

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

class ActivityProvider(private val fragment: Fragment) : () -> FragmentActivity {
    override fun invoke(): FragmentActivity {
        return fragment.requireActivity()
    }
}
