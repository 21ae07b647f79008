/*
 * Binds the map button layout's icon, badge and badge text. Unlike the other bindings, bind
 * accepts a root of any view type and looks up all three views before checking. It reports a
 * missing view with one message that names none of them.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import marlon.mobilefor_4411.R

/** View binding of res/layout/view_map_button.xml. */
class ViewMapButtonBinding private constructor(
    private val rootView: View,
    @JvmField val icon: ImageView,
    @JvmField val badgeView: View,
    @JvmField val badgeText: TextView,
) : ViewBinding {

    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ViewMapButtonBinding {
            // Only this three-argument inflate exists here; a null parent inflates the view
            // unattached.
            val root = inflater.inflate(R.layout.view_map_button, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun bind(rootView: View): ViewMapButtonBinding {
            val icon = ViewBindings.findChildViewById<ImageView>(rootView, R.id.icon)
            val badgeView = ViewBindings.findChildViewById<View>(rootView, R.id.badgeView)
            val badgeText = ViewBindings.findChildViewById<TextView>(rootView, R.id.badgeText)
            // Because all lookups run first, the error cannot tell which id failed.
            if (icon == null || badgeView == null || badgeText == null) {
                throw NullPointerException("Missing required view in view_map_button")
            }
            return ViewMapButtonBinding(rootView, icon, badgeView, badgeText)
        }
    }
}
