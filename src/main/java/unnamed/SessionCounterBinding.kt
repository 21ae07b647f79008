/*
 * Builds the binding either by inflating session_counter or from an existing view. Both paths end
 * in bind, which checks the root type and finds time_text.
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

/** View binding of res/layout/session_counter.xml. */
class SessionCounterBinding private constructor(
    private val rootView: ConstraintLayout,
    @JvmField val timeText: TextView,
) : ViewBinding {

    override fun getRoot(): ConstraintLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): SessionCounterBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): SessionCounterBinding {
            // Inflated with attachToParent false, so the root comes back rather than the parent;
            // the parent still supplies layout params, and addView attaches the root afterwards
            // only when asked. A null parent with attachToParent true adds nothing.
            val root = inflater.inflate(R.layout.session_counter, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun bind(rootView: View): SessionCounterBinding {
            // Throws ClassCastException unless the root is a ConstraintLayout; the cast also types
            // rootView as that class for the rest of bind.
            rootView as ConstraintLayout
            val timeText = ViewBindings.findChildViewById<TextView>(rootView, R.id.time_text)
                ?: throw missing(rootView, R.id.time_text)
            return SessionCounterBinding(rootView, timeText)
        }

        private fun missing(rootView: View, id: Int) =
            NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
    }
}
