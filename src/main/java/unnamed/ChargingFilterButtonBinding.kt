/*
 * Binds the filter button layout: a MaterialCardView with an icon inside, under a ConstraintLayout
 * root. inflate creates the view and hands it to bind, which requires both children and builds the
 * binding. A layout without either ID makes bind throw with that ID's resource name.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.google.android.material.card.MaterialCardView
import marlon.mobilefor_4411.R

/** View binding of res/layout/view_charging_filter_button.xml. */
class ChargingFilterButtonBinding private constructor(
    private val rootView: ConstraintLayout,
    @JvmField val button: MaterialCardView,
    @JvmField val icon: ImageView,
) : ViewBinding {

    override fun getRoot(): ConstraintLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ChargingFilterButtonBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ChargingFilterButtonBinding {
            // Inflating without attaching keeps the returned view as the button's own root; the
            // optional addView afterwards attaches it.
            val root = inflater.inflate(R.layout.view_charging_filter_button, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun bind(rootView: View): ChargingFilterButtonBinding {
            // The card is looked up first, so when both views are missing only its ID is reported.
            val button = ViewBindings.findChildViewById<MaterialCardView>(rootView, R.id.button)
                ?: throw missing(rootView, R.id.button)
            val icon = ViewBindings.findChildViewById<ImageView>(rootView, R.id.icon)
                ?: throw missing(rootView, R.id.icon)
            // Throws ClassCastException if the inflated root is not a ConstraintLayout.
            return ChargingFilterButtonBinding(
                rootView as ConstraintLayout,
                button,
                icon,
            )
        }

        /**
         * The message resolves the ID to its resource name through the root view's resources.
         */
        private fun missing(rootView: View, id: Int) =
            NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
    }
}
