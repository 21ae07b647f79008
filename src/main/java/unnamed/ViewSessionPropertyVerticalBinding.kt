/*
 * Binds the vertical session property layout: arrow, error, hint, icon, label, value and a spacer
 * view named valueOnlyMargin, all under a ConstraintLayout root. inflate creates the layout
 * without letting the inflater attach it, adds it to parent only on request, and hands the root to
 * bind. bind looks up the seven children by id in declaration order. The first one absent throws a
 * NullPointerException naming its resource.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import marlon.mobilefor_4411.R

/** View binding of res/layout/view_session_property_vertical.xml. */
class ViewSessionPropertyVerticalBinding private constructor(
    private val rootView: ConstraintLayout,
    @JvmField val arrow: ImageView,
    @JvmField val error: TextView,
    @JvmField val hint: TextView,
    @JvmField val icon: ImageView,
    @JvmField val label: TextView,
    @JvmField val value: TextView,
    @JvmField val valueOnlyMargin: View,
) : ViewBinding {

    override fun getRoot(): ConstraintLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ViewSessionPropertyVerticalBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ViewSessionPropertyVerticalBinding {
            // The inflater does not attach; addView below does so only when attachToParent is true
            // and parent is not null.
            val root = inflater.inflate(R.layout.view_session_property_vertical, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun bind(rootView: View): ViewSessionPropertyVerticalBinding {
            // Throws ClassCastException for a root that is not a ConstraintLayout.
            rootView as ConstraintLayout
            val arrow = ViewBindings.findChildViewById<ImageView>(rootView, R.id.arrow)
                ?: throw missing(rootView, R.id.arrow)
            val error = ViewBindings.findChildViewById<TextView>(rootView, R.id.error)
                ?: throw missing(rootView, R.id.error)
            val hint = ViewBindings.findChildViewById<TextView>(rootView, R.id.hint)
                ?: throw missing(rootView, R.id.hint)
            val icon = ViewBindings.findChildViewById<ImageView>(rootView, R.id.icon)
                ?: throw missing(rootView, R.id.icon)
            val label = ViewBindings.findChildViewById<TextView>(rootView, R.id.label)
                ?: throw missing(rootView, R.id.label)
            val value = ViewBindings.findChildViewById<TextView>(rootView, R.id.value)
                ?: throw missing(rootView, R.id.value)
            val valueOnlyMargin = ViewBindings.findChildViewById<View>(rootView, R.id.value_only_margin)
                ?: throw missing(rootView, R.id.value_only_margin)
            // Arguments follow the constructor order; the root appears only once because no child
            // is the root.
            return ViewSessionPropertyVerticalBinding(rootView, arrow, error, hint, icon, label, value, valueOnlyMargin)
        }

        /**
         * The message uses getResourceName, so it shows the package, type and entry of the id that
         * was not found.
         */
        private fun missing(rootView: View, id: Int) =
            NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
    }
}
