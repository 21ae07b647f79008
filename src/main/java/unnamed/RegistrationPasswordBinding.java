/*
 * Binds the password step layout: a title, a complete button and two PasswordView fields, one for
 * the password and one for repeating it, under a ScrollView root. Both inflate overloads create
 * the tree detached and pass it to bind. Bind resolves the four views in order and throws for the
 * first one missing, naming its resource.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import marlon.mobilefor_4411.R;
import marlon.mobilefor_4411.core.widgets.inputs.PasswordView;

/** View binding of res/layout/registration_password.xml. */
public final class RegistrationPasswordBinding implements ViewBinding {
    @NonNull
    private final ScrollView rootView;
    @NonNull
    public final TextView chooseAPasswordTitleTv;
    @NonNull
    public final Button completeBtn;
    @NonNull
    public final PasswordView passwordView;
    @NonNull
    public final PasswordView repeatPassword;

    private RegistrationPasswordBinding(@NonNull ScrollView rootView, @NonNull TextView chooseAPasswordTitleTv, @NonNull Button completeBtn, @NonNull PasswordView passwordView, @NonNull PasswordView repeatPassword) {
        this.rootView = rootView;
        this.chooseAPasswordTitleTv = chooseAPasswordTitleTv;
        this.completeBtn = completeBtn;
        this.passwordView = passwordView;
        this.repeatPassword = repeatPassword;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static RegistrationPasswordBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's layout params from XML are not applied.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RegistrationPasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false means the inflater returns the layout's own root for bind. Attaching
        // happens below only when asked, and a true attachToParent with a null parent fails at
        // addView.
        View root = inflater.inflate(R.layout.registration_password, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RegistrationPasswordBinding bind(@NonNull View rootView) {
        int id;
        // id is set before every lookup, so when a lookup returns null the break leaves id naming
        // that view.
        missingId: {
            id = R.id.chooseAPasswordTitleTv;
            TextView chooseAPasswordTitleTv = ViewBindings.findChildViewById(rootView, id);
            if (chooseAPasswordTitleTv == null) {
                break missingId;
            }
            id = R.id.completeBtn;
            Button completeBtn = ViewBindings.findChildViewById(rootView, id);
            if (completeBtn == null) {
                break missingId;
            }
            id = R.id.passwordView;
            PasswordView passwordView = ViewBindings.findChildViewById(rootView, id);
            if (passwordView == null) {
                break missingId;
            }
            id = R.id.repeatPassword;
            PasswordView repeatPassword = ViewBindings.findChildViewById(rootView, id);
            if (repeatPassword == null) {
                break missingId;
            }
            // All four lookups succeeded at this point. The cast requires the layout's root to be
            // a ScrollView.
            return new RegistrationPasswordBinding((ScrollView) rootView, chooseAPasswordTitleTv, completeBtn, passwordView, repeatPassword);
        }
        // For example, with chooseAPasswordTitleTv and completeBtn present but passwordView
        // absent, the block stops at the third step and the message names passwordView.
        // repeatPassword is then never searched.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
