/*
 * Typed references to the edit-customer form, its card-code field, consent check box and save
 * button, resolved once in bind; inflate creates the layout and passes its root to bind, while
 * bind alone serves an already inflated view.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.LinearLayout
import androidx.core.view.ViewCompat
import androidx.viewbinding.ViewBinding
import com.google.android.material.textfield.TextInputEditText
import marlon.mobilefor_4411.R

/** View binding of res/layout/handi2park_edit_customer.xml. */
class Handi2parkEditCustomerBinding private constructor(
    private val rootView: LinearLayout,
    @JvmField val saveButton: Button,
    @JvmField val cardCodeInput: TextInputEditText,
    @JvmField val consentCheckBox: CheckBox
) : ViewBinding {

    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): Handi2parkEditCustomerBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): Handi2parkEditCustomerBinding {
            // The parent only supplies layout parameters here; adding happens on the next line, so
            // the binding's root stays the LinearLayout.
            val root = inflater.inflate(R.layout.handi2park_edit_customer, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        /**
         * Lookups run in argument order and stop at the first missing id with
         * IllegalArgumentException.
         */
        @JvmStatic
        fun bind(rootView: View): Handi2parkEditCustomerBinding = Handi2parkEditCustomerBinding(
            rootView as LinearLayout,
            ViewCompat.requireViewById<Button>(rootView, R.id.saveButton),
            ViewCompat.requireViewById<TextInputEditText>(rootView, R.id.cardCodeInput),
            ViewCompat.requireViewById<CheckBox>(rootView, R.id.consentCheckBox)
        )
    }
}

