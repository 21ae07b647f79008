/*
 * Binds the rating test settings screen. inflate builds the view tree, and bind casts the root to
 * LinearLayout and resolves the toolbar, two texts and the reset button through required. required
 * turns a missing id into a NullPointerException that names the resource.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.landeto.mf4411.custom_view.Toolbar4411
import marlon.mobilefor_4411.R

/** View binding of res/layout/test_rating_settings.xml. */
class TestRatingSettingsBinding private constructor(
    private val rootView: LinearLayout,
    @JvmField val toolbar: Toolbar4411,
    @JvmField val nextSessionAmountText: TextView,
    @JvmField val sessionsCreatedText: TextView,
    @JvmField val resetButton: Button,
) : ViewBinding {

    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): TestRatingSettingsBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): TestRatingSettingsBinding {
            val root = inflater.inflate(R.layout.test_rating_settings, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun bind(rootView: View): TestRatingSettingsBinding = TestRatingSettingsBinding(
            rootView as LinearLayout,
            required(rootView, R.id.toolbar),
            required(rootView, R.id.nextSessionAmountText),
            required(rootView, R.id.sessionsCreatedText),
            required(rootView, R.id.resetButton),
        )

        /**
         * T is never given explicitly; it comes from the constructor parameter each call fills, so
         * a view with the right id but another class fails the cast in bind. getResourceName
         * yields the package:type/entry form, so a missing reset button reports the id entry
         * resetButton.
         */
        private fun <T : View> required(rootView: View, id: Int): T =
            rootView.findViewById<T>(id)
                ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
    }
}
