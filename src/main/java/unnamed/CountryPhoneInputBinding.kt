/*
 * Binds the country phone input layout so that callers reach its views as typed fields. Either
 * inflate overload builds the view tree and passes it to bind. bind looks up every required child
 * and fails at the first one that is absent, so a caller never gets a partial binding.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import marlon.mobilefor_4411.R

/** View binding of res/layout/country_phone_input.xml. */
class CountryPhoneInputBinding private constructor(
    private val rootView: LinearLayout,
    @JvmField val arrowIcon: ImageView,
    @JvmField val callingCodeText: TextView,
    @JvmField val countryIconContainer: LinearLayout,
    @JvmField val countrySelector: LinearLayout,
    @JvmField val flagIcon: ImageView,
    @JvmField val inputContainer: LinearLayout,
    @JvmField val phoneInput: EditText,
    @JvmField val separator: View,
) : ViewBinding {

    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): CountryPhoneInputBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): CountryPhoneInputBinding {
            // Inflating with parent but with attachToRoot false lets parent supply the root's
            // layout params. The root is added afterwards only when attachToParent is true, and a
            // null parent attaches nothing.
            val root = inflater.inflate(R.layout.country_phone_input, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun bind(rootView: View): CountryPhoneInputBinding {
            // The cast throws ClassCastException for any other root type, and it smart-casts
            // rootView for the constructor call below.
            rootView as LinearLayout
            // Each lookup searches the root's children. The first absent id throws a
            // NullPointerException that names the resource, so a layout change that drops or
            // renames an id fails here at bind time.
            val arrowIcon = ViewBindings.findChildViewById<ImageView>(rootView, R.id.arrow_icon)
                ?: throw missing(rootView, R.id.arrow_icon)
            val callingCodeText = ViewBindings.findChildViewById<TextView>(rootView, R.id.calling_code_text)
                ?: throw missing(rootView, R.id.calling_code_text)
            val countryIconContainer = ViewBindings.findChildViewById<LinearLayout>(rootView, R.id.country_icon_container)
                ?: throw missing(rootView, R.id.country_icon_container)
            val countrySelector = ViewBindings.findChildViewById<LinearLayout>(rootView, R.id.country_selector)
                ?: throw missing(rootView, R.id.country_selector)
            val flagIcon = ViewBindings.findChildViewById<ImageView>(rootView, R.id.flag_icon)
                ?: throw missing(rootView, R.id.flag_icon)
            val phoneInput = ViewBindings.findChildViewById<EditText>(rootView, R.id.phone_input)
                ?: throw missing(rootView, R.id.phone_input)
            val separator = ViewBindings.findChildViewById<View>(rootView, R.id.separator)
                ?: throw missing(rootView, R.id.separator)
            // inputContainer receives the root itself, not a child that was looked up, so the same
            // LinearLayout is both getRoot() and inputContainer.
            return CountryPhoneInputBinding(rootView, arrowIcon, callingCodeText, countryIconContainer, countrySelector, flagIcon, rootView, phoneInput, separator)
        }

        /**
         * getResourceName turns the numeric id into its full name for the message, for example
         * <package>:id/phone_input.
         */
        private fun missing(rootView: View, id: Int) =
            NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
    }
}
