/*
 * Turns the fragment_new_map_session layout into typed view references under a CoordinatorLayout
 * root. These are a map view, a parking location selector, a map message view, a checkout bottom
 * sheet kept as a plain View, and six NewSessionButtonView buttons. Only the three-argument
 * inflate is offered, so callers always state both the parent and whether to attach.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.landeto.mf4411.custom_view.NewSessionButtonView
import com.landeto.mf4411.custom_view.mapmessage.MapMessageView
import com.landeto.mf4411.features.new_map.NewMapSessionMapView
import com.landeto.mf4411.features.new_map.ParkingLocationSelectorView
import marlon.mobilefor_4411.R

/** View binding of res/layout/fragment_new_map_session.xml. */
class FragmentNewMapSessionBinding private constructor(
    private val rootView: CoordinatorLayout,
    @JvmField val mapView: NewMapSessionMapView,
    @JvmField val parkingLocationSelector: ParkingLocationSelectorView,
    @JvmField val mapMessageView: MapMessageView,
    @JvmField val checkoutBottomSheet: View,
    @JvmField val busTicketButton: NewSessionButtonView,
    @JvmField val offstreetButton: NewSessionButtonView,
    @JvmField val ticketGarageButton: NewSessionButtonView,
    @JvmField val tollingButton: NewSessionButtonView,
    @JvmField val trainButton: NewSessionButtonView,
    @JvmField val voucherButton: NewSessionButtonView,
) : ViewBinding {

    override fun getRoot(): CoordinatorLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentNewMapSessionBinding {
            // Inflated unattached so the returned root is the layout's own. With attachToParent
            // true and a null parent, nothing is attached.
            val root = inflater.inflate(R.layout.fragment_new_map_session, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun bind(rootView: View): FragmentNewMapSessionBinding {
            // Local helper shared by all ten lookups. T is inferred from each constructor
            // parameter, so the expected class is never written out. A missing id throws
            // NullPointerException carrying its resource name.
            fun <T : View> find(id: Int): T = ViewBindings.findChildViewById<T>(rootView, id)
                ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
            // Arguments are evaluated in order, so the CoordinatorLayout cast runs first. After
            // that, the first absent id from mapView down to voucherButton is the one reported.
            return FragmentNewMapSessionBinding(
                rootView as CoordinatorLayout,
                find(R.id.mapView),
                find(R.id.parkingLocationSelector),
                find(R.id.mapMessageView),
                find(R.id.checkoutBottomSheet),
                find(R.id.busTicketButton),
                find(R.id.offstreetButton),
                find(R.id.ticketGarageButton),
                find(R.id.tollingButton),
                find(R.id.trainButton),
                find(R.id.voucherButton),
            )
        }
    }
}
