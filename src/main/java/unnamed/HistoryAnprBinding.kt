/*
 * Typed references to the detail location view and billing property view of fragment_history_anpr.
 * bind looks each one up among the root's descendants and throws a NullPointerException naming the
 * missing id, so a layout that loses a view fails at binding rather than at first use.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.landeto.mf4411.custom_view.SessionPropertyViewVertical
import com.landeto.mf4411.features.core.anpr.AnprNewDetailLocationView
import marlon.mobilefor_4411.R

/** View binding of res/layout/fragment_history_anpr.xml. */
class HistoryAnprBinding private constructor(
    private val rootView: FrameLayout,
    @JvmField val detailLocationView: AnprNewDetailLocationView,
    @JvmField val billingPropertyView: SessionPropertyViewVertical,
) : ViewBinding {

    override fun getRoot(): FrameLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): HistoryAnprBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): HistoryAnprBinding {
            // attachToParent is honoured by hand after inflating with false, so bind always
            // receives the FrameLayout root.
            val root = inflater.inflate(R.layout.fragment_history_anpr, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun bind(rootView: View): HistoryAnprBinding {
            val detailLocationView = ViewBindings.findChildViewById<AnprNewDetailLocationView>(rootView, R.id.detail_location_view)
                ?: throw missing(rootView, R.id.detail_location_view)
            val billingPropertyView = ViewBindings.findChildViewById<SessionPropertyViewVertical>(rootView, R.id.billing_property_view)
                ?: throw missing(rootView, R.id.billing_property_view)
            // The root cast runs only after both lookups succeed; a root of another type throws
            // ClassCastException.
            return HistoryAnprBinding(
                rootView as FrameLayout,
                detailLocationView,
                billingPropertyView,
            )
        }

        /**
         * Returns instead of throwing so it fits on the right of ?:; getResourceName gives the
         * full package:id/name form.
         */
        private fun missing(rootView: View, id: Int) =
            NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
    }
}
