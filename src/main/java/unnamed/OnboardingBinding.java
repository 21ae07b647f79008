/*
 * Binds the onboarding screen's views to final fields: background, close and continue buttons,
 * header, page indicator and pager. inflate creates the layout and hands its root to bind. bind
 * resolves every required view by id and throws if one is missing, so a returned binding always
 * holds non-null views.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import marlon.mobilefor_4411.R;
import unnamed.PageIndicatorView;

/** View binding of res/layout/onboarding.xml. */
public final class OnboardingBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;
    @NonNull
    public final View backgroundView;
    @NonNull
    public final ImageView closeButton;
    @NonNull
    public final Button continueButton;
    @NonNull
    public final FrameLayout headerView;
    @NonNull
    public final PageIndicatorView indicatorView;
    @NonNull
    public final ViewPager2 viewPager;

    private OnboardingBinding(@NonNull FrameLayout rootView, @NonNull View backgroundView, @NonNull ImageView closeButton, @NonNull Button continueButton, @NonNull FrameLayout headerView, @NonNull PageIndicatorView indicatorView, @NonNull ViewPager2 viewPager) {
        this.rootView = rootView;
        this.backgroundView = backgroundView;
        this.closeButton = closeButton;
        this.continueButton = continueButton;
        this.headerView = headerView;
        this.indicatorView = indicatorView;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root gets no layout params from a container and is attached
     * nowhere.
     */
    @NonNull
    public static OnboardingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static OnboardingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false still lets the parent supply layout params; the root
        // is added by hand only when attachToParent is true.
        View root = inflater.inflate(R.layout.onboarding, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static OnboardingBinding bind(@NonNull View rootView) {
        // id always holds the id being looked up, so after a break it names the first missing
        // view. Lookups run in field order, which decides which id is reported when several views
        // are missing.
        int id;
        missingId: {
            id = R.id.backgroundView;
            View backgroundView = ViewBindings.findChildViewById(rootView, id);
            if (backgroundView == null) {
                break missingId;
            }
            id = R.id.closeButton;
            ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
            if (closeButton == null) {
                break missingId;
            }
            id = R.id.continueButton;
            Button continueButton = ViewBindings.findChildViewById(rootView, id);
            if (continueButton == null) {
                break missingId;
            }
            id = R.id.headerView;
            FrameLayout headerView = ViewBindings.findChildViewById(rootView, id);
            if (headerView == null) {
                break missingId;
            }
            id = R.id.indicatorView;
            PageIndicatorView indicatorView = ViewBindings.findChildViewById(rootView, id);
            if (indicatorView == null) {
                break missingId;
            }
            id = R.id.viewPager;
            ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }
            // This line is reached only when all six views were found. The cast throws
            // ClassCastException if the root is not a FrameLayout.
            return new OnboardingBinding((FrameLayout) rootView, backgroundView, closeButton, continueButton, headerView, indicatorView, viewPager);
        }
        // Turns the numeric id into its resource name for the error message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
