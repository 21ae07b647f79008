/*
 * Binds a two-option toggle laid out inside a given parent: two text options between a left and a
 * right FrameLayout container. inflate adds the layout's views to parent and binds parent itself,
 * so getRoot returns that parent.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import marlon.mobilefor_4411.R

/** View binding of res/layout/toggle_button_view.xml. */
class ToggleButtonViewBinding private constructor(
    private val rootView: ViewGroup,
    @JvmField val lhsContainer: FrameLayout,
    @JvmField val optionA: TextView,
    @JvmField val optionB: TextView,
    @JvmField val rhsContainer: FrameLayout,
) : ViewBinding {

    override fun getRoot(): ViewGroup = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup): ToggleButtonViewBinding {
            // A non-null parent makes attachToRoot default to true, so the views end up inside
            // parent.
            inflater.inflate(R.layout.toggle_button_view, parent)
            return bind(parent)
        }

        /**
         * Each lookup throws a NullPointerException naming the missing id. A root that is not a
         * ViewGroup fails the first lookup, lhs_container, before the cast.
         */
        @JvmStatic
        fun bind(rootView: View): ToggleButtonViewBinding {
            val lhsContainer = ViewBindings.findChildViewById<FrameLayout>(rootView, R.id.lhs_container)
                ?: throw missing(rootView, R.id.lhs_container)
            val optionA = ViewBindings.findChildViewById<TextView>(rootView, R.id.option_a)
                ?: throw missing(rootView, R.id.option_a)
            val optionB = ViewBindings.findChildViewById<TextView>(rootView, R.id.option_b)
                ?: throw missing(rootView, R.id.option_b)
            val rhsContainer = ViewBindings.findChildViewById<FrameLayout>(rootView, R.id.rhs_container)
                ?: throw missing(rootView, R.id.rhs_container)
            // rootView may be any ViewGroup; no particular layout class is required.
            return ToggleButtonViewBinding(rootView as ViewGroup, lhsContainer, optionA, optionB, rhsContainer)
        }

        private fun missing(rootView: View, id: Int) =
            NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
    }
}
