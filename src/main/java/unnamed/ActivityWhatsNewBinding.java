/*
 * Binds the what's-new layout to typed fields: a Lottie animation, close and continue controls, an
 * image and three texts under a LinearLayout root. The inflate overloads create the view
 * unattached and pass it to bind. bind looks up each required child by id in a fixed order and
 * stops at the first missing one, throwing with that view's resource name. The container field is
 * the root itself, not a separate child view.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.airbnb.lottie.LottieAnimationView;
import marlon.mobilefor_4411.R;

/** View binding of res/layout/activity_whats_new.xml. */
public final class ActivityWhatsNewBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final LottieAnimationView animationView;
    @NonNull
    public final ImageView close;
    /**
     * Holds the same LinearLayout object as rootView, because bind passes the root for both
     * arguments.
     */
    @NonNull
    public final LinearLayout container;
    @NonNull
    public final Button continueButton;
    @NonNull
    public final TextView description;
    @NonNull
    public final ImageView imageView;
    @NonNull
    public final TextView subtitle;
    @NonNull
    public final TextView title;

    private ActivityWhatsNewBinding(@NonNull LinearLayout rootView, @NonNull LottieAnimationView animationView, @NonNull ImageView close, @NonNull LinearLayout container, @NonNull Button continueButton, @NonNull TextView description, @NonNull ImageView imageView, @NonNull TextView subtitle, @NonNull TextView title) {
        this.rootView = rootView;
        this.animationView = animationView;
        this.close = close;
        this.container = container;
        this.continueButton = continueButton;
        this.description = description;
        this.imageView = imageView;
        this.subtitle = subtitle;
        this.title = title;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityWhatsNewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityWhatsNewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false lets parent supply layout params without adding the view. Attaching is
        // done by hand just below, and only when attachToParent is true.
        View root = inflater.inflate(R.layout.activity_whats_new, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityWhatsNewBinding bind(@NonNull View rootView) {
        int id;
        // The labelled block is a shared exit. Each failed lookup breaks out while id still names
        // the view that was not found, so one error path serves all seven lookups.
        missingId: {
            id = R.id.animationView;
            // findChildViewById searches the root's descendants. If a view with this id has
            // another class, this assignment throws ClassCastException instead of reaching the
            // missing-id path.
            LottieAnimationView animationView = ViewBindings.findChildViewById(rootView, id);
            if (animationView == null) {
                break missingId;
            }
            id = R.id.close;
            ImageView close = ViewBindings.findChildViewById(rootView, id);
            if (close == null) {
                break missingId;
            }
            id = R.id.continueButton;
            Button continueButton = ViewBindings.findChildViewById(rootView, id);
            if (continueButton == null) {
                break missingId;
            }
            id = R.id.description;
            TextView description = ViewBindings.findChildViewById(rootView, id);
            if (description == null) {
                break missingId;
            }
            id = R.id.imageView;
            ImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }
            id = R.id.subtitle;
            TextView subtitle = ViewBindings.findChildViewById(rootView, id);
            if (subtitle == null) {
                break missingId;
            }
            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }
            // The root is cast to LinearLayout twice, once for rootView and once for container. A
            // root of any other class throws ClassCastException here.
            return new ActivityWhatsNewBinding((LinearLayout) rootView, animationView, close, (LinearLayout) rootView, continueButton, description, imageView, subtitle, title);
        }
        // getResourceName returns the full resource name, so a missing title gives a message
        // ending in id/title.
        String missingId = rootView.getResources().getResourceName(id);
        // The exception also propagates out of both inflate overloads, so inflating a layout that
        // lacks a view fails the same way.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
