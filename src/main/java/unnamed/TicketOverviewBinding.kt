/*
 * Binds the train ticket overview screen: a SwipeRefreshLayout root around a scroll view with
 * journey, ticket, traveller, cost and billing rows, a terms check box and a buy button. inflate
 * builds the tree and delegates to bind. bind resolves every child by id in constructor order,
 * throws on the first missing one, and casts the root only at the end. The root is passed twice,
 * as rootView and as swipeRefresh, so both fields hold the same object.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.landeto.mf4411.custom_view.SessionPropertyView
import com.landeto.mf4411.custom_view.TrackView
import marlon.mobilefor_4411.R

/** View binding of res/layout/ticket_overview.xml. */
class TicketOverviewBinding private constructor(
    private val rootView: SwipeRefreshLayout,
    @JvmField val swipeRefresh: SwipeRefreshLayout,
    @JvmField val scrollHintTop: View,
    @JvmField val scrollView: ScrollView,
    @JvmField val scrollContent: LinearLayout,
    @JvmField val track: TrackView,
    @JvmField val journeyText: TextView,
    @JvmField val journeyEdit: TextView,
    @JvmField val ticketInfo: TextView,
    @JvmField val priceText: TextView,
    @JvmField val ticketEdit: TextView,
    @JvmField val travellerName: TextView,
    @JvmField val travellerBirthDate: TextView,
    @JvmField val travellerEdit: TextView,
    @JvmField val transactionCostText: TextView,
    @JvmField val totalPriceText: TextView,
    @JvmField val billing: SessionPropertyView,
    @JvmField val tac: CheckBox,
    @JvmField val terms: TextView,
    @JvmField val scrollHintBottom: View,
    @JvmField val buy: Button,
) : ViewBinding {

    /**
     * Returns the same instance as swipeRefresh.
     */
    override fun getRoot(): SwipeRefreshLayout = rootView

    companion object {
        /**
         * With a null parent, the inflater has no parent to build layout params from, so the
         * root's layout_ attributes are dropped.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater): TicketOverviewBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): TicketOverviewBinding {
            // attachToRoot is false here so that attaching stays optional, while parent still
            // supplies the layout params.
            val root = inflater.inflate(R.layout.ticket_overview, parent, false)
            // A null parent with attachToParent true adds nothing, because of the safe call.
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        /**
         * The lookups run before the root cast. A root that is not a ViewGroup makes
         * findChildViewById return null, so the first lookup throws a NullPointerException for
         * scroll_hint_top rather than a ClassCastException.
         */
        @JvmStatic
        fun bind(rootView: View): TicketOverviewBinding {
            // This lookup is typed only as View, so any view class with this id passes. The other
            // lookups also check the class: a view with the right id but another class fails with
            // ClassCastException on assignment.
            val scrollHintTop = ViewBindings.findChildViewById<View>(rootView, R.id.scroll_hint_top)
                ?: throw missing(rootView, R.id.scroll_hint_top)
            val scrollView = ViewBindings.findChildViewById<ScrollView>(rootView, R.id.scroll_view)
                ?: throw missing(rootView, R.id.scroll_view)
            // Each lookup searches the full depth below the root, because findViewById recurses
            // into every child. A view can therefore sit inside the scroll view rather than
            // directly under the root.
            val scrollContent = ViewBindings.findChildViewById<LinearLayout>(rootView, R.id.scroll_content)
                ?: throw missing(rootView, R.id.scroll_content)
            val track = ViewBindings.findChildViewById<TrackView>(rootView, R.id.track)
                ?: throw missing(rootView, R.id.track)
            val journeyText = ViewBindings.findChildViewById<TextView>(rootView, R.id.journey_text)
                ?: throw missing(rootView, R.id.journey_text)
            val journeyEdit = ViewBindings.findChildViewById<TextView>(rootView, R.id.journey_edit)
                ?: throw missing(rootView, R.id.journey_edit)
            val ticketInfo = ViewBindings.findChildViewById<TextView>(rootView, R.id.ticket_info)
                ?: throw missing(rootView, R.id.ticket_info)
            val priceText = ViewBindings.findChildViewById<TextView>(rootView, R.id.price_text)
                ?: throw missing(rootView, R.id.price_text)
            val ticketEdit = ViewBindings.findChildViewById<TextView>(rootView, R.id.ticket_edit)
                ?: throw missing(rootView, R.id.ticket_edit)
            val travellerName = ViewBindings.findChildViewById<TextView>(rootView, R.id.traveller_name)
                ?: throw missing(rootView, R.id.traveller_name)
            val travellerBirthDate = ViewBindings.findChildViewById<TextView>(rootView, R.id.traveller_birth_date)
                ?: throw missing(rootView, R.id.traveller_birth_date)
            val travellerEdit = ViewBindings.findChildViewById<TextView>(rootView, R.id.traveller_edit)
                ?: throw missing(rootView, R.id.traveller_edit)
            val transactionCostText = ViewBindings.findChildViewById<TextView>(rootView, R.id.transaction_cost_text)
                ?: throw missing(rootView, R.id.transaction_cost_text)
            val totalPriceText = ViewBindings.findChildViewById<TextView>(rootView, R.id.total_price_text)
                ?: throw missing(rootView, R.id.total_price_text)
            // billing must be a SessionPropertyView; a plain view under this id fails the cast.
            val billing = ViewBindings.findChildViewById<SessionPropertyView>(rootView, R.id.billing)
                ?: throw missing(rootView, R.id.billing)
            val tac = ViewBindings.findChildViewById<CheckBox>(rootView, R.id.tac)
                ?: throw missing(rootView, R.id.tac)
            val terms = ViewBindings.findChildViewById<TextView>(rootView, R.id.terms)
                ?: throw missing(rootView, R.id.terms)
            val scrollHintBottom = ViewBindings.findChildViewById<View>(rootView, R.id.scroll_hint_bottom)
                ?: throw missing(rootView, R.id.scroll_hint_bottom)
            // This is the last lookup; reaching the constructor means all nineteen children were
            // found.
            val buy = ViewBindings.findChildViewById<Button>(rootView, R.id.buy)
                ?: throw missing(rootView, R.id.buy)
            // Both first arguments are the cast root, which throws ClassCastException if the root
            // is a ViewGroup of another class.
            return TicketOverviewBinding(
                rootView as SwipeRefreshLayout,
                rootView as SwipeRefreshLayout,
                scrollHintTop,
                scrollView,
                scrollContent,
                track,
                journeyText,
                journeyEdit,
                ticketInfo,
                priceText,
                ticketEdit,
                travellerName,
                travellerBirthDate,
                travellerEdit,
                transactionCostText,
                totalPriceText,
                billing,
                tac,
                terms,
                scrollHintBottom,
                buy
            )
        }

        /**
         * getResourceName gives package:type/entry, so a missing buy button reports an id entry
         * named buy.
         */
        private fun missing(rootView: View, id: Int) =
            NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
    }
}
