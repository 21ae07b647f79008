/*
 * Wraps the password field layout, whose root view is itself the TextInputLayout. So the binding
 * has no child to look up, and passwordInputLayout is simply the root.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.google.android.material.textfield.TextInputLayout
import marlon.mobilefor_4411.R

/** View binding of res/layout/password_input.xml. */
class PasswordInputBinding private constructor(
    private val rootView: TextInputLayout,
    @JvmField val passwordInputLayout: TextInputLayout,
) : ViewBinding {

    override fun getRoot(): TextInputLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): PasswordInputBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): PasswordInputBinding {
            // Inflating without attaching lets the caller decide whether the parent keeps it.
            val root = inflater.inflate(R.layout.password_input, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun bind(rootView: View): PasswordInputBinding {
            // There is no id lookup here, so bind never throws a missing-view error. A root of
            // another type fails this cast instead.
            rootView as TextInputLayout
            // The root and passwordInputLayout are passed as the same object.
            return PasswordInputBinding(rootView, rootView)
        }
    }
}
