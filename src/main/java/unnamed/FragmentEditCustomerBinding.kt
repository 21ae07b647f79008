/*
 * Binds the edit-customer form. bind casts the root to SwipeRefreshLayout and fetches the name,
 * email, address, country and phone views with requireViewById, throwing at the first missing id.
 * These views are exposed as fields, and getRoot gives the swipe-refresh root.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.core.view.ViewCompat
import androidx.viewbinding.ViewBinding
import com.google.android.material.textfield.TextInputEditText
import com.landeto.mf4411.custom_view.CountryPickerView
import com.landeto.mf4411.custom_view.PhonePickerView
import marlon.mobilefor_4411.R

/** View binding of res/layout/fragment_edit_customer.xml. */
class FragmentEditCustomerBinding private constructor(
    private val rootView: SwipeRefreshLayout,
    @JvmField val swipeRefreshLayout: SwipeRefreshLayout,
    @JvmField val firstNameInput: TextInputEditText,
    @JvmField val lastNameInput: TextInputEditText,
    @JvmField val email: LinearLayout,
    @JvmField val emailInput: TextInputEditText,
    @JvmField val streetInput: TextInputEditText,
    @JvmField val zipCodeInput: TextInputEditText,
    @JvmField val cityInput: TextInputEditText,
    @JvmField val countryPicker: CountryPickerView,
    @JvmField val phonePicker: PhonePickerView
) : ViewBinding {

    override fun getRoot(): SwipeRefreshLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): FragmentEditCustomerBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentEditCustomerBinding {
            // attachToRoot false makes inflate return the layout root, which the next line adds to
            // parent when asked.
            val root = inflater.inflate(R.layout.fragment_edit_customer, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        /**
         * The root cast runs first; a failed lookup throws IllegalArgumentException.
         */
        @JvmStatic
        fun bind(rootView: View): FragmentEditCustomerBinding = FragmentEditCustomerBinding(
            rootView as SwipeRefreshLayout,
            ViewCompat.requireViewById<SwipeRefreshLayout>(rootView, R.id.swipeRefreshLayout),
            ViewCompat.requireViewById<TextInputEditText>(rootView, R.id.firstNameInput),
            ViewCompat.requireViewById<TextInputEditText>(rootView, R.id.lastNameInput),
            ViewCompat.requireViewById<LinearLayout>(rootView, R.id.email),
            ViewCompat.requireViewById<TextInputEditText>(rootView, R.id.emailInput),
            ViewCompat.requireViewById<TextInputEditText>(rootView, R.id.streetInput),
            ViewCompat.requireViewById<TextInputEditText>(rootView, R.id.zipCodeInput),
            ViewCompat.requireViewById<TextInputEditText>(rootView, R.id.cityInput),
            ViewCompat.requireViewById<CountryPickerView>(rootView, R.id.countryPicker),
            ViewCompat.requireViewById<PhonePickerView>(rootView, R.id.phonePicker)
        )
    }
}

