/*
 * Turns the fragment_history_parking layout into typed view references. inflate builds the view
 * tree and passes it to bind. bind finds the location view, the billing and labels panels and the
 * restart text by id, and throws NullPointerException at the first one that is absent. The root
 * SwipeRefreshLayout is exposed twice, through getRoot and as swipeRefresh, with no separate
 * lookup.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.landeto.mf4411.custom_view.SessionPropertyViewVertical
import com.landeto.mf4411.features.core.parking.NewDetailLocationView
import marlon.mobilefor_4411.R

/** View binding of res/layout/fragment_history_parking.xml. */
class FragmentHistoryParkingBinding private constructor(
    private val rootView: SwipeRefreshLayout,
    @JvmField val swipeRefresh: SwipeRefreshLayout,
    @JvmField val locationView: NewDetailLocationView,
    @JvmField val spvBilling: SessionPropertyViewVertical,
    @JvmField val spvLabels: SessionPropertyViewVertical,
    @JvmField val tvRestart: TextView,
) : ViewBinding {

    override fun getRoot(): SwipeRefreshLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): FragmentHistoryParkingBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentHistoryParkingBinding {
            // Passing parent with attach false lets the inflated root get layout params generated
            // by parent; the actual attach is decided on the next line.
            val root = inflater.inflate(R.layout.fragment_history_parking, parent, false)
            // When attachToParent is true but parent is null, the safe call skips addView and the
            // root stays detached.
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun bind(rootView: View): FragmentHistoryParkingBinding {
            // findChildViewById searches only the descendants of rootView. The first id that finds
            // nothing ends bind, and its resource name goes into the message.
            val locationView = ViewBindings.findChildViewById<NewDetailLocationView>(rootView, R.id.location_view)
                ?: throw missing(rootView, R.id.location_view)
            val spvBilling = ViewBindings.findChildViewById<SessionPropertyViewVertical>(rootView, R.id.spv_billing)
                ?: throw missing(rootView, R.id.spv_billing)
            val spvLabels = ViewBindings.findChildViewById<SessionPropertyViewVertical>(rootView, R.id.spv_labels)
                ?: throw missing(rootView, R.id.spv_labels)
            val tvRestart = ViewBindings.findChildViewById<TextView>(rootView, R.id.tv_restart)
                ?: throw missing(rootView, R.id.tv_restart)
            // rootView is cast twice, filling getRoot and swipeRefresh with the same object. A
            // root of another class fails here with ClassCastException, but only after every
            // lookup has succeeded.
            return FragmentHistoryParkingBinding(
                rootView as SwipeRefreshLayout,
                rootView as SwipeRefreshLayout,
                locationView,
                spvBilling,
                spvLabels,
                tvRestart
            )
        }

        /**
         * Returns the exception rather than throwing it, so each elvis branch can throw it.
         * getResourceName turns the int id into the readable package:id/entry form.
         */
        private fun missing(rootView: View, id: Int) =
            NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
    }
}
