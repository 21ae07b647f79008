/*
 * Binds the registration e-mail layout, exposing the e-mail input and the next and skip buttons
 * over a LinearLayout root. Both inflate overloads end in bind, which looks up the views in a
 * fixed order and reports the first one that is missing.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.textfield.TextInputLayout;
import marlon.mobilefor_4411.R;

/** View binding of res/layout/registration_email.xml. */
public final class RegistrationEmailBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final TextInputLayout emailInputLayout;
    @NonNull
    public final Button nextButton;
    @NonNull
    public final Button skipButton;

    private RegistrationEmailBinding(@NonNull LinearLayout rootView, @NonNull TextInputLayout emailInputLayout, @NonNull Button nextButton, @NonNull Button skipButton) {
        this.rootView = rootView;
        this.emailInputLayout = emailInputLayout;
        this.nextButton = nextButton;
        this.skipButton = skipButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RegistrationEmailBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's layout params from XML are not applied.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RegistrationEmailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the inflater from attaching, so bind gets the layout's own root and
        // the parent only supplies layout params. When attachToParent is true, the view is then
        // added by hand, which needs a non-null parent.
        View root = inflater.inflate(R.layout.registration_email, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RegistrationEmailBinding bind(@NonNull View rootView) {
        int id;
        // Each step stores its id before the lookup, so a break leaves id holding the view that
        // was not found, and the throw after the block uses it.
        missingId: {
            id = R.id.emailInputLayout;
            TextInputLayout emailInputLayout = ViewBindings.findChildViewById(rootView, id);
            if (emailInputLayout == null) {
                break missingId;
            }
            id = R.id.nextButton;
            Button nextButton = ViewBindings.findChildViewById(rootView, id);
            if (nextButton == null) {
                break missingId;
            }
            id = R.id.skipButton;
            Button skipButton = ViewBindings.findChildViewById(rootView, id);
            if (skipButton == null) {
                break missingId;
            }
            // Reached only when all three views exist. The cast throws ClassCastException if the
            // root is not a LinearLayout.
            return new RegistrationEmailBinding((LinearLayout) rootView, emailInputLayout, nextButton, skipButton);
        }
        // For example, if emailInputLayout and nextButton exist but skipButton does not, id is
        // R.id.skipButton and the message ends with its full name, package:id/skipButton.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
