/*
 * Binds the server-switch screen's URL autocomplete field and its save and settings buttons. bind
 * uses View.requireViewById, which throws IllegalArgumentException rather than
 * NullPointerException when an id is not found.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AutoCompleteTextView
import android.widget.Button
import android.widget.LinearLayout
import androidx.viewbinding.ViewBinding
import marlon.mobilefor_4411.R

/** View binding of res/layout/activity_server_switch.xml. */
class ActivityServerSwitchBinding private constructor(
    private val rootView: LinearLayout,
    @JvmField val urlServerSwitchAutocompleteTextView: AutoCompleteTextView,
    @JvmField val serverSwitchSaveButton: Button,
    @JvmField val serverSwitchSettingsButton: Button,
) : ViewBinding {

    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ActivityServerSwitchBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ActivityServerSwitchBinding {
            val root = inflater.inflate(R.layout.activity_server_switch, parent, false)
            // A null parent leaves the root unattached even if attachToParent is true.
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun bind(rootView: View): ActivityServerSwitchBinding = ActivityServerSwitchBinding(
            rootView as LinearLayout,
            rootView.requireViewById<AutoCompleteTextView>(R.id.urlServerSwitchAutocompleteTextView),
            rootView.requireViewById<Button>(R.id.serverSwitchSaveButton),
            rootView.requireViewById<Button>(R.id.serverSwitchSettingsButton),
        )
    }
}
