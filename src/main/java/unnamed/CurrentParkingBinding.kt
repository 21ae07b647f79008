/*
 * Gives typed access to the current-parking screen's views. inflate builds the view tree and
 * always passes its root to bind. bind finds each required child by id and throws at once, naming
 * the id, rather than leave any field null. The constructor is private, so every instance comes
 * from bind, and its fields never change after that.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.landeto.mf4411.custom_view.ButtonContainerWithCheckmarkAnimationView
import com.landeto.mf4411.custom_view.LicensePlateView
import com.landeto.mf4411.custom_view.SessionCounterView
import marlon.mobilefor_4411.R

/** View binding of res/layout/fragment_current_parking.xml. */
class CurrentParkingBinding private constructor(
    private val rootView: FrameLayout,
    @JvmField val sessionCounterView: SessionCounterView,
    @JvmField val tvStartedOn: TextView,
    @JvmField val tvLocationCode: TextView,
    @JvmField val tvPartnerName: TextView,
    @JvmField val licensePlateView: LicensePlateView,
    @JvmField val tvBillingContainer: LinearLayout,
    @JvmField val tvBilling: TextView,
    @JvmField val tvAutoStop: TextView,
    @JvmField val tvLabelsContainer: LinearLayout,
    @JvmField val tvLabels: TextView,
    @JvmField val stopButton: ButtonContainerWithCheckmarkAnimationView,
) : ViewBinding {

    /**
     * Returns the FrameLayout type rather than View, so callers can use the root as a layout
     * without a cast.
     */
    override fun getRoot(): FrameLayout = rootView

    companion object {
        /**
         * With no parent the inflater has nothing to build layout params from, so the root's
         * layout_ attributes are dropped and nothing is attached.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater): CurrentParkingBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): CurrentParkingBinding {
            // attachToParent is not passed on. Here parent only supplies layout params, so the
            // inflater returns the layout's own root rather than parent, which is what bind needs.
            val root = inflater.inflate(R.layout.fragment_current_parking, parent, false)
            // With a null parent the request to attach is ignored, and the binding is still
            // returned.
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun bind(rootView: View): CurrentParkingBinding {
            // findChildViewById searches below rootView, not rootView itself. Lookups run in
            // declaration order, so if both session_counter_view and tv_started_on are absent, the
            // exception names session_counter_view.
            val sessionCounterView = ViewBindings.findChildViewById<SessionCounterView>(rootView, R.id.session_counter_view)
                ?: throw missing(rootView, R.id.session_counter_view)
            val tvStartedOn = ViewBindings.findChildViewById<TextView>(rootView, R.id.tv_started_on)
                ?: throw missing(rootView, R.id.tv_started_on)
            val tvLocationCode = ViewBindings.findChildViewById<TextView>(rootView, R.id.tv_location_code)
                ?: throw missing(rootView, R.id.tv_location_code)
            val tvPartnerName = ViewBindings.findChildViewById<TextView>(rootView, R.id.tv_partner_name)
                ?: throw missing(rootView, R.id.tv_partner_name)
            val licensePlateView = ViewBindings.findChildViewById<LicensePlateView>(rootView, R.id.license_plate_view)
                ?: throw missing(rootView, R.id.license_plate_view)
            val tvBillingContainer = ViewBindings.findChildViewById<LinearLayout>(rootView, R.id.tv_billing_container)
                ?: throw missing(rootView, R.id.tv_billing_container)
            val tvBilling = ViewBindings.findChildViewById<TextView>(rootView, R.id.tv_billing)
                ?: throw missing(rootView, R.id.tv_billing)
            val tvAutoStop = ViewBindings.findChildViewById<TextView>(rootView, R.id.tv_auto_stop)
                ?: throw missing(rootView, R.id.tv_auto_stop)
            val tvLabelsContainer = ViewBindings.findChildViewById<LinearLayout>(rootView, R.id.tv_labels_container)
                ?: throw missing(rootView, R.id.tv_labels_container)
            val tvLabels = ViewBindings.findChildViewById<TextView>(rootView, R.id.tv_labels)
                ?: throw missing(rootView, R.id.tv_labels)
            val stopButton = ViewBindings.findChildViewById<ButtonContainerWithCheckmarkAnimationView>(rootView, R.id.stop_button)
                ?: throw missing(rootView, R.id.stop_button)
            // The cast comes after every lookup, so a root of another type throws
            // ClassCastException only once all eleven child ids were found.
            return CurrentParkingBinding(
                rootView as FrameLayout,
                sessionCounterView,
                tvStartedOn,
                tvLocationCode,
                tvPartnerName,
                licensePlateView,
                tvBillingContainer,
                tvBilling,
                tvAutoStop,
                tvLabelsContainer,
                tvLabels,
                stopButton
            )
        }

        /**
         * Returns rather than throws the exception, so each lookup can end in ?: throw.
         * getResourceName gives the full package:type/entry name.
         */
        private fun missing(rootView: View, id: Int) =
            NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
    }
}
