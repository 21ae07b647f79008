/*
 * Binds the change-password layout. inflate creates the views, and bind casts the root to
 * FrameLayout and fetches the three password fields, the submit button and the notification card
 * by id, so a binding only exists when all of them are present.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import androidx.core.view.ViewCompat
import androidx.viewbinding.ViewBinding
import com.landeto.mf4411.custom_view.NotificationView
import marlon.mobilefor_4411.R
import marlon.mobilefor_4411.core.widgets.inputs.PasswordView

/** View binding of res/layout/fragment_change_password.xml. */
class FragmentChangePasswordBinding private constructor(
    private val rootView: FrameLayout,
    @JvmField val tiCurrentPassword: PasswordView,
    @JvmField val tiNewPassword: PasswordView,
    @JvmField val tiConfirmPassword: PasswordView,
    @JvmField val btnSubmit: Button,
    @JvmField val card: NotificationView
) : ViewBinding {

    override fun getRoot(): FrameLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): FragmentChangePasswordBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentChangePasswordBinding {
            // attachToRoot is false so the layout root is returned; the parent, when given, only
            // lends layout params until the next line adds the root.
            val root = inflater.inflate(R.layout.fragment_change_password, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        /**
         * requireViewById throws IllegalArgumentException on an id it cannot find, stopping at the
         * first one.
         */
        @JvmStatic
        fun bind(rootView: View): FragmentChangePasswordBinding = FragmentChangePasswordBinding(
            rootView as FrameLayout,
            ViewCompat.requireViewById<PasswordView>(rootView, R.id.tiCurrentPassword),
            ViewCompat.requireViewById<PasswordView>(rootView, R.id.tiNewPassword),
            ViewCompat.requireViewById<PasswordView>(rootView, R.id.tiConfirmPassword),
            ViewCompat.requireViewById<Button>(rootView, R.id.btnSubmit),
            ViewCompat.requireViewById<NotificationView>(rootView, R.id.card)
        )
    }
}

