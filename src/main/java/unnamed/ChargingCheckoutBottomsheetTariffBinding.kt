/*
 * Binds the tariff row of the charging checkout sheet: a title, a cost and a description, all text
 * views under a ConstraintLayout root. Both inflate overloads end in bind, which resolves the
 * three views by ID and builds the binding. The first missing child stops binding with an
 * exception that names its ID. Callers that already hold an inflated row can call bind directly.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import marlon.mobilefor_4411.R

/** View binding of res/layout/view_charging_checkout_bottomsheet_tariff.xml. */
class ChargingCheckoutBottomsheetTariffBinding private constructor(
    private val rootView: ConstraintLayout,
    @JvmField val titleTextView: TextView,
    @JvmField val costTextView: TextView,
    @JvmField val descriptionTextView: TextView,
) : ViewBinding {

    override fun getRoot(): ConstraintLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ChargingCheckoutBottomsheetTariffBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ChargingCheckoutBottomsheetTariffBinding {
            // attachToRoot stays false here so the inflater returns the row itself, which bind
            // needs; attaching to parent is done afterwards only when asked.
            val root = inflater.inflate(R.layout.view_charging_checkout_bottomsheet_tariff, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun bind(rootView: View): ChargingCheckoutBottomsheetTariffBinding {
            // Lookups run in a fixed order (title, cost, description), so a layout missing several
            // views reports only the first of them.
            val titleTextView = ViewBindings.findChildViewById<TextView>(rootView, R.id.titleTextView)
                ?: throw missing(rootView, R.id.titleTextView)
            val costTextView = ViewBindings.findChildViewById<TextView>(rootView, R.id.costTextView)
                ?: throw missing(rootView, R.id.costTextView)
            val descriptionTextView = ViewBindings.findChildViewById<TextView>(rootView, R.id.descriptionTextView)
                ?: throw missing(rootView, R.id.descriptionTextView)
            // Casting the root fails with ClassCastException if the layout's top element is not a
            // ConstraintLayout.
            return ChargingCheckoutBottomsheetTariffBinding(
                rootView as ConstraintLayout,
                titleTextView,
                costTextView,
                descriptionTextView,
            )
        }

        /**
         * Returns the exception rather than throwing it, so each call site reads as throw
         * missing(...).
         */
        private fun missing(rootView: View, id: Int) =
            NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
    }
}
