/*
 * Binds the add-phone form to typed fields: inflate builds the view tree and hands it to bind,
 * which casts the root to LinearLayout and fetches every child by id before the binding exists.
 * Callers reach the number and name inputs, the credit input with its layout, the six switches and
 * the save button through the fields, and use getRoot for the whole view.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import androidx.core.view.ViewCompat
import androidx.viewbinding.ViewBinding
import com.google.android.material.switchmaterial.SwitchMaterial
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import marlon.mobilefor_4411.R

/** View binding of res/layout/fragment_add_phone.xml. */
class FragmentAddPhoneBinding private constructor(
    private val rootView: LinearLayout,
    @JvmField val msisdnInputLayout: TextInputLayout,
    @JvmField val msisdnInput: TextInputEditText,
    @JvmField val nameInput: TextInputEditText,
    @JvmField val creditSwitch: SwitchMaterial,
    @JvmField val creditInputLayout: TextInputLayout,
    @JvmField val creditInput: TextInputEditText,
    @JvmField val adminSwitch: SwitchMaterial,
    @JvmField val textsSwitch: SwitchMaterial,
    @JvmField val parkingSwitch: SwitchMaterial,
    @JvmField val ticketingSwitch: SwitchMaterial,
    @JvmField val chargingSwitch: SwitchMaterial,
    @JvmField val saveButton: Button
) : ViewBinding {

    override fun getRoot(): LinearLayout = rootView

    companion object {
        /**
         * With no parent, the root gets no layout params from a container and is not attached.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater): FragmentAddPhoneBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentAddPhoneBinding {
            // Inflates with attachToRoot false so the returned view is the layout root, not the
            // parent; the parent still supplies layout params.
            val root = inflater.inflate(R.layout.fragment_add_phone, parent, false)
            // When attachToParent is true but parent is null, nothing is added and no error is
            // raised.
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        /**
         * Arguments run left to right, so a root that is not a LinearLayout fails with
         * ClassCastException before any lookup. requireViewById throws IllegalArgumentException
         * for the first id it cannot find, and it also matches the root itself.
         */
        @JvmStatic
        fun bind(rootView: View): FragmentAddPhoneBinding = FragmentAddPhoneBinding(
            rootView as LinearLayout,
            ViewCompat.requireViewById<TextInputLayout>(rootView, R.id.msisdnInputLayout),
            ViewCompat.requireViewById<TextInputEditText>(rootView, R.id.msisdnInput),
            ViewCompat.requireViewById<TextInputEditText>(rootView, R.id.nameInput),
            ViewCompat.requireViewById<SwitchMaterial>(rootView, R.id.creditSwitch),
            ViewCompat.requireViewById<TextInputLayout>(rootView, R.id.creditInputLayout),
            ViewCompat.requireViewById<TextInputEditText>(rootView, R.id.creditInput),
            ViewCompat.requireViewById<SwitchMaterial>(rootView, R.id.adminSwitch),
            ViewCompat.requireViewById<SwitchMaterial>(rootView, R.id.textsSwitch),
            ViewCompat.requireViewById<SwitchMaterial>(rootView, R.id.parkingSwitch),
            ViewCompat.requireViewById<SwitchMaterial>(rootView, R.id.ticketingSwitch),
            ViewCompat.requireViewById<SwitchMaterial>(rootView, R.id.chargingSwitch),
            ViewCompat.requireViewById<Button>(rootView, R.id.saveButton)
        )
    }
}

