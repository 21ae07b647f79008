package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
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
            val root = inflater.inflate(R.layout.fragment_edit_customer, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun bind(rootView: View): FragmentEditCustomerBinding = FragmentEditCustomerBinding(
            rootView as SwipeRefreshLayout,
            rootView.findViewById(R.id.swipeRefreshLayout),
            rootView.findViewById(R.id.firstNameInput),
            rootView.findViewById(R.id.lastNameInput),
            rootView.findViewById(R.id.email),
            rootView.findViewById(R.id.emailInput),
            rootView.findViewById(R.id.streetInput),
            rootView.findViewById(R.id.zipCodeInput),
            rootView.findViewById(R.id.cityInput),
            rootView.findViewById(R.id.countryPicker),
            rootView.findViewById(R.id.phonePicker)
        )
    }
}

