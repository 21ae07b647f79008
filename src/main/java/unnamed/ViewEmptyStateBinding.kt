/*
 * Binds the empty state view: artwork, a title, a description and a button. inflate inflates the
 * layout and passes its root to bind. bind casts the root to ConstraintLayout and resolves the
 * four children by id, so a layout missing any of them fails as soon as the binding is made.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import marlon.mobilefor_4411.R

/** View binding of res/layout/view_empty_state.xml. */
class ViewEmptyStateBinding private constructor(
    private val rootView: ConstraintLayout,
    @JvmField val artwork: ImageView,
    @JvmField val button: Button,
    @JvmField val description: TextView,
    @JvmField val title: TextView,
) : ViewBinding {

    override fun getRoot(): ConstraintLayout = rootView

    companion object {
        /**
         * Inflates without a parent, so the view stays detached and gets no layout params from a
         * container.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ViewEmptyStateBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ViewEmptyStateBinding {
            val root = inflater.inflate(R.layout.view_empty_state, parent, false)
            // The root is inflated with attachToParent false so it receives the parent's layout
            // params. Attaching happens here, once, and only with a non-null parent.
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun bind(rootView: View): ViewEmptyStateBinding {
            // The cast must hold, since a different root type throws ClassCastException. After it,
            // rootView is smart-cast for the constructor.
            rootView as ConstraintLayout
            val artwork = ViewBindings.findChildViewById<ImageView>(rootView, R.id.artwork)
                ?: throw missing(rootView, R.id.artwork)
            val button = ViewBindings.findChildViewById<Button>(rootView, R.id.button)
                ?: throw missing(rootView, R.id.button)
            val description = ViewBindings.findChildViewById<TextView>(rootView, R.id.description)
                ?: throw missing(rootView, R.id.description)
            val title = ViewBindings.findChildViewById<TextView>(rootView, R.id.title)
                ?: throw missing(rootView, R.id.title)
            // Every field is non-null once this returns, because each lookup above either found
            // its view or threw.
            return ViewEmptyStateBinding(rootView, artwork, button, description, title)
        }

        /**
         * getResourceName turns the int id into its package:type/entry name for the message.
         */
        private fun missing(rootView: View, id: Int) =
            NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
    }
}
