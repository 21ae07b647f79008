/*
 * Binds one filter tile: a ChargingFilterButtonView with a label and a title beside it, under a
 * ConstraintLayout root. inflate hands its new root to bind, which resolves the three children by
 * ID and throws for the first one missing. The same IDs (button, titleTextView) also occur in
 * other bindings, so each lookup is scoped to this row's root.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.landeto.mf4411.features.core.charging.map.filter_bottomsheet.views.ChargingFilterButtonView
import marlon.mobilefor_4411.R

/** View binding of res/layout/view_charging_filter_item.xml. */
class ChargingFilterItemBinding private constructor(
    private val rootView: ConstraintLayout,
    @JvmField val button: ChargingFilterButtonView,
    @JvmField val label: TextView,
    @JvmField val titleTextView: TextView,
) : ViewBinding {

    override fun getRoot(): ConstraintLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ChargingFilterItemBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ChargingFilterItemBinding {
            // The parent is only used for layout params; the new root is returned so bind can
            // search inside it.
            val root = inflater.inflate(R.layout.view_charging_filter_item, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun bind(rootView: View): ChargingFilterItemBinding {
            // Finding a view under this ID that is not a ChargingFilterButtonView fails with
            // ClassCastException on assignment, not with the missing-view error.
            val button = ViewBindings.findChildViewById<ChargingFilterButtonView>(rootView, R.id.button)
                ?: throw missing(rootView, R.id.button)
            val label = ViewBindings.findChildViewById<TextView>(rootView, R.id.label)
                ?: throw missing(rootView, R.id.label)
            val titleTextView = ViewBindings.findChildViewById<TextView>(rootView, R.id.titleTextView)
                ?: throw missing(rootView, R.id.titleTextView)
            // The root cast fails with ClassCastException when the layout's top element is not a
            // ConstraintLayout.
            return ChargingFilterItemBinding(
                rootView as ConstraintLayout,
                button,
                label,
                titleTextView,
            )
        }

        /**
         * Returns the exception, which is then thrown by the caller; the ID is shown by resource
         * name.
         */
        private fun missing(rootView: View, id: Int) =
            NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
    }
}
