/*
 * Resolves the login views once from the inflated layout: the phone input, password field,
 * new-account button, reset-password text, a notification view, a Compose host and a disclaimer
 * text. inflate builds the tree detached and hands its root to bind. bind looks each id up among
 * the root's descendants in a fixed order. It either returns a binding with every field non-null
 * or throws a NullPointerException naming the first missing id.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.landeto.mf4411.custom_view.NotificationView;

import marlon.mobilefor_4411.R;
import marlon.mobilefor_4411.core.widgets.inputs.CountryPhoneTextInputLayout;
import marlon.mobilefor_4411.core.widgets.inputs.PasswordView;

/** View binding of res/layout/activity_login.xml. */
public final class ActivityLoginBinding implements ViewBinding {
    /**
     * Typed as FrameLayout so getRoot can return the concrete root without a cast by the caller.
     */
    @NonNull
    private final FrameLayout rootView;
    @NonNull
    public final Button buttonNewAccount;
    /**
     * Host for Compose content inside this view-based layout.
     */
    @NonNull
    public final ComposeView composeView;
    @NonNull
    public final NotificationView notificationView;
    @NonNull
    public final PasswordView passwordView;
    @NonNull
    public final CountryPhoneTextInputLayout phone;
    @NonNull
    public final TextView tvGoogleRecaptchaDisclaimer;
    @NonNull
    public final TextView tvResetPassword;

    private ActivityLoginBinding(@NonNull FrameLayout rootView, @NonNull Button buttonNewAccount,
            @NonNull ComposeView composeView, @NonNull NotificationView notificationView,
            @NonNull PasswordView passwordView, @NonNull CountryPhoneTextInputLayout phone,
            @NonNull TextView tvGoogleRecaptchaDisclaimer, @NonNull TextView tvResetPassword) {
        this.rootView = rootView;
        this.buttonNewAccount = buttonNewAccount;
        this.composeView = composeView;
        this.notificationView = notificationView;
        this.passwordView = passwordView;
        this.phone = phone;
        this.tvGoogleRecaptchaDisclaimer = tvGoogleRecaptchaDisclaimer;
        this.tvResetPassword = tvResetPassword;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's layout_ attributes produce no layout params until it is added
        // to a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Attaching here with true would make inflate return the parent, not this root. Passing
        // false and adding by hand keeps bind working on the layout's own root.
        View root = inflater.inflate(R.layout.activity_login, parent, false);
        if (attachToParent) {
            // Requires a non-null parent whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityLoginBinding bind(@NonNull View rootView) {
        // Updated before every lookup, so after a break it names the view that was not found.
        int id;
        // Any break leaves this block for the throw below; the return is reached only once all
        // seven lookups succeed.
        missingId: {
            id = R.id.buttonNewAccount;
            Button buttonNewAccount = ViewBindings.findChildViewById(rootView, id);
            if (buttonNewAccount == null) {
                break missingId;
            }
            id = R.id.composeView;
            ComposeView composeView = ViewBindings.findChildViewById(rootView, id);
            if (composeView == null) {
                break missingId;
            }
            id = R.id.notificationView;
            NotificationView notificationView = ViewBindings.findChildViewById(rootView, id);
            if (notificationView == null) {
                break missingId;
            }
            id = R.id.passwordView;
            PasswordView passwordView = ViewBindings.findChildViewById(rootView, id);
            if (passwordView == null) {
                break missingId;
            }
            id = R.id.phone;
            // The generic result is cast on assignment, so a view of another class under this id
            // throws ClassCastException rather than the NullPointerException below.
            CountryPhoneTextInputLayout phone = ViewBindings.findChildViewById(rootView, id);
            if (phone == null) {
                break missingId;
            }
            id = R.id.tvGoogleRecaptchaDisclaimer;
            TextView tvGoogleRecaptchaDisclaimer = ViewBindings.findChildViewById(rootView, id);
            if (tvGoogleRecaptchaDisclaimer == null) {
                break missingId;
            }
            id = R.id.tvResetPassword;
            TextView tvResetPassword = ViewBindings.findChildViewById(rootView, id);
            if (tvResetPassword == null) {
                break missingId;
            }
            // The cast requires the layout's root to be a FrameLayout.
            return new ActivityLoginBinding((FrameLayout) rootView, buttonNewAccount, composeView,
                    notificationView, passwordView, phone, tvGoogleRecaptchaDisclaimer, tvResetPassword);
        }
        // For example, if only passwordView is absent, id still holds R.id.passwordView and the
        // message ends with id/passwordView.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
