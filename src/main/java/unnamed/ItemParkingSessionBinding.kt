/*
 * Typed references to one parking session row of item_parking_session: eleven text views plus the
 * row itself as item. inflate creates the row unattached, adds it to the parent only when asked,
 * and passes it to bind, which resolves every text view by id and throws a NullPointerException
 * naming the first one absent.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import marlon.mobilefor_4411.R

/** View binding of res/layout/item_parking_session.xml. */
class ItemParkingSessionBinding private constructor(
    private val rootView: LinearLayout,
    @JvmField val item: LinearLayout,
    @JvmField val tvCity: TextView,
    @JvmField val tvZone: TextView,
    @JvmField val tvLicensePlate: TextView,
    @JvmField val tvDuration: TextView,
    @JvmField val tvTimeLeft: TextView,
    @JvmField val tvRemainingTime: TextView,
    @JvmField val tvFee: TextView,
    @JvmField val tvPrice: TextView,
    @JvmField val tvHandi2park: TextView,
    @JvmField val tvDetail: TextView,
    @JvmField val tvStop: TextView,
) : ViewBinding {

    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ItemParkingSessionBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ItemParkingSessionBinding {
            // Inflating with false keeps the returned view the row itself, so bind always receives
            // the LinearLayout.
            val root = inflater.inflate(R.layout.item_parking_session, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun bind(rootView: View): ItemParkingSessionBinding {
            // Lookups run top to bottom and stop at the first missing id, so fixing one gap can
            // reveal the next.
            val tvCity = ViewBindings.findChildViewById<TextView>(rootView, R.id.tv_city)
                ?: throw missing(rootView, R.id.tv_city)
            val tvZone = ViewBindings.findChildViewById<TextView>(rootView, R.id.tv_zone)
                ?: throw missing(rootView, R.id.tv_zone)
            val tvLicensePlate = ViewBindings.findChildViewById<TextView>(rootView, R.id.tv_license_plate)
                ?: throw missing(rootView, R.id.tv_license_plate)
            val tvDuration = ViewBindings.findChildViewById<TextView>(rootView, R.id.tv_duration)
                ?: throw missing(rootView, R.id.tv_duration)
            // tv_time_left and tv_remaining_time are separate ids; the layout must hold both.
            val tvTimeLeft = ViewBindings.findChildViewById<TextView>(rootView, R.id.tv_time_left)
                ?: throw missing(rootView, R.id.tv_time_left)
            val tvRemainingTime = ViewBindings.findChildViewById<TextView>(rootView, R.id.tv_remaining_time)
                ?: throw missing(rootView, R.id.tv_remaining_time)
            val tvFee = ViewBindings.findChildViewById<TextView>(rootView, R.id.tv_fee)
                ?: throw missing(rootView, R.id.tv_fee)
            // tv_fee and tv_price are likewise two distinct views.
            val tvPrice = ViewBindings.findChildViewById<TextView>(rootView, R.id.tv_price)
                ?: throw missing(rootView, R.id.tv_price)
            val tvHandi2park = ViewBindings.findChildViewById<TextView>(rootView, R.id.tv_handi2park)
                ?: throw missing(rootView, R.id.tv_handi2park)
            val tvDetail = ViewBindings.findChildViewById<TextView>(rootView, R.id.tv_detail)
                ?: throw missing(rootView, R.id.tv_detail)
            // The last lookup: a missing tv_stop is reported only after the ten before it were
            // found.
            val tvStop = ViewBindings.findChildViewById<TextView>(rootView, R.id.tv_stop)
                ?: throw missing(rootView, R.id.tv_stop)
            // rootView is cast twice, so item and getRoot() are one LinearLayout; a root of
            // another type throws ClassCastException only after all lookups pass.
            return ItemParkingSessionBinding(
                rootView as LinearLayout,
                rootView as LinearLayout,
                tvCity,
                tvZone,
                tvLicensePlate,
                tvDuration,
                tvTimeLeft,
                tvRemainingTime,
                tvFee,
                tvPrice,
                tvHandi2park,
                tvDetail,
                tvStop
            )
        }

        /**
         * Returns the exception for the caller to throw; getResourceName gives the id's full
         * package:id/name form and throws Resources.NotFoundException for an id these resources
         * lack.
         */
        private fun missing(rootView: View, id: Int) =
            NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
    }
}
