/*
 * Gives typed access to the license-plate list screen's toolbar, add button and notification view.
 * inflate passes the new root to bind, which casts it to FrameLayout and finds each child by id.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import androidx.core.view.ViewCompat
import androidx.viewbinding.ViewBinding
import com.landeto.mf4411.custom_view.NotificationView
import com.landeto.mf4411.custom_view.Toolbar4411
import marlon.mobilefor_4411.R

/** View binding of res/layout/easy_license_plate_list.xml. */
class EasyLicensePlateListBinding private constructor(
    private val rootView: FrameLayout,
    @JvmField val toolbar: Toolbar4411,
    @JvmField val addNewLicensePlateButton: Button,
    @JvmField val notificationView: NotificationView
) : ViewBinding {

    /**
     * Narrowed to FrameLayout so callers can treat the root as a layout without a cast.
     */
    override fun getRoot(): FrameLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): EasyLicensePlateListBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): EasyLicensePlateListBinding {
            // Parent only supplies layout params. Attaching, if asked for, follows, and the
            // layout's own root is bound.
            val root = inflater.inflate(R.layout.easy_license_plate_list, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        /**
         * Arguments are evaluated in order: the root cast first, then toolbar, button and
         * notification view. The first absent id throws IllegalArgumentException, and the rest are
         * never looked up.
         */
        @JvmStatic
        fun bind(rootView: View): EasyLicensePlateListBinding = EasyLicensePlateListBinding(
            rootView as FrameLayout,
            ViewCompat.requireViewById<Toolbar4411>(rootView, R.id.toolbar),
            ViewCompat.requireViewById<Button>(rootView, R.id.addNewLicensePlateButton),
            ViewCompat.requireViewById<NotificationView>(rootView, R.id.notificationView)
        )
    }
}

