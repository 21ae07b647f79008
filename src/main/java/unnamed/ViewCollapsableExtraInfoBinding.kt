/*
 * Binds the collapsible extra info view: a header with an arrow icon above a description text.
 * inflate creates the layout and passes its root to bind. bind casts the root to ConstraintLayout
 * and resolves each child by id, throwing with the id's resource name when one is absent.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import marlon.mobilefor_4411.R

/** View binding of res/layout/view_collapsable_extra_info.xml. */
class ViewCollapsableExtraInfoBinding private constructor(
    private val rootView: ConstraintLayout,
    @JvmField val arrowIcon: ImageView,
    @JvmField val container: ConstraintLayout,
    @JvmField val descriptionText: TextView,
    @JvmField val header: LinearLayout,
) : ViewBinding {

    override fun getRoot(): ConstraintLayout = rootView

    companion object {
        /**
         * The one-argument inflate leaves the view detached and without layout params from a
         * parent.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ViewCollapsableExtraInfoBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ViewCollapsableExtraInfoBinding {
            val root = inflater.inflate(R.layout.view_collapsable_extra_info, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun bind(rootView: View): ViewCollapsableExtraInfoBinding {
            rootView as ConstraintLayout
            // Only three children are looked up, because container is not a child but the root
            // itself.
            val arrowIcon = ViewBindings.findChildViewById<ImageView>(rootView, R.id.arrow_icon)
                ?: throw missing(rootView, R.id.arrow_icon)
            val descriptionText = ViewBindings.findChildViewById<TextView>(rootView, R.id.description_text)
                ?: throw missing(rootView, R.id.description_text)
            val header = ViewBindings.findChildViewById<LinearLayout>(rootView, R.id.header)
                ?: throw missing(rootView, R.id.header)
            // rootView is passed twice, as the binding's root and as container, so both fields
            // refer to one view.
            return ViewCollapsableExtraInfoBinding(rootView, arrowIcon, rootView, descriptionText, header)
        }

        /**
         * The exception is built here and thrown at each lookup, so every failure names its own
         * missing id.
         */
        private fun missing(rootView: View, id: Int) =
            NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
    }
}
