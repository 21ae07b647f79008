/*
 * Binds the payment-methods registration layout, exposing only its toolbar over a LinearLayout
 * root. Inflate creates the tree without attaching, optionally adds it to the parent, and always
 * passes it to bind.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.landeto.mf4411.custom_view.Toolbar4411;
import marlon.mobilefor_4411.R;

/** View binding of res/layout/registration_payment_methods.xml. */
public final class RegistrationPaymentMethodsBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final Toolbar4411 toolbar;

    private RegistrationPaymentMethodsBinding(@NonNull LinearLayout rootView, @NonNull Toolbar4411 toolbar) {
        this.rootView = rootView;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RegistrationPaymentMethodsBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's XML layout params are left unused.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RegistrationPaymentMethodsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the inflater from attaching, so bind always receives the layout's
        // own root and not the parent. Attaching is done by addView.
        View root = inflater.inflate(R.layout.registration_payment_methods, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RegistrationPaymentMethodsBinding bind(@NonNull View rootView) {
        int id;
        // There is a single lookup. If the toolbar is absent, the break reaches the throw with id
        // still holding R.id.toolbar.
        missingId: {
            id = R.id.toolbar;
            Toolbar4411 toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            // The root must be a LinearLayout, or the cast throws ClassCastException. The toolbar
            // view must be of the declared toolbar type, or the assignment above fails the same
            // way.
            return new RegistrationPaymentMethodsBinding((LinearLayout) rootView, toolbar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
