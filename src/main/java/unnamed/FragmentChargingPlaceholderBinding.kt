/*
 * Binds a layout whose only bound view is its FrameLayout root; bind just casts the inflated view.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import marlon.mobilefor_4411.R

/** View binding of res/layout/fragment_charging_placeholder.xml. */
class FragmentChargingPlaceholderBinding private constructor(
    private val rootView: FrameLayout,
) : ViewBinding {

    /**
     * Narrows the root to FrameLayout so callers need no cast.
     */
    override fun getRoot(): FrameLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): FragmentChargingPlaceholderBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentChargingPlaceholderBinding {
            // Inflated unattached so the root, not the parent, is returned; the next line adds it
            // when asked.
            val root = inflater.inflate(R.layout.fragment_charging_placeholder, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        /**
         * The only possible failure is a ClassCastException when the view is not a FrameLayout; no
         * child lookups run.
         */
        @JvmStatic
        fun bind(rootView: View): FragmentChargingPlaceholderBinding {
            return FragmentChargingPlaceholderBinding(
                rootView as FrameLayout,
            )
        }

        private fun missing(rootView: View, id: Int) =
            NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
    }
}
