/*
 * Gives typed access to the license plate layout's views. inflate builds the layout and hands its
 * root to bind. bind finds the country text, plate text and plate background by id, and fails with
 * a NullPointerException naming the first id it cannot find. The root FrameLayout is exposed both
 * as root and as border.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import marlon.mobilefor_4411.R

/** View binding of res/layout/view_license_plate.xml. */
class ViewLicensePlateBinding private constructor(
    private val rootView: FrameLayout,
    @JvmField val border: FrameLayout,
    @JvmField val countryText: TextView,
    @JvmField val licensePlateText: TextView,
    @JvmField val plateBackground: LinearLayout,
) : ViewBinding {

    override fun getRoot(): FrameLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ViewLicensePlateBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ViewLicensePlateBinding {
            // Inflating against parent without attaching gives the root layout params for parent's
            // layout type. Attaching, if asked, is a separate step, and a null parent adds
            // nothing.
            val root = inflater.inflate(R.layout.view_license_plate, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun bind(rootView: View): ViewLicensePlateBinding {
            // Throws ClassCastException unless the root is a FrameLayout; after this line the root
            // is typed as one.
            rootView as FrameLayout
            val countryText = ViewBindings.findChildViewById<TextView>(rootView, R.id.country_text)
                ?: throw missing(rootView, R.id.country_text)
            val licensePlateText = ViewBindings.findChildViewById<TextView>(rootView, R.id.license_plate_text)
                ?: throw missing(rootView, R.id.license_plate_text)
            val plateBackground = ViewBindings.findChildViewById<LinearLayout>(rootView, R.id.plate_background)
                ?: throw missing(rootView, R.id.plate_background)
            return ViewLicensePlateBinding(rootView, rootView, countryText, licensePlateText, plateBackground)
        }

        /**
         * The message carries the full resource name of the id, in the form package:type/entry.
         */
        private fun missing(rootView: View, id: Int) =
            NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
    }
}
