/*
 * Typed references to one tolling row of item_anpr_tolling: seven text views plus the row itself.
 * inflate builds the row without attaching it, attaches it if asked, and passes it to bind, which
 * resolves each text view by id and throws a NullPointerException naming the first one absent.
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

/** View binding of res/layout/item_anpr_tolling.xml. */
class ItemAnprTollingBinding private constructor(
    private val rootView: LinearLayout,
    @JvmField val item: LinearLayout,
    @JvmField val tvParking: TextView,
    @JvmField val tvCity: TextView,
    @JvmField val tvLicensePlate: TextView,
    @JvmField val tvTime: TextView,
    @JvmField val tvDuration: TextView,
    @JvmField val tvCost: TextView,
    @JvmField val tvPrice: TextView,
) : ViewBinding {

    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ItemAnprTollingBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ItemAnprTollingBinding {
            // The parent only supplies layout parameters here, so the returned view is always the
            // row.
            val root = inflater.inflate(R.layout.item_anpr_tolling, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun bind(rootView: View): ItemAnprTollingBinding {
            // Lookups run in declaration order and stop at the first gap: a layout lacking both
            // tv_parking and tv_price reports only tv_parking.
            val tvParking = ViewBindings.findChildViewById<TextView>(rootView, R.id.tv_parking)
                ?: throw missing(rootView, R.id.tv_parking)
            val tvCity = ViewBindings.findChildViewById<TextView>(rootView, R.id.tv_city)
                ?: throw missing(rootView, R.id.tv_city)
            val tvLicensePlate = ViewBindings.findChildViewById<TextView>(rootView, R.id.tv_license_plate)
                ?: throw missing(rootView, R.id.tv_license_plate)
            val tvTime = ViewBindings.findChildViewById<TextView>(rootView, R.id.tv_time)
                ?: throw missing(rootView, R.id.tv_time)
            val tvDuration = ViewBindings.findChildViewById<TextView>(rootView, R.id.tv_duration)
                ?: throw missing(rootView, R.id.tv_duration)
            val tvCost = ViewBindings.findChildViewById<TextView>(rootView, R.id.tv_cost)
                ?: throw missing(rootView, R.id.tv_cost)
            // tv_price and tv_cost are distinct ids, so both views must exist.
            val tvPrice = ViewBindings.findChildViewById<TextView>(rootView, R.id.tv_price)
                ?: throw missing(rootView, R.id.tv_price)
            // Casting rootView twice makes item and getRoot() the same LinearLayout; the cast runs
            // only once every lookup has passed.
            return ItemAnprTollingBinding(
                rootView as LinearLayout,
                rootView as LinearLayout,
                tvParking,
                tvCity,
                tvLicensePlate,
                tvTime,
                tvDuration,
                tvCost,
                tvPrice
            )
        }

        /**
         * Returns the exception rather than throwing it, so each lookup can throw it on the right
         * of ?:.
         */
        private fun missing(rootView: View, id: Int) =
            NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
    }
}
