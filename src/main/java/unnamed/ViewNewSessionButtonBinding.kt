/*
 * Binds the new-session button layout: a ConstraintLayout root with badge, compact badge, icon,
 * session colour and title views. The root is also exposed as cardBackground. bind resolves each
 * view through the local find helper, which throws a NullPointerException naming the first id it
 * cannot find.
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

/** View binding of res/layout/view_new_session_button.xml. */
class ViewNewSessionButtonBinding private constructor(
    private val rootView: ConstraintLayout,
    @JvmField val badgeView: TextView,
    @JvmField val cardBackground: ConstraintLayout,
    @JvmField val compactBadgeView: View,
    @JvmField val iconImage: ImageView,
    @JvmField val sessionColorView: View,
    @JvmField val titleText: TextView,
) : ViewBinding {

    override fun getRoot(): ConstraintLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ViewNewSessionButtonBinding {
            val root = inflater.inflate(R.layout.view_new_session_button, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun bind(rootView: View): ViewNewSessionButtonBinding {
            rootView as ConstraintLayout
            // T is taken from the constructor parameter each call fills.
            fun <T : View> find(id: Int): T = ViewBindings.findChildViewById<T>(rootView, id)
                ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
            // rootView is passed twice, as root and as cardBackground. Arguments are evaluated
            // left to right, so badgeView is checked first.
            return ViewNewSessionButtonBinding(
                rootView, find(R.id.badgeView), rootView, find(R.id.compactBadgeView), find(R.id.iconImage),
                find(R.id.sessionColorView), find(R.id.titleText),
            )
        }
    }
}
