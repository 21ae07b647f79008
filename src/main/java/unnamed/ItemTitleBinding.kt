/*
 * View binding for the title row. inflate creates the row from its layout, and bind finds its one
 * TextView below the root. A missing TextView throws a NullPointerException with the id's resource
 * name. Only the three-argument inflate exists, so callers pass a parent, or null, explicitly.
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

/** View binding of res/layout/item_title.xml. */
class ItemTitleBinding private constructor(
    private val rootView: FrameLayout,
    @JvmField val tvTitle: TextView,
) : ViewBinding {

    override fun getRoot(): FrameLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ItemTitleBinding {
            val root = inflater.inflate(R.layout.item_title, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun bind(rootView: View): ItemTitleBinding {
            val tvTitle = ViewBindings.findChildViewById<TextView>(rootView, R.id.tvTitle)
                ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(R.id.tvTitle))
            // The cast to FrameLayout runs after the lookup, so a missing title is reported before
            // a wrong root type.
            return ItemTitleBinding(rootView as FrameLayout, tvTitle)
        }
    }
}
