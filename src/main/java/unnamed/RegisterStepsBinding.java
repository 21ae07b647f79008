/*
 * Binds a merge layout, whose children are inflated straight into the caller's parent, so the
 * parent serves as the root. Bind searches it for the three step dots and the two connecting
 * lines. There is no inflate without a parent, because inflating a merge layout needs a root to
 * attach to.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import marlon.mobilefor_4411.R;

/** View binding of res/layout/register_steps.xml (a merge layout: the parent is the root). */
public final class RegisterStepsBinding implements ViewBinding {
    @NonNull
    private final View rootView;
    @NonNull
    public final View dot1;
    @NonNull
    public final View dot2;
    @NonNull
    public final View dot3;
    @NonNull
    public final View line1;
    @NonNull
    public final View line2;

    private RegisterStepsBinding(@NonNull View rootView, @NonNull View dot1, @NonNull View dot2,
            @NonNull View dot3, @NonNull View line1, @NonNull View line2) {
        this.rootView = rootView;
        this.dot1 = dot1;
        this.dot2 = dot2;
        this.dot3 = dot3;
        this.line1 = line1;
        this.line2 = line2;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static RegisterStepsBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // Rejects a null parent up front, since the merge children have nowhere else to go.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The two-argument inflate attaches the merged children to the parent, and bind then runs
        // on the parent itself rather than on the returned view.
        inflater.inflate(R.layout.register_steps, parent);
        return bind(parent);
    }

    @NonNull
    public static RegisterStepsBinding bind(@NonNull View rootView) {
        int id;
        // Each step records its id before searching, and break leaves the labelled block for the
        // throw below. The message therefore names the first view not found, and the order of the
        // steps decides which missing view is reported.
        missingId: {
            id = R.id.dot1;
            View dot1 = ViewBindings.findChildViewById(rootView, id);
            if (dot1 == null) {
                break missingId;
            }
            id = R.id.dot2;
            View dot2 = ViewBindings.findChildViewById(rootView, id);
            if (dot2 == null) {
                break missingId;
            }
            id = R.id.dot3;
            View dot3 = ViewBindings.findChildViewById(rootView, id);
            if (dot3 == null) {
                break missingId;
            }
            id = R.id.line1;
            View line1 = ViewBindings.findChildViewById(rootView, id);
            if (line1 == null) {
                break missingId;
            }
            id = R.id.line2;
            View line2 = ViewBindings.findChildViewById(rootView, id);
            if (line2 == null) {
                break missingId;
            }
            // rootView here is the merge's parent, kept uncast, so any ViewGroup type can hold
            // these views.
            return new RegisterStepsBinding(rootView, dot1, dot2, dot3, line1, line2);
        }
        // getResourceName gives the full name. For example, if dot1 is found but dot2 is not, id
        // is R.id.dot2 and the message ends with package:id/dot2.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
