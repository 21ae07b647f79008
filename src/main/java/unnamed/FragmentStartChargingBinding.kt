/*
 * Wraps the start charging screen, a scrolling form with a tariff area, a container for a nested
 * fragment and a confirm button. inflate creates the tree from the layout, and bind resolves the
 * three children by id, so callers reach the views through typed fields instead of repeated
 * lookups.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ScrollView
import androidx.fragment.app.FragmentContainerView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import marlon.mobilefor_4411.R

/** View binding of res/layout/fragment_start_charging.xml. */
class FragmentStartChargingBinding private constructor(
    private val rootView: ScrollView,
    @JvmField val tariffContainer: LinearLayout,
    @JvmField val labelPropertyFragmentContainer: FragmentContainerView,
    @JvmField val confirmButton: Button,
) : ViewBinding {

    override fun getRoot(): ScrollView = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): FragmentStartChargingBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentStartChargingBinding {
            val root = inflater.inflate(R.layout.fragment_start_charging, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun bind(rootView: View): FragmentStartChargingBinding {
            val tariffContainer = ViewBindings.findChildViewById<LinearLayout>(rootView, R.id.tariffContainer)
                ?: throw missing(rootView, R.id.tariffContainer)
            // Only the container view is returned; bind places no fragment in it.
            val labelPropertyFragmentContainer = ViewBindings.findChildViewById<FragmentContainerView>(rootView, R.id.labelPropertyFragmentContainer)
                ?: throw missing(rootView, R.id.labelPropertyFragmentContainer)
            // A missing confirm button stops bind through missing, the same way as the other two
            // lookups.
            val confirmButton = ViewBindings.findChildViewById<Button>(rootView, R.id.confirmButton)
                ?: throw missing(rootView, R.id.confirmButton)
            // The root is cast last, after the three lookups, so a wrong root type surfaces as
            // ClassCastException only once every id has been found.
            return FragmentStartChargingBinding(rootView as ScrollView, tariffContainer, labelPropertyFragmentContainer, confirmButton)
        }

        private fun missing(rootView: View, id: Int) =
            NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
    }
}
