/*
 * Turns the fragment_history_ticketing layout into typed view references under a FrameLayout root:
 * four TextViews for ticket type, time range, duration and cost, plus the park-and-ride Button.
 * inflate builds the tree and delegates to bind, which looks each view up by id and stops at the
 * first missing one.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import marlon.mobilefor_4411.R

/** View binding of res/layout/fragment_history_ticketing.xml. */
class FragmentHistoryTicketingBinding private constructor(
    private val rootView: FrameLayout,
    @JvmField val ticketType: TextView,
    @JvmField val timeRange: TextView,
    @JvmField val duration: TextView,
    @JvmField val cost: TextView,
    @JvmField val parkAndRide: Button,
) : ViewBinding {

    override fun getRoot(): FrameLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): FragmentHistoryTicketingBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentHistoryTicketingBinding {
            // The layout is inflated unattached so that bind always receives the layout's own
            // root, not parent; attaching, if requested, happens separately.
            val root = inflater.inflate(R.layout.fragment_history_ticketing, parent, false)
            // A null parent with attachToParent true skips addView, so the root is returned
            // detached.
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun bind(rootView: View): FragmentHistoryTicketingBinding {
            // Lookups run in field order. If ticket_type and cost are both absent, the exception
            // names only ticket_type, because the first elvis throw ends bind.
            val ticketType = ViewBindings.findChildViewById<TextView>(rootView, R.id.ticket_type)
                ?: throw missing(rootView, R.id.ticket_type)
            val timeRange = ViewBindings.findChildViewById<TextView>(rootView, R.id.time_range)
                ?: throw missing(rootView, R.id.time_range)
            val duration = ViewBindings.findChildViewById<TextView>(rootView, R.id.duration)
                ?: throw missing(rootView, R.id.duration)
            val cost = ViewBindings.findChildViewById<TextView>(rootView, R.id.cost)
                ?: throw missing(rootView, R.id.cost)
            val parkAndRide = ViewBindings.findChildViewById<Button>(rootView, R.id.park_and_ride)
                ?: throw missing(rootView, R.id.park_and_ride)
            // The cast requires the layout root to be a FrameLayout; otherwise ClassCastException
            // follows after all five lookups.
            return FragmentHistoryTicketingBinding(
                rootView as FrameLayout,
                ticketType,
                timeRange,
                duration,
                cost,
                parkAndRide
            )
        }

        /**
         * getResourceName renders the failing id as package:id/entry for the message.
         */
        private fun missing(rootView: View, id: Int) =
            NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
    }
}
