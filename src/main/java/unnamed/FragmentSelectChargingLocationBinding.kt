/*
 * Wraps the charging location picker's layout, whose root view is itself the item list. inflate
 * builds the view tree and hands it to bind, which types the root and exposes it twice, once as
 * the root and once as rvItems.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import marlon.mobilefor_4411.R

/** View binding of res/layout/fragment_select_charging_location.xml. */
class FragmentSelectChargingLocationBinding private constructor(
    private val rootView: RecyclerView,
    @JvmField val rvItems: RecyclerView,
) : ViewBinding {

    override fun getRoot(): RecyclerView = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): FragmentSelectChargingLocationBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentSelectChargingLocationBinding {
            val root = inflater.inflate(R.layout.fragment_select_charging_location, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun bind(rootView: View): FragmentSelectChargingLocationBinding {
            // No child lookup is made here: rvItems is the root itself, so bind throws
            // ClassCastException when the given view is not a RecyclerView.
            val rvItems = rootView as RecyclerView
            return FragmentSelectChargingLocationBinding(rootView as RecyclerView, rvItems)
        }

        private fun missing(rootView: View, id: Int) =
            NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
    }
}
