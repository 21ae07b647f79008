/*
 * Binds the animated description slide layout to its Lottie animation and its title, subtitle and
 * description views under a LinearLayout root. inflate creates the view unattached and passes it
 * to bind. bind resolves the four children by id in order and throws with the first missing view's
 * resource name.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.airbnb.lottie.LottieAnimationView;
import marlon.mobilefor_4411.R;

/** View binding of res/layout/fr_animated_description_slide.xml. */
public final class AnimatedDescriptionBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final LottieAnimationView animationView;
    @NonNull
    public final TextView descriptionView;
    @NonNull
    public final TextView subtitleView;
    @NonNull
    public final TextView titleView;

    private AnimatedDescriptionBinding(@NonNull LinearLayout rootView, @NonNull LottieAnimationView animationView, @NonNull TextView descriptionView, @NonNull TextView subtitleView, @NonNull TextView titleView) {
        this.rootView = rootView;
        this.animationView = animationView;
        this.descriptionView = descriptionView;
        this.subtitleView = subtitleView;
        this.titleView = titleView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AnimatedDescriptionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AnimatedDescriptionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false lets parent supply layout params without adding the view. The view is
        // attached by hand just below, only when attachToParent is true.
        View root = inflater.inflate(R.layout.fr_animated_description_slide, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AnimatedDescriptionBinding bind(@NonNull View rootView) {
        int id;
        // Each failed lookup breaks out of this labelled block with id still set to the view that
        // was not found. That lets one throw serve all four lookups.
        missingId: {
            id = R.id.animationView;
            // If a view with this id has another class, this assignment throws ClassCastException
            // rather than taking the missing-id path.
            LottieAnimationView animationView = ViewBindings.findChildViewById(rootView, id);
            if (animationView == null) {
                break missingId;
            }
            id = R.id.descriptionView;
            TextView descriptionView = ViewBindings.findChildViewById(rootView, id);
            if (descriptionView == null) {
                break missingId;
            }
            id = R.id.subtitleView;
            TextView subtitleView = ViewBindings.findChildViewById(rootView, id);
            if (subtitleView == null) {
                break missingId;
            }
            id = R.id.titleView;
            TextView titleView = ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }
            // All four children were found at this point. Casting the root to LinearLayout throws
            // ClassCastException if the layout's root has another class.
            return new AnimatedDescriptionBinding((LinearLayout) rootView, animationView, descriptionView, subtitleView, titleView);
        }
        // The message carries the full resource name, so a missing titleView gives a message
        // ending in id/titleView.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
