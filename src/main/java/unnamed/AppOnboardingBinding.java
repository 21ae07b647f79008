/*
 * Binds the onboarding layout's views to typed fields. inflate builds the layout and passes its
 * root to bind, which looks up each required child by id. bind builds the binding only when all
 * four are found. The root must be a LinearLayout, since bind casts it. Callers reach the
 * animation, logo, close and next views through the public fields, and the root through getRoot().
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
import com.airbnb.lottie.LottieAnimationView;
import marlon.mobilefor_4411.R;

/** View binding of res/layout/app_onboarding.xml. */
public final class AppOnboardingBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final LottieAnimationView animationView;
    @NonNull
    public final ImageView closeButton;
    @NonNull
    public final ImageView logo;
    @NonNull
    public final Button nextButton;

    private AppOnboardingBinding(@NonNull LinearLayout rootView, @NonNull LottieAnimationView animationView, @NonNull ImageView closeButton, @NonNull ImageView logo, @NonNull Button nextButton) {
        this.rootView = rootView;
        this.animationView = animationView;
        this.closeButton = closeButton;
        this.logo = logo;
        this.nextButton = nextButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AppOnboardingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AppOnboardingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is always inflated unattached and added by hand when asked, so bind receives
        // the inflated root and not the parent.
        View root = inflater.inflate(R.layout.app_onboarding, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AppOnboardingBinding bind(@NonNull View rootView) {
        // id holds the last id looked up, so after a break it names the first required view that
        // was not found.
        int id;
        missingId: {
            id = R.id.animationView;
            LottieAnimationView animationView = ViewBindings.findChildViewById(rootView, id);
            if (animationView == null) {
                break missingId;
            }
            id = R.id.closeButton;
            ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
            if (closeButton == null) {
                break missingId;
            }
            id = R.id.logo;
            ImageView logo = ViewBindings.findChildViewById(rootView, id);
            if (logo == null) {
                break missingId;
            }
            id = R.id.nextButton;
            Button nextButton = ViewBindings.findChildViewById(rootView, id);
            if (nextButton == null) {
                break missingId;
            }
            // The cast is unchecked; a root that is not a LinearLayout throws ClassCastException
            // here.
            return new AppOnboardingBinding((LinearLayout) rootView, animationView, closeButton, logo, nextButton);
        }
        // Reached only through a break; the resource name of the missing id goes into the
        // exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
