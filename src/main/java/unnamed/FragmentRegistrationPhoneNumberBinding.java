/*
 * Turns the fragment_registration_phone_number layout into typed view references under a
 * ScrollView root: a description text, a CountryPhoneTextInputLayout, privacy and terms checkboxes
 * and a submit button. inflate builds the tree and delegates to bind. bind checks the five ids in
 * turn inside a labeled block and throws NullPointerException naming the first that is absent.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import marlon.mobilefor_4411.R;
import marlon.mobilefor_4411.core.widgets.inputs.CountryPhoneTextInputLayout;

/** View binding of res/layout/fragment_registration_phone_number.xml. */
public final class FragmentRegistrationPhoneNumberBinding implements ViewBinding {
    @NonNull
    private final ScrollView rootView;
    @NonNull
    public final TextView descriptionText;
    @NonNull
    public final CountryPhoneTextInputLayout phone;
    @NonNull
    public final CheckBox privacyCheckBox;
    @NonNull
    public final Button submitButton;
    @NonNull
    public final CheckBox termsCheckBox;

    /**
     * Private, so instances come only from bind, after every view is known to be non-null.
     */
    private FragmentRegistrationPhoneNumberBinding(@NonNull ScrollView rootView, @NonNull TextView descriptionText, @NonNull CountryPhoneTextInputLayout phone, @NonNull CheckBox privacyCheckBox, @NonNull Button submitButton, @NonNull CheckBox termsCheckBox) {
        this.rootView = rootView;
        this.descriptionText = descriptionText;
        this.phone = phone;
        this.privacyCheckBox = privacyCheckBox;
        this.submitButton = submitButton;
        this.termsCheckBox = termsCheckBox;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentRegistrationPhoneNumberBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent, so the root is neither attached nor given container layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentRegistrationPhoneNumberBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so inflate returns the ScrollView root for bind instead of parent.
        View root = inflater.inflate(R.layout.fragment_registration_phone_number, parent, false);
        if (attachToParent) {
            // parent is dereferenced directly, so attachToParent true with a null parent throws
            // NullPointerException before bind runs.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentRegistrationPhoneNumberBinding bind(@NonNull View rootView) {
        // id always holds the id being tried, so after a break it names the missing view. For
        // example, if privacyCheckBox is absent, id is R.id.privacyCheckBox and the later ids are
        // never tried.
        int id;
        // Leaving the block through break skips the constructor call and reaches the throw.
        missingId: {
            id = R.id.descriptionText;
            TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
            if (descriptionText == null) {
                break missingId;
            }
            id = R.id.phone;
            CountryPhoneTextInputLayout phone = ViewBindings.findChildViewById(rootView, id);
            if (phone == null) {
                break missingId;
            }
            id = R.id.privacyCheckBox;
            CheckBox privacyCheckBox = ViewBindings.findChildViewById(rootView, id);
            if (privacyCheckBox == null) {
                break missingId;
            }
            id = R.id.submitButton;
            Button submitButton = ViewBindings.findChildViewById(rootView, id);
            if (submitButton == null) {
                break missingId;
            }
            id = R.id.termsCheckBox;
            CheckBox termsCheckBox = ViewBindings.findChildViewById(rootView, id);
            if (termsCheckBox == null) {
                break missingId;
            }
            // The ScrollView cast happens last, so a root of another class fails with
            // ClassCastException only after all five lookups succeed.
            return new FragmentRegistrationPhoneNumberBinding((ScrollView) rootView, descriptionText, phone, privacyCheckBox, submitButton, termsCheckBox);
        }
        // getResourceName turns the int id into package:id/entry form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
