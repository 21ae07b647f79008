/*
 * Binds the loader button layout: a ConstraintLayout root holding a progress bar and a text.
 * inflate creates the views and passes the root to bind. bind looks up both children by id, and a
 * missing one stops binding with a NullPointerException naming it.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import marlon.mobilefor_4411.R

/** View binding of res/layout/view_loader_button.xml. */
class ViewLoaderButtonBinding private constructor(
    private val rootView: ConstraintLayout,
    @JvmField val progressBar: ProgressBar,
    @JvmField val text: TextView,
) : ViewBinding {

    override fun getRoot(): ConstraintLayout = rootView

    companion object {
        /**
         * With no parent, the inflater drops the root's layout_ attributes from the XML.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ViewLoaderButtonBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ViewLoaderButtonBinding {
            // Inflating with attach set to false and calling addView afterwards means the returned
            // view is always the layout root, never the parent.
            val root = inflater.inflate(R.layout.view_loader_button, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun bind(rootView: View): ViewLoaderButtonBinding {
            // Any other root type throws ClassCastException before any child is looked up.
            rootView as ConstraintLayout
            val progressBar = ViewBindings.findChildViewById<ProgressBar>(rootView, R.id.progress_bar)
                ?: throw missing(rootView, R.id.progress_bar)
            val text = ViewBindings.findChildViewById<TextView>(rootView, R.id.text)
                ?: throw missing(rootView, R.id.text)
            return ViewLoaderButtonBinding(rootView, progressBar, text)
        }

        private fun missing(rootView: View, id: Int) =
            NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
    }
}
