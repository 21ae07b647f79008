/*
 * Turns the fragment_notifications layout into typed view references for notification settings. It
 * holds a ComposeView, switch, label and time-picker trios for recurrent and before-end alerts,
 * and invoice and vehicle switches. It also holds two LinearLayout groups with their own switches
 * and a save button. inflate builds the tree, and bind fetches all sixteen children with
 * ViewCompat.requireViewById under a LinearLayout root. The binding holds references only and
 * keeps no state of its own.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.compose.ui.platform.ComposeView
import androidx.core.view.ViewCompat
import androidx.viewbinding.ViewBinding
import com.google.android.material.switchmaterial.SwitchMaterial
import com.landeto.mf4411.custom_view.TimePicker
import marlon.mobilefor_4411.R

/** View binding of res/layout/fragment_notifications.xml. */
class FragmentNotificationsBinding private constructor(
    private val rootView: LinearLayout,
    @JvmField val obstructionsComposeView: ComposeView,
    @JvmField val alertRecurrentSwitch: SwitchMaterial,
    @JvmField val labelAlertRecurrent: TextView,
    @JvmField val tpAlertRecurrent: TimePicker,
    @JvmField val alertBeforeEndSwitch: SwitchMaterial,
    @JvmField val labelAlertBeforeEnd: TextView,
    @JvmField val tpAlertBeforeEnd: TimePicker,
    @JvmField val invoiceNotificationsSwitch: SwitchMaterial,
    @JvmField val vehicleNotificationsSwitch: SwitchMaterial,
    @JvmField val vehicleNotificationsDescription: TextView,
    @JvmField val temporaryVehiclePushNotifications: LinearLayout,
    @JvmField val vehicleBgLocationNotificationsSwitch: SwitchMaterial,
    @JvmField val geofencedNotifications: LinearLayout,
    @JvmField val geofencedVehicleNotificationsSwitch: SwitchMaterial,
    @JvmField val geofencedVehicleBgLocationNotificationsSwitch: SwitchMaterial,
    @JvmField val saveButton: Button
) : ViewBinding {

    /**
     * Returns the view bind received, typed as LinearLayout, which is the binding's single way
     * into the tree.
     */
    override fun getRoot(): LinearLayout = rootView

    companion object {
        /**
         * Convenience overload: inflates without a parent, so the root gets no container layout
         * params and is never attached.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater): FragmentNotificationsBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentNotificationsBinding {
            // attachToRoot is always false here so that inflate returns the layout root, which
            // bind needs, instead of parent.
            val root = inflater.inflate(R.layout.fragment_notifications, parent, false)
            // Because of the safe call, attachToParent true with a null parent silently leaves the
            // root detached.
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        /**
         * The LinearLayout cast is checked before any lookup and throws ClassCastException if the
         * root is of another class. Lookups then follow constructor order from
         * obstructionsComposeView to saveButton, and the first absent id throws
         * IllegalArgumentException from requireViewById.
         */
        @JvmStatic
        fun bind(rootView: View): FragmentNotificationsBinding = FragmentNotificationsBinding(
            rootView as LinearLayout,
            ViewCompat.requireViewById<ComposeView>(rootView, R.id.obstructionsComposeView),
            ViewCompat.requireViewById<SwitchMaterial>(rootView, R.id.alertRecurrentSwitch),
            ViewCompat.requireViewById<TextView>(rootView, R.id.labelAlertRecurrent),
            ViewCompat.requireViewById<TimePicker>(rootView, R.id.tpAlertRecurrent),
            ViewCompat.requireViewById<SwitchMaterial>(rootView, R.id.alertBeforeEndSwitch),
            ViewCompat.requireViewById<TextView>(rootView, R.id.labelAlertBeforeEnd),
            ViewCompat.requireViewById<TimePicker>(rootView, R.id.tpAlertBeforeEnd),
            ViewCompat.requireViewById<SwitchMaterial>(rootView, R.id.invoiceNotificationsSwitch),
            ViewCompat.requireViewById<SwitchMaterial>(rootView, R.id.vehicleNotificationsSwitch),
            ViewCompat.requireViewById<TextView>(rootView, R.id.vehicleNotificationsDescription),
            ViewCompat.requireViewById<LinearLayout>(rootView, R.id.temporaryVehiclePushNotifications),
            ViewCompat.requireViewById<SwitchMaterial>(rootView, R.id.vehicleBgLocationNotificationsSwitch),
            ViewCompat.requireViewById<LinearLayout>(rootView, R.id.geofencedNotifications),
            ViewCompat.requireViewById<SwitchMaterial>(rootView, R.id.geofencedVehicleNotificationsSwitch),
            ViewCompat.requireViewById<SwitchMaterial>(rootView, R.id.geofencedVehicleBgLocationNotificationsSwitch),
            ViewCompat.requireViewById<Button>(rootView, R.id.saveButton)
        )
    }
}

