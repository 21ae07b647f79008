/*
 * Holds the tab layout and view pager of the train ticketing layout. inflate builds the view tree
 * and hands it to bind, which looks up each required child by id and fails at once if one is
 * missing, so a binding never holds a missing view.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import marlon.mobilefor_4411.R

/** View binding of res/layout/nmbs_ticketing.xml. */
class NmbsTicketingBinding private constructor(
    private val rootView: LinearLayout,
    @JvmField val tabLayout: TabLayout,
    @JvmField val viewPager: ViewPager,
) : ViewBinding {

    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): NmbsTicketingBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): NmbsTicketingBinding {
            // Inflating without attaching lets the parent supply only the layout params, and
            // attaching is done explicitly next when asked for. With a null parent, the root's own
            // layout params are dropped.
            val root = inflater.inflate(R.layout.nmbs_ticketing, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun bind(rootView: View): NmbsTicketingBinding {
            // findChildViewById searches only below the root. The first id that is missing ends
            // binding with a NullPointerException naming that resource.
            val tabLayout = ViewBindings.findChildViewById<TabLayout>(rootView, R.id.tab_layout)
                ?: throw missing(rootView, R.id.tab_layout)
            val viewPager = ViewBindings.findChildViewById<ViewPager>(rootView, R.id.view_pager)
                ?: throw missing(rootView, R.id.view_pager)
            // The root must be a LinearLayout, or this cast throws a ClassCastException.
            return NmbsTicketingBinding(
                rootView as LinearLayout,
                tabLayout,
                viewPager
            )
        }

        private fun missing(rootView: View, id: Int) =
            NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
    }
}
