/*
 * View binding for the language picker. inflate builds the layout, and bind fetches the radio
 * group and the save button by id. bind throws if either is missing or if the root is not a
 * LinearLayout.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.RadioGroup
import androidx.core.view.ViewCompat
import androidx.viewbinding.ViewBinding
import marlon.mobilefor_4411.R

/** View binding of res/layout/language_picker.xml. */
class LanguagePickerBinding private constructor(
    private val rootView: LinearLayout,
    @JvmField val radioGroup: RadioGroup,
    @JvmField val saveButton: Button
) : ViewBinding {

    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): LanguagePickerBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): LanguagePickerBinding {
            // attachToRoot false keeps the returned view the picker itself. Attaching is done by
            // hand, and only with a non-null parent.
            val root = inflater.inflate(R.layout.language_picker, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun bind(rootView: View): LanguagePickerBinding = LanguagePickerBinding(
            rootView as LinearLayout,
            ViewCompat.requireViewById<RadioGroup>(rootView, R.id.radioGroup),
            ViewCompat.requireViewById<Button>(rootView, R.id.saveButton)
        )
    }
}

