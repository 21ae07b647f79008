/*
 * Binds the content of the charging checkout bottom sheet once, so its views can be reached as
 * fields. The layout's root is a NestedScrollView that fills both rootView and scrollView. Below
 * it are the content layout, the tariff and connector sections with the show more/less row, the
 * location texts, the selected connector view, and the start charging and info buttons. inflate
 * loads the layout and passes the root to bind, which finds every required child and throws with
 * the missing id's resource name as soon as one lookup fails.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import com.landeto.mf4411.features.core.charging.map.checkout_bottomsheet.views.ChargingCheckoutBottomSheetConnectorView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import marlon.mobilefor_4411.R

/** View binding of res/layout/charging_checkout_bottom_sheet_content.xml. */
class ChargingCheckoutBottomSheetContentBinding private constructor(
    private val rootView: NestedScrollView,
    @JvmField val scrollView: NestedScrollView,
    @JvmField val content: LinearLayout,
    @JvmField val toggleButton: ImageView,
    @JvmField val tariffsLayout: LinearLayout,
    @JvmField val connectorsLinearLayout: LinearLayout,
    @JvmField val selectedConnectorView: ChargingCheckoutBottomSheetConnectorView,
    @JvmField val showMoreLessLayout: LinearLayout,
    @JvmField val showMoreLessText: TextView,
    @JvmField val connectorsView: LinearLayout,
    @JvmField val arrowImageView: ImageView,
    @JvmField val chargingSpeedImageView: ImageView,
    @JvmField val chargingSpeedText: TextView,
    @JvmField val addressText: TextView,
    @JvmField val cityText: TextView,
    @JvmField val connectorImageView: ImageView,
    @JvmField val kwText: TextView,
    @JvmField val availabilityText: TextView,
    @JvmField val startChargingButton: Button,
    @JvmField val priceText: TextView,
    @JvmField val operatorText: TextView,
    @JvmField val serialNumberText: TextView,
    @JvmField val infoButton: ImageView,
) : ViewBinding {

    /**
     * The same view as scrollView.
     */
    override fun getRoot(): NestedScrollView = rootView

    companion object {
        /**
         * Inflates without a parent, so the root's layout params are not generated from one;
         * callers that need them use the three-argument form.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ChargingCheckoutBottomSheetContentBinding = inflate(inflater, null, false)

        /**
         * The only method that inflates; the one-argument form comes here too.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ChargingCheckoutBottomSheetContentBinding {
            // attachToRoot is false, so the inflated root comes back, not the parent, and goes to
            // bind.
            val root = inflater.inflate(R.layout.charging_checkout_bottom_sheet_content, parent, false)
            // When parent is null and attachToParent is true, nothing is attached.
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        /**
         * Works on any view tree of this layout, whether inflated here or elsewhere; it reads only
         * the root and its descendants.
         */
        @JvmStatic
        fun bind(rootView: View): ChargingCheckoutBottomSheetContentBinding {
            // The cast runs first, so a root that is not a NestedScrollView throws
            // ClassCastException before any lookup.
            val scrollView = rootView as NestedScrollView
            // Lookups run in declaration order and stop at the first missing view, so the
            // exception names only that one.
            val content = ViewBindings.findChildViewById<LinearLayout>(rootView, R.id.content)
                ?: throw missing(rootView, R.id.content)
            val toggleButton = ViewBindings.findChildViewById<ImageView>(rootView, R.id.toggleButton)
                ?: throw missing(rootView, R.id.toggleButton)
            val tariffsLayout = ViewBindings.findChildViewById<LinearLayout>(rootView, R.id.tariffsLayout)
                ?: throw missing(rootView, R.id.tariffsLayout)
            val connectorsLinearLayout = ViewBindings.findChildViewById<LinearLayout>(rootView, R.id.connectorsLinearLayout)
                ?: throw missing(rootView, R.id.connectorsLinearLayout)
            // This custom connector view is required, just like the platform views.
            val selectedConnectorView = ViewBindings.findChildViewById<ChargingCheckoutBottomSheetConnectorView>(rootView, R.id.selectedConnectorView)
                ?: throw missing(rootView, R.id.selectedConnectorView)
            val showMoreLessLayout = ViewBindings.findChildViewById<LinearLayout>(rootView, R.id.showMoreLessLayout)
                ?: throw missing(rootView, R.id.showMoreLessLayout)
            val showMoreLessText = ViewBindings.findChildViewById<TextView>(rootView, R.id.showMoreLessText)
                ?: throw missing(rootView, R.id.showMoreLessText)
            val connectorsView = ViewBindings.findChildViewById<LinearLayout>(rootView, R.id.connectorsView)
                ?: throw missing(rootView, R.id.connectorsView)
            val arrowImageView = ViewBindings.findChildViewById<ImageView>(rootView, R.id.arrowImageView)
                ?: throw missing(rootView, R.id.arrowImageView)
            // Each id is searched in the whole subtree, so the nesting of views in the layout can
            // change without touching this class.
            val chargingSpeedImageView = ViewBindings.findChildViewById<ImageView>(rootView, R.id.chargingSpeedImageView)
                ?: throw missing(rootView, R.id.chargingSpeedImageView)
            val chargingSpeedText = ViewBindings.findChildViewById<TextView>(rootView, R.id.chargingSpeedText)
                ?: throw missing(rootView, R.id.chargingSpeedText)
            val addressText = ViewBindings.findChildViewById<TextView>(rootView, R.id.addressText)
                ?: throw missing(rootView, R.id.addressText)
            val cityText = ViewBindings.findChildViewById<TextView>(rootView, R.id.cityText)
                ?: throw missing(rootView, R.id.cityText)
            val connectorImageView = ViewBindings.findChildViewById<ImageView>(rootView, R.id.connectorImageView)
                ?: throw missing(rootView, R.id.connectorImageView)
            val kwText = ViewBindings.findChildViewById<TextView>(rootView, R.id.kwText)
                ?: throw missing(rootView, R.id.kwText)
            val availabilityText = ViewBindings.findChildViewById<TextView>(rootView, R.id.availabilityText)
                ?: throw missing(rootView, R.id.availabilityText)
            val startChargingButton = ViewBindings.findChildViewById<Button>(rootView, R.id.startChargingButton)
                ?: throw missing(rootView, R.id.startChargingButton)
            val priceText = ViewBindings.findChildViewById<TextView>(rootView, R.id.priceText)
                ?: throw missing(rootView, R.id.priceText)
            val operatorText = ViewBindings.findChildViewById<TextView>(rootView, R.id.operatorText)
                ?: throw missing(rootView, R.id.operatorText)
            val serialNumberText = ViewBindings.findChildViewById<TextView>(rootView, R.id.serialNumberText)
                ?: throw missing(rootView, R.id.serialNumberText)
            // The last lookup; reaching the constructor means all twenty-one children were found.
            val infoButton = ViewBindings.findChildViewById<ImageView>(rootView, R.id.infoButton)
                ?: throw missing(rootView, R.id.infoButton)
            // rootView is passed twice, as rootView and as scrollView. The arguments are
            // positional, so their order must match the constructor's parameters.
            return ChargingCheckoutBottomSheetContentBinding(rootView as NestedScrollView, scrollView, content, toggleButton, tariffsLayout, connectorsLinearLayout, selectedConnectorView, showMoreLessLayout, showMoreLessText, connectorsView, arrowImageView, chargingSpeedImageView, chargingSpeedText, addressText, cityText, connectorImageView, kwText, availabilityText, startChargingButton, priceText, operatorText, serialNumberText, infoButton)
        }

        /**
         * Names the missing id in package:type/entry form; getResourceName itself throws if the id
         * has no name.
         */
        private fun missing(rootView: View, id: Int) =
            NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
    }
}
