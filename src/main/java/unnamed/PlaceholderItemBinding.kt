/*
 * Binds the placeholder row, which holds a title and a subtitle text view. Both inflate entry
 * points end in bind, which fails fast if either view is missing.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import marlon.mobilefor_4411.R

/** View binding of res/layout/placeholder_item.xml. */
class PlaceholderItemBinding private constructor(
    private val rootView: LinearLayout,
    @JvmField val tvTitle: TextView,
    @JvmField val tvSubtitle: TextView,
) : ViewBinding {

    override fun getRoot(): LinearLayout = rootView

    companion object {
        /**
         * This overload inflates without a parent, so the root has no parent layout params.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater): PlaceholderItemBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): PlaceholderItemBinding {
            // The layout is inflated against the parent for its layout params; adding it is up to
            // attachToParent.
            val root = inflater.inflate(R.layout.placeholder_item, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun bind(rootView: View): PlaceholderItemBinding {
            // A missing tv_title or tv_subtitle throws a NullPointerException that names the id.
            val tvTitle = ViewBindings.findChildViewById<TextView>(rootView, R.id.tv_title)
                ?: throw missing(rootView, R.id.tv_title)
            val tvSubtitle = ViewBindings.findChildViewById<TextView>(rootView, R.id.tv_subtitle)
                ?: throw missing(rootView, R.id.tv_subtitle)
            // The root must be a LinearLayout, or this cast throws ClassCastException.
            return PlaceholderItemBinding(
                rootView as LinearLayout,
                tvTitle,
                tvSubtitle
            )
        }

        private fun missing(rootView: View, id: Int) =
            NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
    }
}
