/*
 * Binds the current NMBS session screen: inflate builds the views, and bind fetches the clock,
 * barcode, track view and ticket detail text views by id. Each lookup is its own statement that
 * throws on a miss, so a binding is only built once all twelve children exist. The root is cast
 * last, in the constructor call, and getRoot returns it.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.landeto.mf4411.custom_view.TrackView
import marlon.mobilefor_4411.R

/** View binding of res/layout/fragment_current_nmbs_session.xml. */
class FragmentCurrentNmbsSessionBinding private constructor(
    private val rootView: FrameLayout,
    @JvmField val clockTextView: TextView,
    @JvmField val barcodeImageView: ImageView,
    @JvmField val futureSessionTextView: TextView,
    @JvmField val trackView: TrackView,
    @JvmField val productTextView: TextView,
    @JvmField val journeyTextView: TextView,
    @JvmField val startTimeTextView: TextView,
    @JvmField val shortSmsCodeTextView: TextView,
    @JvmField val smsCodeTextView: TextView,
    @JvmField val productIdTextView: TextView,
    @JvmField val ticketNumberTextView: TextView,
    @JvmField val travellerTextView: TextView,
) : ViewBinding {

    /**
     * Narrows ViewBinding's View to FrameLayout so callers need no cast.
     */
    override fun getRoot(): FrameLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): FragmentCurrentNmbsSessionBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentCurrentNmbsSessionBinding {
            // attachToRoot false returns the layout root itself; the following line attaches it
            // only when requested.
            val root = inflater.inflate(R.layout.fragment_current_nmbs_session, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun bind(rootView: View): FragmentCurrentNmbsSessionBinding {
            // findChildViewById searches only the root's children and returns null on a miss,
            // which the elvis then throws. Lookups run top to bottom, so only the first missing id
            // is reported.
            val clockTextView = ViewBindings.findChildViewById<TextView>(rootView, R.id.clock_text_view)
                ?: throw missing(rootView, R.id.clock_text_view)
            val barcodeImageView = ViewBindings.findChildViewById<ImageView>(rootView, R.id.barcode_image_view)
                ?: throw missing(rootView, R.id.barcode_image_view)
            val futureSessionTextView = ViewBindings.findChildViewById<TextView>(rootView, R.id.future_session_text_view)
                ?: throw missing(rootView, R.id.future_session_text_view)
            val trackView = ViewBindings.findChildViewById<TrackView>(rootView, R.id.track_view)
                ?: throw missing(rootView, R.id.track_view)
            val productTextView = ViewBindings.findChildViewById<TextView>(rootView, R.id.product_text_view)
                ?: throw missing(rootView, R.id.product_text_view)
            val journeyTextView = ViewBindings.findChildViewById<TextView>(rootView, R.id.journey_text_view)
                ?: throw missing(rootView, R.id.journey_text_view)
            val startTimeTextView = ViewBindings.findChildViewById<TextView>(rootView, R.id.start_time_text_view)
                ?: throw missing(rootView, R.id.start_time_text_view)
            val shortSmsCodeTextView = ViewBindings.findChildViewById<TextView>(rootView, R.id.short_sms_code_text_view)
                ?: throw missing(rootView, R.id.short_sms_code_text_view)
            val smsCodeTextView = ViewBindings.findChildViewById<TextView>(rootView, R.id.sms_code_text_view)
                ?: throw missing(rootView, R.id.sms_code_text_view)
            val productIdTextView = ViewBindings.findChildViewById<TextView>(rootView, R.id.product_id_text_view)
                ?: throw missing(rootView, R.id.product_id_text_view)
            val ticketNumberTextView = ViewBindings.findChildViewById<TextView>(rootView, R.id.ticket_number_text_view)
                ?: throw missing(rootView, R.id.ticket_number_text_view)
            // This is the last lookup; reaching the constructor means all twelve children were
            // found.
            val travellerTextView = ViewBindings.findChildViewById<TextView>(rootView, R.id.traveller_text_view)
                ?: throw missing(rootView, R.id.traveller_text_view)
            // The root cast happens here, after every lookup, so a wrong root type fails with
            // ClassCastException only once all ids have resolved.
            return FragmentCurrentNmbsSessionBinding(
                rootView as FrameLayout,
                clockTextView,
                barcodeImageView,
                futureSessionTextView,
                trackView,
                productTextView,
                journeyTextView,
                startTimeTextView,
                shortSmsCodeTextView,
                smsCodeTextView,
                productIdTextView,
                ticketNumberTextView,
                travellerTextView
            )
        }

        /**
         * Builds the exception without throwing it; callers throw it. getResourceName gives
         * package:type/entry, e.g. <package>:id/track_view, and throws Resources.NotFoundException
         * for an id unknown to resources.
         */
        private fun missing(rootView: View, id: Int) =
            NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
    }
}
