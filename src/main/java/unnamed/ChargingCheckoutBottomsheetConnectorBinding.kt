/*
 * Binds the connector row of the charging checkout sheet. inflate builds the view tree and passes
 * its root to bind. bind finds the icon, the title and the connectors container by ID and wraps
 * them together with the root. Every child is required, so a layout that lacks one fails inside
 * bind with a NullPointerException naming the missing ID, not later at first use.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import marlon.mobilefor_4411.R

/** View binding of res/layout/view_charging_checkout_bottomsheet_connector.xml. */
class ChargingCheckoutBottomsheetConnectorBinding private constructor(
    private val rootView: ConstraintLayout,
    @JvmField val iconView: ImageView,
    @JvmField val titleTextView: TextView,
    @JvmField val connectorsContainer: LinearLayout,
) : ViewBinding {

    override fun getRoot(): ConstraintLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ChargingCheckoutBottomsheetConnectorBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ChargingCheckoutBottomsheetConnectorBinding {
            // Inflates with attachToRoot false so that parent only supplies layout params and the
            // call returns the new root, not the parent; attaching happens on the next line.
            val root = inflater.inflate(R.layout.view_charging_checkout_bottomsheet_connector, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun bind(rootView: View): ChargingCheckoutBottomsheetConnectorBinding {
            // Each lookup searches the root's descendants and throws as soon as one returns null,
            // so later lookups are never reached after a failure.
            val iconView = ViewBindings.findChildViewById<ImageView>(rootView, R.id.iconView)
                ?: throw missing(rootView, R.id.iconView)
            val titleTextView = ViewBindings.findChildViewById<TextView>(rootView, R.id.titleTextView)
                ?: throw missing(rootView, R.id.titleTextView)
            val connectorsContainer = ViewBindings.findChildViewById<LinearLayout>(rootView, R.id.connectorsContainer)
                ?: throw missing(rootView, R.id.connectorsContainer)
            // The cast throws ClassCastException when the layout's root is not a ConstraintLayout.
            return ChargingCheckoutBottomsheetConnectorBinding(
                rootView as ConstraintLayout,
                iconView,
                titleTextView,
                connectorsContainer,
            )
        }

        /**
         * Builds the exception for the caller to throw; getResourceName turns the numeric ID into
         * its resource name for the message.
         */
        private fun missing(rootView: View, id: Int) =
            NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
    }
}
