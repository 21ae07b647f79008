/*
 * Binds the what's new notification permission layout: inflate builds the view tree, and bind
 * finds the close and permission request buttons and wraps them. Callers therefore get non-null
 * fields, or an exception that names the missing view.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import marlon.mobilefor_4411.R;

/** View binding of res/layout/notification_permission_whats_new.xml. */
public final class NotificationPermissionWhatsNewBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final ImageView closeButton;
    @NonNull
    public final Button requestPermissionButton;

    private NotificationPermissionWhatsNewBinding(@NonNull LinearLayout rootView, @NonNull ImageView closeButton, @NonNull Button requestPermissionButton) {
        this.rootView = rootView;
        this.closeButton = closeButton;
        this.requestPermissionButton = requestPermissionButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static NotificationPermissionWhatsNewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NotificationPermissionWhatsNewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is inflated unattached, so the parent only supplies layout params; a null
        // parent drops the root's layout params.
        View root = inflater.inflate(R.layout.notification_permission_whats_new, parent, false);
        // When attachToParent is true, parent must not be null, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NotificationPermissionWhatsNewBinding bind(@NonNull View rootView) {
        int id;
        // All the lookups sit in this labeled block. A missing view breaks out of it with id still
        // holding that view's id, which the code after the block turns into the error.
        missingId: {
            id = R.id.closeButton;
            ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
            if (closeButton == null) {
                break missingId;
            }
            id = R.id.requestPermissionButton;
            Button requestPermissionButton = ViewBindings.findChildViewById(rootView, id);
            if (requestPermissionButton == null) {
                break missingId;
            }
            // This is reached only when both buttons were found. The root must be a LinearLayout,
            // or the cast throws.
            return new NotificationPermissionWhatsNewBinding((LinearLayout) rootView, closeButton, requestPermissionButton);
        }
        // The label and this local variable share the name missingId, which Java allows because
        // labels and variables live apart.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
