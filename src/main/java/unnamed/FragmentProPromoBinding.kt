/*
 * Turns the fragment_pro_promo layout into typed view references under a LinearLayout root: a
 * ViewPager2, a TabLayout named indicator and a register button. bind finds them after inflate
 * builds the tree.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import androidx.core.view.ViewCompat
import androidx.viewbinding.ViewBinding
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import marlon.mobilefor_4411.R

/** View binding of res/layout/fragment_pro_promo.xml. */
class FragmentProPromoBinding private constructor(
    private val rootView: LinearLayout,
    @JvmField val viewPager: ViewPager2,
    @JvmField val indicator: TabLayout,
    @JvmField val registerButton: Button
) : ViewBinding {

    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): FragmentProPromoBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentProPromoBinding {
            // Inflated unattached so the layout root reaches bind; attaching to a non-null parent
            // is done explicitly afterwards.
            val root = inflater.inflate(R.layout.fragment_pro_promo, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        /**
         * The LinearLayout cast comes first, then the three ids are required in order; an absent
         * one throws IllegalArgumentException.
         */
        @JvmStatic
        fun bind(rootView: View): FragmentProPromoBinding = FragmentProPromoBinding(
            rootView as LinearLayout,
            ViewCompat.requireViewById<ViewPager2>(rootView, R.id.viewPager),
            ViewCompat.requireViewById<TabLayout>(rootView, R.id.indicator),
            ViewCompat.requireViewById<Button>(rootView, R.id.registerButton)
        )
    }
}

