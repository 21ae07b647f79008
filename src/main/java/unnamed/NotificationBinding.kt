/*
 * Binds the notification layout's icon, title and message views, and exposes the root
 * ConstraintLayout both as root and as background. inflate builds the tree, and bind checks each
 * required child, throwing if one is missing.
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

/** View binding of res/layout/notification.xml. */
class NotificationBinding private constructor(
    private val rootView: ConstraintLayout,
    @JvmField val background: ConstraintLayout,
    @JvmField val icon: ImageView,
    @JvmField val message: TextView,
    @JvmField val title: TextView,
) : ViewBinding {

    override fun getRoot(): ConstraintLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): NotificationBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): NotificationBinding {
            // The layout is inflated unattached, so a parent only supplies layout params, and
            // attaching happens only when it is asked for.
            val root = inflater.inflate(R.layout.notification, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun bind(rootView: View): NotificationBinding {
            // The cast comes first, so a root of another type fails before any lookup; from here
            // on, rootView is a ConstraintLayout.
            rootView as ConstraintLayout
            // The lookups run in the order icon, message, title, and the first one that is missing
            // is the one reported.
            val icon = ViewBindings.findChildViewById<ImageView>(rootView, R.id.icon)
                ?: throw missing(rootView, R.id.icon)
            val message = ViewBindings.findChildViewById<TextView>(rootView, R.id.message)
                ?: throw missing(rootView, R.id.message)
            val title = ViewBindings.findChildViewById<TextView>(rootView, R.id.title)
                ?: throw missing(rootView, R.id.title)
            // The root fills both rootView and background. findChildViewById searches only below
            // the root, so the root itself is bound directly.
            return NotificationBinding(rootView, rootView, icon, message, title)
        }

        private fun missing(rootView: View, id: Int) =
            NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
    }
}
