/*
 * Inflates or wraps session_nmbs_card and exposes the card root and its nine child views. Every
 * lookup sits in bind, so both inflate paths and callers that already hold a view go through the
 * same checks.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.landeto.mf4411.custom_view.TrackView
import marlon.mobilefor_4411.R

/** View binding of res/layout/session_nmbs_card.xml. */
class SessionNmbsCardBinding private constructor(
    private val rootView: LinearLayout,
    @JvmField val item: LinearLayout,
    @JvmField val tripTitle: TextView,
    @JvmField val route: TrackView,
    @JvmField val product: TextView,
    @JvmField val travelClass: TextView,
    @JvmField val travellerName: TextView,
    @JvmField val sessionCost: TextView,
    @JvmField val transactionCost: TextView,
    @JvmField val totalCost: TextView,
    @JvmField val billingInfo: TextView,
) : ViewBinding {

    /**
     * Returns the same LinearLayout that the item field holds.
     */
    override fun getRoot(): LinearLayout = rootView

    companion object {
        /**
         * Shorthand for the three-argument form with no parent and no attaching, so the root gets
         * no layout params from a parent.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater): SessionNmbsCardBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): SessionNmbsCardBinding {
            // Inflating with attachToParent false returns the card root rather than the parent,
            // and any parent only shapes the layout params until addView attaches the root. A null
            // parent with attachToParent true adds nothing.
            val root = inflater.inflate(R.layout.session_nmbs_card, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun bind(rootView: View): SessionNmbsCardBinding {
            // Checked in field order, so with several ids missing the NullPointerException names
            // the first of them, trip_title before route and so on.
            val tripTitle = ViewBindings.findChildViewById<TextView>(rootView, R.id.trip_title)
                ?: throw missing(rootView, R.id.trip_title)
            val route = ViewBindings.findChildViewById<TrackView>(rootView, R.id.route)
                ?: throw missing(rootView, R.id.route)
            val product = ViewBindings.findChildViewById<TextView>(rootView, R.id.product)
                ?: throw missing(rootView, R.id.product)
            val travelClass = ViewBindings.findChildViewById<TextView>(rootView, R.id.travel_class)
                ?: throw missing(rootView, R.id.travel_class)
            val travellerName = ViewBindings.findChildViewById<TextView>(rootView, R.id.traveller_name)
                ?: throw missing(rootView, R.id.traveller_name)
            val sessionCost = ViewBindings.findChildViewById<TextView>(rootView, R.id.session_cost)
                ?: throw missing(rootView, R.id.session_cost)
            val transactionCost = ViewBindings.findChildViewById<TextView>(rootView, R.id.transaction_cost)
                ?: throw missing(rootView, R.id.transaction_cost)
            val totalCost = ViewBindings.findChildViewById<TextView>(rootView, R.id.total_cost)
                ?: throw missing(rootView, R.id.total_cost)
            val billingInfo = ViewBindings.findChildViewById<TextView>(rootView, R.id.billing_info)
                ?: throw missing(rootView, R.id.billing_info)
            // rootView goes in twice, as root and as item; a root that is not a LinearLayout
            // throws ClassCastException here, after all nine child lookups have passed.
            return SessionNmbsCardBinding(
                rootView as LinearLayout,
                rootView as LinearLayout,
                tripTitle,
                route,
                product,
                travelClass,
                travellerName,
                sessionCost,
                transactionCost,
                totalCost,
                billingInfo
            )
        }

        /**
         * The message carries the id's full resource name in package:type/entry form.
         */
        private fun missing(rootView: View, id: Int) =
            NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
    }
}
