/*
 * Binds the country picker view: a flag icon next to a country name. inflate inflates the layout
 * and passes its root to bind. bind casts the root to ConstraintLayout and looks up the two
 * children by id, throwing with the resource name of the first missing one.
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

/** View binding of res/layout/view_country_picker.xml. */
class ViewCountryPickerBinding private constructor(
    private val rootView: ConstraintLayout,
    @JvmField val container: ConstraintLayout,
    @JvmField val countryText: TextView,
    @JvmField val flagIcon: ImageView,
) : ViewBinding {

    override fun getRoot(): ConstraintLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ViewCountryPickerBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ViewCountryPickerBinding {
            val root = inflater.inflate(R.layout.view_country_picker, parent, false)
            // Because of the safe call, a null parent is never attached to, whatever
            // attachToParent says.
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun bind(rootView: View): ViewCountryPickerBinding {
            // If the layout's root type changes, the cast fails with ClassCastException before any
            // child is looked up.
            rootView as ConstraintLayout
            val countryText = ViewBindings.findChildViewById<TextView>(rootView, R.id.country_text)
                ?: throw missing(rootView, R.id.country_text)
            val flagIcon = ViewBindings.findChildViewById<ImageView>(rootView, R.id.flag_icon)
                ?: throw missing(rootView, R.id.flag_icon)
            // container and the binding's root are the same ConstraintLayout, passed twice.
            return ViewCountryPickerBinding(rootView, rootView, countryText, flagIcon)
        }

        private fun missing(rootView: View, id: Int) =
            NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
    }
}
