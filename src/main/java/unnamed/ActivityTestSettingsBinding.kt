/*
 * Gives typed access to the inflated activity_test_settings layout, whose root is a FrameLayout.
 * Both inflate overloads end in bind, which only casts the root to FrameLayout. No child views are
 * looked up, so binding cannot fail on a missing id.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.viewbinding.ViewBinding
import marlon.mobilefor_4411.R

/** View binding of res/layout/activity_test_settings.xml: the navigation host of the developer settings. */
class ActivityTestSettingsBinding private constructor(
    private val rootView: FrameLayout,
) : ViewBinding {

    override fun getRoot(): FrameLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ActivityTestSettingsBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ActivityTestSettingsBinding {
            // Inflating with attachToParent false lets parent supply layout params without adding
            // the view. The view is added below only when asked, and a null parent skips that
            // step.
            val root = inflater.inflate(R.layout.activity_test_settings, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun bind(rootView: View): ActivityTestSettingsBinding = ActivityTestSettingsBinding(rootView as FrameLayout)
    }
}
