/*
 * Binds the terms screen's accept and logout buttons and the text holding the terms. inflate
 * builds the layout detached and passes the root to bind. bind searches the root's descendants for
 * each id in order and either returns a binding with all three views or throws a
 * NullPointerException naming the first one not found.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import marlon.mobilefor_4411.R;

/** View binding of res/layout/activity_terms.xml. */
public final class ActivityTermsBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final Button btnAccept;
    @NonNull
    public final Button btnLogout;
    @NonNull
    public final TextView tvTerms;

    private ActivityTermsBinding(@NonNull LinearLayout rootView, @NonNull Button btnAccept, @NonNull Button btnLogout, @NonNull TextView tvTerms) {
        this.rootView = rootView;
        this.btnAccept = btnAccept;
        this.btnLogout = btnLogout;
        this.tvTerms = tvTerms;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityTermsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityTermsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // With attach set to false, inflate returns this layout's root, which bind needs, yet
        // still derives layout params from parent.
        View root = inflater.inflate(R.layout.activity_terms, parent, false);
        if (attachToParent) {
            // Needs a non-null parent whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityTermsBinding bind(@NonNull View rootView) {
        // Holds the id of the current lookup, so after a break it tells the throw which view was
        // missing.
        int id;
        missingId: {
            id = R.id.btnAccept;
            Button btnAccept = ViewBindings.findChildViewById(rootView, id);
            if (btnAccept == null) {
                break missingId;
            }
            id = R.id.btnLogout;
            Button btnLogout = ViewBindings.findChildViewById(rootView, id);
            if (btnLogout == null) {
                break missingId;
            }
            id = R.id.tvTerms;
            TextView tvTerms = ViewBindings.findChildViewById(rootView, id);
            if (tvTerms == null) {
                break missingId;
            }
            // Reached only when none of the three lookups broke out; the cast requires a
            // LinearLayout root.
            return new ActivityTermsBinding((LinearLayout) rootView, btnAccept, btnLogout, tvTerms);
        }
        // For example, a layout without tvTerms finds both buttons, breaks on the third lookup and
        // reports id/tvTerms.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
