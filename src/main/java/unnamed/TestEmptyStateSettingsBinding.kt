/*
 * Binds the empty-state test settings screen. The inflate overloads build the view tree and pass
 * its root to bind, which casts the root to LinearLayout and fetches the toolbar and three check
 * boxes by id. All construction goes through bind, so a layout missing one of these ids fails when
 * the binding is created, not later when a field is read.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.viewbinding.ViewBinding
import com.landeto.mf4411.custom_view.Toolbar4411
import marlon.mobilefor_4411.R
import marlon.mobilefor_4411.core.widgets.inputs.custom.CheckBoxBlockView

/** View binding of res/layout/test_empty_state_settings.xml. */
class TestEmptyStateSettingsBinding private constructor(
    private val rootView: LinearLayout,
    @JvmField val toolbar: Toolbar4411,
    @JvmField val currentSessionCheckBox: CheckBoxBlockView,
    @JvmField val historySessionCheckBox: CheckBoxBlockView,
    @JvmField val anprGaragesCheckBox: CheckBoxBlockView,
) : ViewBinding {

    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): TestEmptyStateSettingsBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): TestEmptyStateSettingsBinding {
            // Inflating against parent gives the root that parent's layout params, but adding it
            // is left to the next line. With attachToParent false, nothing is added.
            val root = inflater.inflate(R.layout.test_empty_state_settings, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        /**
         * requireViewById throws IllegalArgumentException for a missing id. The LinearLayout cast
         * is the first argument, so it is checked before any lookup.
         */
        @JvmStatic
        fun bind(rootView: View): TestEmptyStateSettingsBinding = TestEmptyStateSettingsBinding(
            rootView as LinearLayout,
            rootView.requireViewById<Toolbar4411>(R.id.toolbar),
            rootView.requireViewById<CheckBoxBlockView>(R.id.currentSessionCheckBox),
            rootView.requireViewById<CheckBoxBlockView>(R.id.historySessionCheckBox),
            rootView.requireViewById<CheckBoxBlockView>(R.id.anprGaragesCheckBox),
        )
    }
}
