/*
 * Binds the two buttons of the counter control. The layout is inflated straight into a given
 * parent, so that parent becomes the binding's root.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import marlon.mobilefor_4411.R

/** View binding of res/layout/counter_control.xml. */
class CounterControlBinding private constructor(
    private val rootView: ViewGroup,
    @JvmField val decreaseButton: TextView,
    @JvmField val increaseButton: TextView,
) : ViewBinding {

    override fun getRoot(): ViewGroup = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup): CounterControlBinding {
            // The two-argument inflate attaches the layout to parent at once, so the buttons are
            // looked up among parent's children and getRoot returns parent.
            inflater.inflate(R.layout.counter_control, parent)
            return bind(parent)
        }

        @JvmStatic
        fun bind(rootView: View): CounterControlBinding {
            // findChildViewById searches the root's children; an absent id makes bind throw
            // instead of returning a partial binding.
            val decreaseButton = ViewBindings.findChildViewById<TextView>(rootView, R.id.decrease_button)
                ?: throw missing(rootView, R.id.decrease_button)
            val increaseButton = ViewBindings.findChildViewById<TextView>(rootView, R.id.increase_button)
                ?: throw missing(rootView, R.id.increase_button)
            // Throws ClassCastException when the view passed in is not a ViewGroup.
            return CounterControlBinding(rootView as ViewGroup, decreaseButton, increaseButton)
        }

        private fun missing(rootView: View, id: Int) =
            NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
    }
}
