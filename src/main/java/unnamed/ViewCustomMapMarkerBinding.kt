/*
 * Binds the custom map marker view with its marker icon and b2cTextView. inflate inflates the
 * layout and hands its root to bind. bind casts the root and resolves both children by id; a
 * missing id throws a NullPointerException naming the resource.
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

/** View binding of res/layout/view_custom_map_marker.xml. */
class ViewCustomMapMarkerBinding private constructor(
    private val rootView: ConstraintLayout,
    @JvmField val b2cTextView: TextView,
    @JvmField val markerIcon: ImageView,
) : ViewBinding {

    override fun getRoot(): ConstraintLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ViewCustomMapMarkerBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ViewCustomMapMarkerBinding {
            // attachToParent false here lets the parent's layout params apply to the root, while
            // the caller decides on attaching through the line below.
            val root = inflater.inflate(R.layout.view_custom_map_marker, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun bind(rootView: View): ViewCustomMapMarkerBinding {
            rootView as ConstraintLayout
            // b2cTextView is checked first, so if both ids are missing the message names it.
            val b2cTextView = ViewBindings.findChildViewById<TextView>(rootView, R.id.b2c_text_view)
                ?: throw missing(rootView, R.id.b2c_text_view)
            val markerIcon = ViewBindings.findChildViewById<ImageView>(rootView, R.id.marker_icon)
                ?: throw missing(rootView, R.id.marker_icon)
            return ViewCustomMapMarkerBinding(rootView, b2cTextView, markerIcon)
        }

        private fun missing(rootView: View, id: Int) =
            NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
    }
}
