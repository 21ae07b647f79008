/*
 * Binds the vehicle list layout, giving its root FrameLayout and the add-vehicle button. Inflate
 * hands every new view tree to bind.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import androidx.core.view.ViewCompat
import androidx.viewbinding.ViewBinding
import marlon.mobilefor_4411.R

/** View binding of res/layout/pro_license_plates_list.xml. */
class ProLicensePlatesListBinding private constructor(
    private val rootView: FrameLayout,
    @JvmField val addVehicleButton: Button
) : ViewBinding {

    override fun getRoot(): FrameLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ProLicensePlatesListBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ProLicensePlatesListBinding {
            // Passing false means attaching happens only through addView, and never when the
            // parent is null.
            val root = inflater.inflate(R.layout.pro_license_plates_list, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        /**
         * requireViewById throws IllegalArgumentException when no addVehicleButton exists, instead
         * of the NullPointerException with a resource name that the other bindings throw.
         */
        @JvmStatic
        fun bind(rootView: View): ProLicensePlatesListBinding = ProLicensePlatesListBinding(
            rootView as FrameLayout,
            ViewCompat.requireViewById<Button>(rootView, R.id.addVehicleButton)
        )
    }
}

