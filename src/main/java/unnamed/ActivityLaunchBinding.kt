/*
 * Wraps the launch layout, whose only bound view is its FrameLayout root. bind therefore just
 * casts the given view and searches for no children.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.viewbinding.ViewBinding
import marlon.mobilefor_4411.R

/** View binding of res/layout/activity_launch.xml. */
class ActivityLaunchBinding private constructor(private val rootView: FrameLayout) : ViewBinding {

    override fun getRoot(): FrameLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ActivityLaunchBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ActivityLaunchBinding {
            val root = inflater.inflate(R.layout.activity_launch, parent, false)
            // The layout is inflated detached and added only on request, so bind always gets the
            // layout's own root. A null parent skips the add.
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun bind(rootView: View): ActivityLaunchBinding = ActivityLaunchBinding(rootView as FrameLayout)
    }
}
