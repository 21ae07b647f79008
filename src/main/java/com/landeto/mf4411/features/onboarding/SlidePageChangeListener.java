/*
 * Reacts to each page selection in the onboarding pager. It updates the continue button's text and
 * enables the button, and it tells the activity when the last slide is reached. The button's click
 * handler is re-set on every selection; it advances only when the activity's canContinue allows
 * it. The listener holds the same slides list that setSlides stored.
 */
package com.landeto.mf4411.features.onboarding;

import android.view.View;
import android.widget.Button;

import androidx.viewpager2.widget.ViewPager2;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

import unnamed.OnboardingBinding;
import unnamed.OnboardingSlideFragment;

public final class SlidePageChangeListener extends ViewPager2.OnPageChangeCallback {
    public final OnboardingBinding binding;
    public final OnboardingActivity activity;
    public final ArrayList<OnboardingSlideFragment<?>> slides;

    public static final void onContinueClicked(OnboardingActivity activity, View it) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        if (activity.canContinue()) {
            activity.showNextSlide();
        }

    }

    @Override
    public void onPageSelected(int position) {

        this.binding.continueButton.setText(this.slides.get(position).getButtonText());
        Button continueButton = this.binding.continueButton;
        Intrinsics.checkNotNullExpressionValue(continueButton, "continueButton");
        continueButton.setEnabled(true);
        // With 4 slides, position 3 gives 3 + 1 = 4, which is the last slide. The hook runs on
        // every selection of that position.
        if (position + 1 == this.slides.size()) {
            this.activity.onLastSlideShown();
        }

        // Replaced on every page change. The handler always goes through canContinue and
        // showNextSlide.
        this.binding.continueButton.setOnClickListener(view -> onContinueClicked(activity, view));
        super.onPageSelected(position);

    }

    public SlidePageChangeListener(OnboardingBinding binding, ArrayList<OnboardingSlideFragment<?>> slides, OnboardingActivity activity) {
        super();
        this.binding = binding;
        this.slides = slides;
        this.activity = activity;

    }
}
