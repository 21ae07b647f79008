/*
 * Gives typed access to the current-voucher screen, whose root is itself the pull-to-refresh
 * container. inflate passes the new root to bind, which finds the three children by id and throws,
 * naming the first missing id, if any is absent.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.landeto.mf4411.custom_view.SessionPropertyViewVertical
import com.landeto.mf4411.features.core.voucher.VoucherNewDetailLocationView
import marlon.mobilefor_4411.R

/** View binding of res/layout/current_voucher.xml. */
class CurrentVoucherBinding private constructor(
    private val rootView: SwipeRefreshLayout,
    @JvmField val swipeRefreshLayout: SwipeRefreshLayout,
    @JvmField val detailLocationView: VoucherNewDetailLocationView,
    @JvmField val spvAutoStop: SessionPropertyViewVertical,
    @JvmField val spvBilling: SessionPropertyViewVertical,
) : ViewBinding {

    override fun getRoot(): SwipeRefreshLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): CurrentVoucherBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): CurrentVoucherBinding {
            // Parent only supplies layout params here. The add, if asked for, happens next, so the
            // returned root is the layout's own.
            val root = inflater.inflate(R.layout.current_voucher, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun bind(rootView: View): CurrentVoucherBinding {
            // Only the children are looked up. The refresh container needs no lookup, since the
            // root itself is used for that field.
            val detailLocationView = ViewBindings.findChildViewById<VoucherNewDetailLocationView>(rootView, R.id.detail_location_view)
                ?: throw missing(rootView, R.id.detail_location_view)
            val spvAutoStop = ViewBindings.findChildViewById<SessionPropertyViewVertical>(rootView, R.id.spv_auto_stop)
                ?: throw missing(rootView, R.id.spv_auto_stop)
            val spvBilling = ViewBindings.findChildViewById<SessionPropertyViewVertical>(rootView, R.id.spv_billing)
                ?: throw missing(rootView, R.id.spv_billing)
            // The one root fills both rootView and swipeRefreshLayout, so the two always hold the
            // same object. The cast throws ClassCastException for any other root type.
            return CurrentVoucherBinding(
                rootView as SwipeRefreshLayout,
                rootView as SwipeRefreshLayout,
                detailLocationView,
                spvAutoStop,
                spvBilling
            )
        }

        /**
         * Built here and thrown by the caller, with the missing id's full resource name in the
         * message.
         */
        private fun missing(rootView: View, id: Int) =
            NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
    }
}
