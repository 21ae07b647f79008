/*
 * Binds a layout whose root is itself the TextInputLayout. So textInputLayout and getRoot() return
 * the same view, and bind needs no child lookups.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.google.android.material.textfield.TextInputLayout
import marlon.mobilefor_4411.R

/** View binding of res/layout/material_edit_text.xml. */
class MaterialEditTextBinding private constructor(
    private val rootView: TextInputLayout,
    @JvmField val textInputLayout: TextInputLayout,
) : ViewBinding {

    override fun getRoot(): TextInputLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): MaterialEditTextBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): MaterialEditTextBinding {
            // Inflated unattached, then added to the parent only when attachToParent is true and
            // the parent is not null.
            val root = inflater.inflate(R.layout.material_edit_text, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun bind(rootView: View): MaterialEditTextBinding {
            // Throws ClassCastException when the view is not a TextInputLayout.
            rootView as TextInputLayout
            return MaterialEditTextBinding(rootView, rootView)
        }
    }
}
