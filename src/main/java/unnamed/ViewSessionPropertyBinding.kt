/*
 * Binds the session property row's arrow, container, divider, image, label and value. Unlike most
 * bindings here, its inflate attaches the layout straight into the given parent and then binds
 * that parent. The binding's root is therefore the parent itself, and the row's views are found
 * beneath it. bind throws a NullPointerException naming the first id not found.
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

/** View binding of res/layout/view_session_property.xml. */
class ViewSessionPropertyBinding private constructor(
    private val rootView: ViewGroup,
    @JvmField val arrowImage: ImageView,
    @JvmField val container: ConstraintLayout,
    @JvmField val divider: View,
    @JvmField val image: ImageView,
    @JvmField val labelText: TextView,
    @JvmField val valueText: TextView,
) : ViewBinding {

    override fun getRoot(): ViewGroup = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup): ViewSessionPropertyBinding {
            // With a non-null parent this attaches the inflated views to parent at once, so parent
            // must not be null.
            inflater.inflate(R.layout.view_session_property, parent)
            // Binding parent, not the inflated view, makes the caller's ViewGroup the binding
            // root.
            return bind(parent)
        }

        @JvmStatic
        fun bind(rootView: View): ViewSessionPropertyBinding {
            val arrowImage = ViewBindings.findChildViewById<ImageView>(rootView, R.id.arrow_image)
                ?: throw missing(rootView, R.id.arrow_image)
            val container = ViewBindings.findChildViewById<ConstraintLayout>(rootView, R.id.container)
                ?: throw missing(rootView, R.id.container)
            val divider = ViewBindings.findChildViewById<View>(rootView, R.id.divider)
                ?: throw missing(rootView, R.id.divider)
            val image = ViewBindings.findChildViewById<ImageView>(rootView, R.id.image)
                ?: throw missing(rootView, R.id.image)
            val labelText = ViewBindings.findChildViewById<TextView>(rootView, R.id.label_text)
                ?: throw missing(rootView, R.id.label_text)
            val valueText = ViewBindings.findChildViewById<TextView>(rootView, R.id.value_text)
                ?: throw missing(rootView, R.id.value_text)
            // Casts only after every lookup has succeeded. The root is exposed as a plain
            // ViewGroup because it is whatever parent the caller gave.
            return ViewSessionPropertyBinding(rootView as ViewGroup, arrowImage, container, divider, image, labelText, valueText)
        }

        private fun missing(rootView: View, id: Int) =
            NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
    }
}
