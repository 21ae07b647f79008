/*
 * Holds the root ConstraintLayout of the map message layout, with its loader text and progress
 * bar. Both inflate overloads end in bind, which looks up each child by id.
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

/** View binding of res/layout/map_message.xml. */
class MapMessageBinding private constructor(
    private val rootView: ConstraintLayout,
    @JvmField val loaderText: TextView,
    @JvmField val progressBar: ProgressBar,
) : ViewBinding {

    override fun getRoot(): ConstraintLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): MapMessageBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): MapMessageBinding {
            // The layout is inflated without attaching and added by hand, so the binding is built
            // from the layout's own root either way.
            val root = inflater.inflate(R.layout.map_message, parent, false)
            // A null parent with attachToParent true is skipped without error.
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun bind(rootView: View): MapMessageBinding {
            // A root of any other type throws ClassCastException.
            rootView as ConstraintLayout
            val loaderText = ViewBindings.findChildViewById<TextView>(rootView, R.id.loader_text)
                ?: throw missing(rootView, R.id.loader_text)
            val progressBar = ViewBindings.findChildViewById<ProgressBar>(rootView, R.id.progress_bar)
                ?: throw missing(rootView, R.id.progress_bar)
            return MapMessageBinding(rootView, loaderText, progressBar)
        }

        /**
         * Builds the NullPointerException thrown when a required child is absent; the message
         * names the missing id's resource.
         */
        private fun missing(rootView: View, id: Int) =
            NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
    }
}
