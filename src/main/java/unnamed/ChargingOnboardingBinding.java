/*
 * Binds the charging onboarding slide layout, a ConstraintLayout root holding a Lottie animation
 * view and two text views. inflate builds the layout and hands the root to bind. bind looks up
 * each child by id and either returns a binding holding all four views or throws.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import marlon.mobilefor_4411.R;

public final class ChargingOnboardingBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final LottieAnimationView animationView;
    public final TextView subTitleView;
    public final TextView titleView;

    public ChargingOnboardingBinding(ConstraintLayout constraintLayout, LottieAnimationView lottieAnimationView, TextView textView, TextView textView2) {
        this.rootView = constraintLayout;
        this.animationView = lottieAnimationView;
        this.subTitleView = textView;
        this.titleView = textView2;
    }

    /**
     * Children are found in a fixed order, and i is set before each lookup so the thrown message
     * names the first id that is not found. The root itself is cast only after all three lookups
     * succeed, so a root that is not a ConstraintLayout throws ClassCastException.
     */
    public static ChargingOnboardingBinding bind(View view) {
        int i = R.id.lottieAnimationView;
        LottieAnimationView lottieAnimationView = (LottieAnimationView) ViewBindings.findChildViewById(view, R.id.lottieAnimationView);
        if (lottieAnimationView != null) {
            i = R.id.subTitleTextView;
            TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.subTitleTextView);
            if (textView != null) {
                i = R.id.titleTextView;
                TextView textView2 = (TextView) ViewBindings.findChildViewById(view, R.id.titleTextView);
                if (textView2 != null) {
                    return new ChargingOnboardingBinding((ConstraintLayout) view, lottieAnimationView, textView, textView2);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static ChargingOnboardingBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static ChargingOnboardingBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Inflating against the parent without attaching lets the parent shape the layout params.
        // Attaching happens separately, so a null parent works as long as attachToParent is false.
        View inflate = layoutInflater.inflate(R.layout.fr_charging_onboarding_slide, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
