/*
 * Turns the fragment_registration_activation_code layout into typed view references: resend and
 * submit buttons and a PinEntryView, under a SwipeRefreshLayout root that is also exposed as
 * swipeRefreshLayout. bind looks up the three children inside a labeled block. At the first absent
 * child it leaves the block and throws NullPointerException naming that id.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import marlon.mobilefor_4411.R;
import marlon.mobilefor_4411.core.widgets.PinEntryView;

/** View binding of res/layout/fragment_registration_activation_code.xml. */
public final class FragmentRegistrationActivationCodeBinding implements ViewBinding {
    @NonNull
    private final SwipeRefreshLayout rootView;
    @NonNull
    public final Button resendButton;
    @NonNull
    public final Button submitButton;
    /**
     * Same object as rootView: bind passes the cast root into both slots without a lookup.
     */
    @NonNull
    public final SwipeRefreshLayout swipeRefreshLayout;
    @NonNull
    public final PinEntryView verificationCode;

    private FragmentRegistrationActivationCodeBinding(@NonNull SwipeRefreshLayout rootView, @NonNull Button resendButton, @NonNull Button submitButton, @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull PinEntryView verificationCode) {
        this.rootView = rootView;
        this.resendButton = resendButton;
        this.submitButton = submitButton;
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.verificationCode = verificationCode;
    }

    @Override
    @NonNull
    public SwipeRefreshLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentRegistrationActivationCodeBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attach, so the root gets no container layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentRegistrationActivationCodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so inflate returns the layout root for bind rather than parent.
        View root = inflater.inflate(R.layout.fragment_registration_activation_code, parent, false);
        // parent is dereferenced directly, so attachToParent true requires a non-null parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentRegistrationActivationCodeBinding bind(@NonNull View rootView) {
        // id is updated before each lookup, so when the block is left it holds the id that found
        // nothing.
        int id;
        // break missingId skips the return and falls through to the throw below. The method
        // returns from inside the block only when every lookup succeeds.
        missingId: {
            id = R.id.resendButton;
            Button resendButton = ViewBindings.findChildViewById(rootView, id);
            if (resendButton == null) {
                break missingId;
            }
            id = R.id.submitButton;
            Button submitButton = ViewBindings.findChildViewById(rootView, id);
            if (submitButton == null) {
                break missingId;
            }
            id = R.id.verificationCode;
            PinEntryView verificationCode = ViewBindings.findChildViewById(rootView, id);
            if (verificationCode == null) {
                break missingId;
            }
            // The root is cast to SwipeRefreshLayout twice. A root of another class throws
            // ClassCastException only after all three lookups succeed.
            return new FragmentRegistrationActivationCodeBinding((SwipeRefreshLayout) rootView, resendButton, submitButton, (SwipeRefreshLayout) rootView, verificationCode);
        }
        // getResourceName renders the last tried id as package:id/entry for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
