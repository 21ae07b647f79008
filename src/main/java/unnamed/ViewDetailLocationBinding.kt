/*
 * Binds the session location details: the icon, code, city and plate at the top, the start, stop
 * and duration rows, and the cost, fee and price rows with their labels. The layout is a merge
 * layout, so inflate adds its views straight into the given parent. bind then treats that parent
 * as the root and resolves all eighteen children by id.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import marlon.mobilefor_4411.R

/** View binding of res/layout/view_detail_location.xml (a merge layout, inflated into its parent). */
class ViewDetailLocationBinding private constructor(
    private val rootView: View,
    @JvmField val icon: ImageView,
    @JvmField val tvB2cCode: TextView,
    @JvmField val tvCity: TextView,
    @JvmField val tvLicensePlate: TextView,
    @JvmField val detailsTop: View,
    @JvmField val tvTimeRange: TextView,
    @JvmField val tvTimeStart: TextView,
    @JvmField val tvSessionStoppedLabel: TextView,
    @JvmField val tvSessionStopped: TextView,
    @JvmField val tvSessionDurationLabel: TextView,
    @JvmField val tvSessionDuration: TextView,
    @JvmField val detailsBottom: View,
    @JvmField val tvCostLabel: TextView,
    @JvmField val tvCost: TextView,
    @JvmField val tvTransactionFeeLabel: TextView,
    @JvmField val tvTransactionFee: TextView,
    @JvmField val tvPriceLabel: TextView,
    @JvmField val tvPrice: TextView,
) : ViewBinding {

    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup): ViewDetailLocationBinding {
            // The two-argument inflate with a non-null parent attaches the merged children to
            // parent, so no separate root view is created.
            inflater.inflate(R.layout.view_detail_location, parent)
            // bind receives the parent, so getRoot returns the caller's own container, not a view
            // made here.
            return bind(parent)
        }

        @JvmStatic
        fun bind(rootView: View): ViewDetailLocationBinding {
            // The local find infers T from the constructor parameter each call fills, so each
            // view's type comes from the parameter list. A missing id throws a
            // NullPointerException with its resource name.
            fun <T : View> find(id: Int): T = ViewBindings.findChildViewById<T>(rootView, id)
                ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
            // Arguments are evaluated left to right, so the first missing id in this list is the
            // one reported.
            return ViewDetailLocationBinding(
                rootView,
                find(R.id.icon),
                find(R.id.tv_b2c_code),
                find(R.id.tv_city),
                find(R.id.tv_license_plate),
                find(R.id.details_top),
                find(R.id.tv_time_range),
                find(R.id.tv_time_start),
                find(R.id.tv_session_stopped_label),
                find(R.id.tv_session_stopped),
                find(R.id.tv_session_duration_label),
                find(R.id.tv_session_duration),
                find(R.id.details_bottom),
                find(R.id.tv_cost_label),
                find(R.id.tv_cost),
                find(R.id.tv_transaction_fee_label),
                find(R.id.tv_transaction_fee),
                find(R.id.tv_price_label),
                find(R.id.tv_price),
            )
        }
    }
}
