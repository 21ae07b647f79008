/*
 * Binds the charging map screen: a ChargingMap and two bottom sheets, each a ConstraintLayout
 * holding a FragmentContainerView, under a CoordinatorLayout root. bind resolves the map and then
 * builds one SheetBinding for each sheet through sheet(). All views are required, and the first
 * one missing throws a NullPointerException naming its ID.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.FragmentContainerView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.landeto.mf4411.features.core.charging.map.ChargingMap
import marlon.mobilefor_4411.R

/** View binding of res/layout/charging_map.xml: the map and its two bottom sheets. */
class ChargingMapBinding private constructor(
    private val rootView: CoordinatorLayout,
    @JvmField val mapView: ChargingMap,
    @JvmField val checkoutSheet: SheetBinding,
    @JvmField val filterSheet: SheetBinding,
) : ViewBinding {

    /** A bottom sheet and the container of its content fragment. */
    class SheetBinding(@JvmField val bottomSheet: ConstraintLayout, @JvmField val fragmentContainer: FragmentContainerView)

    override fun getRoot(): CoordinatorLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ChargingMapBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ChargingMapBinding {
            // attachToRoot is false so that the inflater returns the coordinator root itself,
            // which bind then casts.
            val root = inflater.inflate(R.layout.charging_map, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun bind(rootView: View): ChargingMapBinding {
            val mapView = ViewBindings.findChildViewById<ChargingMap>(rootView, R.id.mapView)
                ?: throw missing(rootView, R.id.mapView)
            // The arguments are evaluated in order: the checkout sheet is bound before the filter
            // sheet, so a fault in both reports the checkout one.
            return ChargingMapBinding(
                rootView as CoordinatorLayout,
                mapView,
                sheet(rootView, R.id.checkoutSheet, R.id.checkoutFragmentContainer),
                sheet(rootView, R.id.filterSheet, R.id.filterFragmentContainer),
            )
        }

        /**
         * Resolves a sheet and then its fragment container, so the same helper serves both sheets
         * with their own ID pairs.
         */
        private fun sheet(rootView: View, sheetId: Int, containerId: Int): SheetBinding {
            val bottomSheet = ViewBindings.findChildViewById<ConstraintLayout>(rootView, sheetId)
                ?: throw missing(rootView, sheetId)
            // The container is searched only inside its own sheet, so a view with that ID
            // elsewhere in the screen does not satisfy the lookup.
            val container = ViewBindings.findChildViewById<FragmentContainerView>(bottomSheet, containerId)
                ?: throw missing(rootView, containerId)
            return SheetBinding(bottomSheet, container)
        }

        /**
         * The root's resources turn either kind of ID into a readable resource name.
         */
        private fun missing(rootView: View, id: Int) =
            NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
    }
}
