/*
 * Binds the partner list row: it inflates or wraps the row layout and exposes its title text view.
 * Both inflate and bind run the same lookup, so a row built either way carries the same
 * references.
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

/** View binding of res/layout/item_partner.xml. */
class PartnerItemBinding private constructor(
    private val rootView: FrameLayout,
    @JvmField val title: TextView,
) : ViewBinding {

    override fun getRoot(): FrameLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): PartnerItemBinding {
            // The layout is inflated against the parent but not attached. The parent supplies
            // layout params, and attaching stays the caller's choice.
            val root = inflater.inflate(R.layout.item_partner, parent, false)
            if (attachToParent) parent?.addView(root)
            // bind does the view lookup for both entry points.
            return bind(root)
        }

        @JvmStatic
        fun bind(rootView: View): PartnerItemBinding {
            // If the layout has no view with this id, bind throws a NullPointerException that
            // names the missing resource.
            val title = ViewBindings.findChildViewById<TextView>(rootView, R.id.title)
                ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(R.id.title))
            // The root must be a FrameLayout, or the cast throws ClassCastException.
            return PartnerItemBinding(rootView as FrameLayout, title)
        }
    }
}
