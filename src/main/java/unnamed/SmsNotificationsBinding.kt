/*
 * Finds the layout's two checkboxes and its animated button container once, so screens reach them
 * as fields instead of looking each one up; every inflate variant ends in bind.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.FrameLayout
import androidx.core.view.ViewCompat
import androidx.viewbinding.ViewBinding
import com.landeto.mf4411.custom_view.ButtonContainerWithCheckmarkAnimationView
import marlon.mobilefor_4411.R

/** View binding of res/layout/sms_notifications.xml. */
class SmsNotificationsBinding private constructor(
    private val rootView: FrameLayout,
    @JvmField val confirmationCheckBox: CheckBox,
    @JvmField val notificationBillsCheckBox: CheckBox,
    @JvmField val buttonContainer: ButtonContainerWithCheckmarkAnimationView
) : ViewBinding {

    override fun getRoot(): FrameLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): SmsNotificationsBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): SmsNotificationsBinding {
            // Inflated without attaching, so the root still gets the parent's layout parameters;
            // it is added to the parent afterwards only when asked, and a null parent means no
            // layout parameters and no attach.
            val root = inflater.inflate(R.layout.sms_notifications, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        /**
         * The cast throws ClassCastException when the root is not a FrameLayout, and
         * requireViewById throws IllegalArgumentException for a missing id.
         */
        @JvmStatic
        fun bind(rootView: View): SmsNotificationsBinding = SmsNotificationsBinding(
            rootView as FrameLayout,
            ViewCompat.requireViewById<CheckBox>(rootView, R.id.confirmationCheckBox),
            ViewCompat.requireViewById<CheckBox>(rootView, R.id.notificationBillsCheckBox),
            ViewCompat.requireViewById<ButtonContainerWithCheckmarkAnimationView>(rootView, R.id.buttonContainer)
        )
    }
}

