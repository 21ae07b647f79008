/*
 * Looks up the views of the bus ticket purchase screen once and holds them as fields. inflate
 * loads the layout and hands its root to bind, which finds each required child by id and throws if
 * one is absent. The root itself is the swipe refresh layout, so it fills both rootView and
 * swipeRefreshLayout.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.FragmentContainerView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import marlon.mobilefor_4411.R
import marlon.mobilefor_4411.core.widgets.CounterControlView

/** View binding of res/layout/bus_ticket_session.xml. */
class BusTicketSessionBinding private constructor(
    private val rootView: SwipeRefreshLayout,
    @JvmField val swipeRefreshLayout: SwipeRefreshLayout,
    @JvmField val recyclerView: RecyclerView,
    @JvmField val counterControl: CounterControlView,
    @JvmField val tvTicketCount: TextView,
    @JvmField val tvSum: TextView,
    @JvmField val billingPropertyFragment: FragmentContainerView,
    @JvmField val tvTermsNConditions: TextView,
    @JvmField val buttonBuy: Button,
) : ViewBinding {

    /**
     * The same view as swipeRefreshLayout.
     */
    override fun getRoot(): SwipeRefreshLayout = rootView

    companion object {
        /**
         * Inflates without a parent, so the root's layout params are not generated from one.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater): BusTicketSessionBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): BusTicketSessionBinding {
            // attachToRoot stays false even when attaching, so inflate returns the layout's own
            // root rather than the parent, and that root is what bind receives.
            val root = inflater.inflate(R.layout.bus_ticket_session, parent, false)
            // When attachToParent is true but parent is null, nothing is attached.
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun bind(rootView: View): BusTicketSessionBinding {
            // findChildViewById searches the whole subtree under the root. A missing view means
            // the layout and this binding disagree, and binding stops with an exception at the
            // first one.
            val recyclerView = ViewBindings.findChildViewById<RecyclerView>(rootView, R.id.recycler_view)
                ?: throw missing(rootView, R.id.recycler_view)
            val counterControl = ViewBindings.findChildViewById<CounterControlView>(rootView, R.id.counter_control)
                ?: throw missing(rootView, R.id.counter_control)
            val tvTicketCount = ViewBindings.findChildViewById<TextView>(rootView, R.id.tv_ticket_count)
                ?: throw missing(rootView, R.id.tv_ticket_count)
            val tvSum = ViewBindings.findChildViewById<TextView>(rootView, R.id.tv_sum)
                ?: throw missing(rootView, R.id.tv_sum)
            val billingPropertyFragment = ViewBindings.findChildViewById<FragmentContainerView>(rootView, R.id.billing_property_fragment)
                ?: throw missing(rootView, R.id.billing_property_fragment)
            val tvTermsNConditions = ViewBindings.findChildViewById<TextView>(rootView, R.id.tv_terms_n_conditions)
                ?: throw missing(rootView, R.id.tv_terms_n_conditions)
            val buttonBuy = ViewBindings.findChildViewById<Button>(rootView, R.id.button_buy)
                ?: throw missing(rootView, R.id.button_buy)
            // The root is cast to SwipeRefreshLayout only here; a root of another type throws
            // ClassCastException after all child lookups have succeeded. The arguments are
            // positional, so their order must match the constructor.
            return BusTicketSessionBinding(
                rootView as SwipeRefreshLayout,
                rootView as SwipeRefreshLayout,
                recyclerView,
                counterControl,
                tvTicketCount,
                tvSum,
                billingPropertyFragment,
                tvTermsNConditions,
                buttonBuy
            )
        }

        /**
         * Names the missing id by its resource name, in package:type/entry form.
         */
        private fun missing(rootView: View, id: Int) =
            NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
    }
}
