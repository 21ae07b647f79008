/*
 * Binds the registration screen's toolbar, step indicator and view pager. inflate produces the
 * layout detached and passes its root to bind. bind looks up the three children in order and
 * either returns a fully populated binding or throws a NullPointerException naming the first id it
 * could not find.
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
import androidx.viewpager.widget.ViewPager;
import com.landeto.mf4411.custom_view.Toolbar4411;
import marlon.mobilefor_4411.R;
import marlon.mobilefor_4411.core.widgets.RegisterStepsView;

/** View binding of res/layout/activity_registration.xml. */
public final class ActivityRegistrationBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final Toolbar4411 toolbar;
    @NonNull
    public final RegisterStepsView stepsView;
    @NonNull
    public final ViewPager viewPager;

    private ActivityRegistrationBinding(@NonNull LinearLayout rootView, @NonNull Toolbar4411 toolbar, @NonNull RegisterStepsView stepsView, @NonNull ViewPager viewPager) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.stepsView = stepsView;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityRegistrationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityRegistrationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // With false, the parent still shapes the root's layout params while inflate returns this
        // layout's root, which bind needs.
        View root = inflater.inflate(R.layout.activity_registration, parent, false);
        if (attachToParent) {
            // parent must not be null when attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityRegistrationBinding bind(@NonNull View rootView) {
        // Updated before every lookup, so after a break it identifies the view that was missing.
        int id;
        // Only the success path reaches the return inside this block; any break continues at the
        // throw.
        missingId: {
            id = R.id.toolbar;
            Toolbar4411 toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            id = R.id.stepsView;
            RegisterStepsView stepsView = ViewBindings.findChildViewById(rootView, id);
            if (stepsView == null) {
                break missingId;
            }
            id = R.id.viewPager;
            ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }
            // The cast requires the layout's root to be a LinearLayout.
            return new ActivityRegistrationBinding((LinearLayout) rootView, toolbar, stepsView, viewPager);
        }
        // For example, with stepsView absent the viewPager lookup never runs and the message names
        // id/stepsView.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
