/*
 * Binds the screen shown without location permission: a title, a description and an action button
 * under a ConstraintLayout root. The one-argument inflate delegates to the three-argument one,
 * which inflates and then calls bind. bind finds each child by id and throws a
 * NullPointerException for the first one missing, in the order action button, description, title.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import marlon.mobilefor_4411.R

/** View binding of res/layout/view_no_gps_permission.xml. */
class ViewNoGpsPermissionBinding private constructor(
    private val rootView: ConstraintLayout,
    @JvmField val actionButton: Button,
    @JvmField val descriptionText: TextView,
    @JvmField val titleText: TextView,
) : ViewBinding {

    override fun getRoot(): ConstraintLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ViewNoGpsPermissionBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ViewNoGpsPermissionBinding {
            // The view is inflated against parent but not attached by the inflater. addView
            // attaches it only on request, and never when parent is null.
            val root = inflater.inflate(R.layout.view_no_gps_permission, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun bind(rootView: View): ViewNoGpsPermissionBinding {
            // The root must be a ConstraintLayout or this throws ClassCastException.
            rootView as ConstraintLayout
            val actionButton = ViewBindings.findChildViewById<Button>(rootView, R.id.action_button)
                ?: throw missing(rootView, R.id.action_button)
            val descriptionText = ViewBindings.findChildViewById<TextView>(rootView, R.id.description_text)
                ?: throw missing(rootView, R.id.description_text)
            val titleText = ViewBindings.findChildViewById<TextView>(rootView, R.id.title_text)
                ?: throw missing(rootView, R.id.title_text)
            return ViewNoGpsPermissionBinding(rootView, actionButton, descriptionText, titleText)
        }

        /**
         * Shared by every lookup in bind, so every failure reads the same way apart from the id
         * name.
         */
        private fun missing(rootView: View, id: Int) =
            NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
    }
}
