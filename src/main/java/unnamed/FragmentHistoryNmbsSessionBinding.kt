/*
 * Binds the NMBS session history detail. bind fetches the product, track, class, cost, journey and
 * traveller views, the billing property view and the action button, each by its own lookup that
 * throws on a miss. Only after all eleven children resolve is the root cast and the binding built;
 * the fields then give typed access, and getRoot gives the FrameLayout.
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
import com.landeto.mf4411.custom_view.SessionPropertyViewVertical
import com.landeto.mf4411.custom_view.TrackView
import marlon.mobilefor_4411.R

/** View binding of res/layout/fragment_history_nmbs_session.xml. */
class FragmentHistoryNmbsSessionBinding private constructor(
    private val rootView: FrameLayout,
    @JvmField val productDescription: TextView,
    @JvmField val trackView: TrackView,
    @JvmField val travelClass: TextView,
    @JvmField val sessionCost: TextView,
    @JvmField val transactionCost: TextView,
    @JvmField val totalCost: TextView,
    @JvmField val journeyInfo: TextView,
    @JvmField val travellerName: TextView,
    @JvmField val travellerBirthDate: TextView,
    @JvmField val spvBilling: SessionPropertyViewVertical,
    @JvmField val sessionAction: Button,
) : ViewBinding {

    /**
     * Typed as FrameLayout so callers need no cast.
     */
    override fun getRoot(): FrameLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): FragmentHistoryNmbsSessionBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentHistoryNmbsSessionBinding {
            // An unattached inflate returns the layout root; a given parent still supplies its
            // layout params.
            val root = inflater.inflate(R.layout.fragment_history_nmbs_session, parent, false)
            // A null parent with attachToParent true is ignored.
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun bind(rootView: View): FragmentHistoryNmbsSessionBinding {
            // findChildViewById looks below the root only and returns null on a miss, which the
            // elvis turns into the exception from missing; lookups stop at the first absent id.
            val productDescription = ViewBindings.findChildViewById<TextView>(rootView, R.id.product_description)
                ?: throw missing(rootView, R.id.product_description)
            val trackView = ViewBindings.findChildViewById<TrackView>(rootView, R.id.track_view)
                ?: throw missing(rootView, R.id.track_view)
            val travelClass = ViewBindings.findChildViewById<TextView>(rootView, R.id.travel_class)
                ?: throw missing(rootView, R.id.travel_class)
            val sessionCost = ViewBindings.findChildViewById<TextView>(rootView, R.id.session_cost)
                ?: throw missing(rootView, R.id.session_cost)
            val transactionCost = ViewBindings.findChildViewById<TextView>(rootView, R.id.transaction_cost)
                ?: throw missing(rootView, R.id.transaction_cost)
            val totalCost = ViewBindings.findChildViewById<TextView>(rootView, R.id.total_cost)
                ?: throw missing(rootView, R.id.total_cost)
            val journeyInfo = ViewBindings.findChildViewById<TextView>(rootView, R.id.journey_info)
                ?: throw missing(rootView, R.id.journey_info)
            val travellerName = ViewBindings.findChildViewById<TextView>(rootView, R.id.traveller_name)
                ?: throw missing(rootView, R.id.traveller_name)
            val travellerBirthDate = ViewBindings.findChildViewById<TextView>(rootView, R.id.traveller_birth_date)
                ?: throw missing(rootView, R.id.traveller_birth_date)
            val spvBilling = ViewBindings.findChildViewById<SessionPropertyViewVertical>(rootView, R.id.spv_billing)
                ?: throw missing(rootView, R.id.spv_billing)
            val sessionAction = ViewBindings.findChildViewById<Button>(rootView, R.id.session_action)
                ?: throw missing(rootView, R.id.session_action)
            // Reached only when all eleven lookups succeed; a root that is not a FrameLayout then
            // fails with ClassCastException.
            return FragmentHistoryNmbsSessionBinding(
                rootView as FrameLayout,
                productDescription,
                trackView,
                travelClass,
                sessionCost,
                transactionCost,
                totalCost,
                journeyInfo,
                travellerName,
                travellerBirthDate,
                spvBilling,
                sessionAction
            )
        }

        /**
         * Creates the exception without throwing it and names the id in full, e.g. Missing
         * required view with ID: <package>:id/total_cost.
         */
        private fun missing(rootView: View, id: Int) =
            NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
    }
}
