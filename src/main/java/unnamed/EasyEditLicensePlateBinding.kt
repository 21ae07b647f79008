/*
 * Gives typed access to the edit-license-plate screen's root and toolbar. inflate hands the new
 * root to bind, which casts it and finds the toolbar by id.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.view.ViewCompat
import androidx.viewbinding.ViewBinding
import com.landeto.mf4411.custom_view.Toolbar4411
import marlon.mobilefor_4411.R

/** View binding of res/layout/easy_edit_license_plate.xml. */
class EasyEditLicensePlateBinding private constructor(
    private val rootView: LinearLayout,
    @JvmField val toolbar: Toolbar4411
) : ViewBinding {

    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): EasyEditLicensePlateBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): EasyEditLicensePlateBinding {
            // Parent only supplies layout params. The add, if asked for, is done next, and the
            // layout's own root is kept.
            val root = inflater.inflate(R.layout.easy_edit_license_plate, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        /**
         * The cast runs before the lookup. requireViewById also checks rootView itself and throws
         * IllegalArgumentException when the id is absent.
         */
        @JvmStatic
        fun bind(rootView: View): EasyEditLicensePlateBinding = EasyEditLicensePlateBinding(
            rootView as LinearLayout,
            ViewCompat.requireViewById<Toolbar4411>(rootView, R.id.toolbar)
        )
    }
}

