/*
 * Binds the licence-plate editing layout, which exposes only its root FrameLayout. Inflate always
 * routes through bind, and bind checks nothing but the root's type.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.viewbinding.ViewBinding
import marlon.mobilefor_4411.R

/** View binding of res/layout/pro_edit_license_plate.xml. */
class ProEditLicensePlateBinding private constructor(
    private val rootView: FrameLayout
) : ViewBinding {

    override fun getRoot(): FrameLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ProEditLicensePlateBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ProEditLicensePlateBinding {
            // Passing false means only the addView below attaches the view, and only when a parent
            // is given.
            val root = inflater.inflate(R.layout.pro_edit_license_plate, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        /**
         * Throws ClassCastException when the root view is not a FrameLayout.
         */
        @JvmStatic
        fun bind(rootView: View): ProEditLicensePlateBinding = ProEditLicensePlateBinding(
            rootView as FrameLayout
        )
    }
}

