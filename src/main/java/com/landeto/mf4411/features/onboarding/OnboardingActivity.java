/*
 * An abstract onboarding screen that shows a row of slide fragments in a ViewPager2. Subclasses
 * call setPages, which turns each page into a fragment and passes the list to setSlides. setSlides
 * installs the adapter, the page indicator, the close button and a SlidePageChangeListener. That
 * listener drives the continue button, which advances through showNextSlide until the slide after
 * the last one would be reached; the activity then finishes successfully. The slides field is
 * shared by the adapter, the listener and the navigation methods. Those methods throw if it is
 * read before setSlides runs. setActivityType or applyTheme colour the views and choose the
 * status-bar icon style.
 */
package com.landeto.mf4411.features.onboarding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.core.graphics.ColorUtils;
import androidx.core.view.WindowInsetsControllerCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.landeto.mf4411.base.BaseViewBindingMVVMActivity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

import unnamed.ActivityUtils;
import unnamed.OnboardingBinding;
import unnamed.OnboardingPage;
import unnamed.OnboardingPageFragment;
import unnamed.OnboardingSlideFragment;
import unnamed.OnboardingViewModel;
import unnamed.PageIndicatorView;

public abstract class OnboardingActivity extends BaseViewBindingMVVMActivity<OnboardingViewModel, OnboardingBinding> {

    /**
     * Kept empty here. Nothing in this class reads or fills it.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap();
    /**
     * Null until setSlides runs. Each reader of this field throws an uninitialized-property
     * exception in that state.
     */
    public ArrayList<OnboardingSlideFragment<?>> slides;
    /**
     * Starts as an empty list. It is replaced wholesale by setPages, never merged.
     */
    private List<OnboardingPage> pages = new ArrayList<>();

    /**
     * Created directly with the activity, not through a factory. getViewModel returns this
     * instance.
     */
    public final OnboardingViewModel viewModel = new OnboardingViewModel();

    /**
     * Static accessor used by SlidesAdapter to read the slides. It returns null when slides were
     * never set.
     */
    public static final ArrayList getSlides(OnboardingActivity activity) {
        return activity.slides;
    }

    /**
     * Checked by the continue button before it advances. Subclasses can override this to hold the
     * user on the current slide.
     */
    public boolean canContinue() {
        return true;
    }

    public final void finishWithResult(boolean success) {
        // -1 and 0 are Activity.RESULT_OK and RESULT_CANCELED. The caller sees OK only when the
        // last slide was passed.
        this.setResult((int) (success ? -1 : 0));
        this.finish();
    }

    /**
     * Returns null when the binding is not inflated. It throws when slides were never set, and it
     * throws an index exception if the pager position is beyond the list.
     */
    public final OnboardingSlideFragment<?> getCurrentSlide() {
        OnboardingBinding binding = this.getInflatedBinding();
        ArrayList currentSlides = null;
        if (binding != null) {
            ViewPager2 viewPager = binding.viewPager;
            if (viewPager != null) {
                int currentItem = viewPager.getCurrentItem();
                ArrayList slideList = this.slides;
                if (slideList == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("slides");
                } else {
                    currentSlides = slideList;
                }

                return (OnboardingSlideFragment) currentSlides.get(currentItem);
            }
        }

        return null;
    }

    /**
     * Does not consult canContinue; the continue-button listener does that first. For 3 slides at
     * position 2, the next index 3 equals the size, so the activity finishes. At position 0, it
     * moves to 1.
     */
    public final void showNextSlide() {
        OnboardingBinding binding = this.getInflatedBinding();
        if (binding != null) {
            int nextItem = binding.viewPager.getCurrentItem() + 1;

            Collection slideCollection = this.slides;
            if (slideCollection == null) {
                Intrinsics.throwUninitializedPropertyAccessException("slides");
            }
            if (nextItem == slideCollection.size()) {
                this.finishSuccessfully();
            } else {
                binding.viewPager.setCurrentItem(binding.viewPager.getCurrentItem() + 1);
            }
        }

    }

    /**
     * Must run after the binding is inflated, or only the field and the status-bar colour are set.
     * Each call also registers another page-change callback on the pager.
     */
    public final void setSlides(ArrayList<OnboardingSlideFragment<?>> slides) {
        Intrinsics.checkNotNullParameter(slides, "slides");
        this.slides = slides;
        ActivityUtils.setStatusBarColor(this, this.getColor(marlon.mobilefor_4411.R.color.text_pro));
        OnboardingBinding binding = this.getInflatedBinding();
        if (binding != null) {
            binding.headerView.setEnabled(false);
            // ViewPager2's first child is its internal RecyclerView. Mode 2 is
            // View.OVER_SCROLL_NEVER, which removes the edge glow.
            View childAt = binding.viewPager.getChildAt(0);
            RecyclerView recyclerView = null;
            if (childAt instanceof RecyclerView) {
                recyclerView = (RecyclerView) childAt;
            }

            if (recyclerView != null) {
                recyclerView.setOverScrollMode(2);
            }

            // Swiping is allowed only with two or more slides. A single slide cannot be dragged.
            binding.viewPager.setUserInputEnabled(slides.size() > 1);
            binding.viewPager.setAdapter(new OnboardingActivity.SlidesAdapter(this));
            OnboardingActivity activity = this;
            // Closing always finishes with the cancelled result, whatever slide is shown.
            binding.closeButton.setOnClickListener(view -> onCloseClicked(activity, view));
            PageIndicatorView indicatorView = binding.indicatorView;
            indicatorView.setSlideMode(PageIndicatorView.SLIDE_MODE_WORM);
            indicatorView.setIndicatorStyle(PageIndicatorView.STYLE_CIRCLE);
            ViewPager2 viewPager = binding.viewPager;
            Intrinsics.checkNotNullExpressionValue(viewPager, "viewPager");
            indicatorView.setupWithViewPager(viewPager);
            binding.viewPager.registerOnPageChangeCallback(new SlidePageChangeListener(binding, slides, this));
        }

    }

    /**
     * The theme holds colour resource ids, which are resolved here into colour values before being
     * applied.
     */
    public final void applyTheme(OnboardingActivity.ColorTheme theme) {
        Intrinsics.checkNotNullParameter(theme, "theme");
        int backgroundColor = this.getColor(theme.getBackgroundColor());
        int onBackgroundColor = this.getColor(theme.getOnBackgroundColor());
        int buttonForegroundColor = this.getColor(theme.getButtonForegroundColor());
        int buttonBackgroundColor = this.getColor(theme.getButtonBackgroundColor());
        OnboardingBinding binding = this.getInflatedBinding();
        if (binding != null) {
            binding.closeButton.setColorFilter(onBackgroundColor);
            binding.continueButton.setBackgroundColor(buttonBackgroundColor);
            binding.continueButton.setTextColor(buttonForegroundColor);
            binding.indicatorView.setCheckedColor(onBackgroundColor);
            // Alpha 40 of 255, about 16%, dims the unchecked indicator dots.
            binding.indicatorView.setNormalColor(ColorUtils.setAlphaComponent(onBackgroundColor, 40));
            binding.backgroundView.setBackgroundColor(backgroundColor);
            // A background luminance above 0.5 asks for a light status-bar appearance, with dark
            // icons. White gives 1.0, so the icons turn dark.
            new WindowInsetsControllerCompat(this.getWindow(), this.getWindow().getDecorView()).setAppearanceLightStatusBars(ColorUtils.calculateLuminance(backgroundColor) > 0.5);
        }
    }

    /**
     * Redraws the slides, e.g. when the user comes back from the system settings.
     */
    public final void updateSlides() {
        OnboardingBinding binding = this.getInflatedBinding();
        // Does nothing before setSlides has set an adapter.
        if (binding != null && binding.viewPager.getAdapter() != null) {
            binding.viewPager.getAdapter().notifyDataSetChanged();
        }
    }

    /**
     * Colours the screen for an OnboardingType, given by its value().
     */
    public final void setActivityType(int type) {
        // Uses type as an ordinal: 0 is PRO, 1 is CHARGING and 2 is GEOFENCED_NOTIFICATIONS. Any
        // other value throws ArrayIndexOutOfBoundsException.
        this.applyTheme(OnboardingActivity.OnboardingType.values()[type].getTheme());
    }

    public final List<OnboardingPage> getPages() {
        return this.pages;
    }

    /**
     * One slide per page, in the list's order.
     */
    public final void setPages(List<OnboardingPage> pages) {
        Intrinsics.checkNotNullParameter(pages, "pages");
        this.pages = pages;
        ArrayList<OnboardingSlideFragment<?>> pageSlides = new ArrayList<>();
        for (OnboardingPage page : pages) {
            // Each page gets a fresh fragment, so calling this again rebuilds every slide.
            pageSlides.add(OnboardingPageFragment.newInstance(page));
        }
        this.setSlides(pageSlides);
    }

    /**
     * Static so the close-button lambda can call it with the activity captured.
     */
    public static final void onCloseClicked(OnboardingActivity activity, View view) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.finishWithResult(false);
    }

    /**
     * Overridable; subclasses can change what reaching the end does.
     */
    public void finishSuccessfully() {
        this.finishWithResult(true);
    }

    /**
     * An empty hook. It runs each time the last position is selected.
     */
    public void onLastSlideShown() {
    }

    @Override
    public OnboardingBinding inflateBinding(LayoutInflater layoutInflater) {
        Intrinsics.checkNotNullParameter(layoutInflater, "layoutInflater");
        OnboardingBinding binding = OnboardingBinding.inflate(layoutInflater);
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(layoutInflater)");
        return binding;
    }

    @Override
    public OnboardingViewModel getViewModel() {
        return this.viewModel;
    }

    /**
     * Reads the activity's slides on every call, so it always reflects the list currently stored.
     * It throws if slides were never set.
     */
    public final class SlidesAdapter extends FragmentStateAdapter {

        @Override
        public int getItemCount() {
            Collection slideCollection = OnboardingActivity.getSlides(OnboardingActivity.this);
            if (slideCollection == null) {
                Intrinsics.throwUninitializedPropertyAccessException("slides");
            }

            return slideCollection.size();
        }

        @Override
        public Fragment createFragment(int position) {
            ArrayList slideList = OnboardingActivity.getSlides(OnboardingActivity.this);
            if (slideList == null) {
                Intrinsics.throwUninitializedPropertyAccessException("slides");
            }

            Object slide = slideList.get(position);
            Intrinsics.checkNotNullExpressionValue(slide, "slides[position]");
            // Hands out the stored fragment instance itself, not a new one.
            return (Fragment) slide;
        }

        public SlidesAdapter(FragmentActivity fa) {
            super(fa);
            Intrinsics.checkNotNullParameter(fa, "fa");
        }
    }

    /**
     * Turns off swiping without touching the buttons. A later setSlides call with more than one
     * slide turns swiping back on.
     */
    public final void disableSwipe() {
        OnboardingBinding binding = this.getInflatedBinding();
        ViewPager2 pager = binding != null ? binding.viewPager : null;
        if (pager != null) {
            pager.setUserInputEnabled(false);
        }

    }

    /**
     * Each constant carries a fixed ColorTheme. setActivityType looks constants up by their
     * position, so reordering them changes what each type number means.
     */
    public enum OnboardingType {
        PRO(new OnboardingActivity.ColorTheme(marlon.mobilefor_4411.R.color.text_pro, marlon.mobilefor_4411.R.color.white,
                marlon.mobilefor_4411.R.color.text_pro, marlon.mobilefor_4411.R.color.white)),
        CHARGING(new OnboardingActivity.ColorTheme(marlon.mobilefor_4411.R.color.background_gray,
                marlon.mobilefor_4411.R.color.green, marlon.mobilefor_4411.R.color.white,
                marlon.mobilefor_4411.R.color.green)),
        GEOFENCED_NOTIFICATIONS(new OnboardingActivity.ColorTheme(marlon.mobilefor_4411.R.color.background_gray,
                marlon.mobilefor_4411.R.color.colorPrimary, marlon.mobilefor_4411.R.color.white,
                marlon.mobilefor_4411.R.color.text_pro));

        public OnboardingActivity.ColorTheme theme;

        public final OnboardingActivity.ColorTheme getTheme() {
            return this.theme;
        }

        /**
         * The ordinal, which is the number setActivityType expects.
         */
        public final int value() {
            return this.ordinal();
        }

        private OnboardingType(OnboardingActivity.ColorTheme theme) {
            this.theme = theme;
        }
    }

    /**
     * An immutable set of four colour resource ids. Equality and hashing use all four fields.
     */
    public static final class ColorTheme {
        public final int backgroundColor;
        public final int buttonBackgroundColor;
        public final int buttonForegroundColor;
        public final int onBackgroundColor;

        public final int getBackgroundColor() {
            return this.backgroundColor;
        }

        public final int getButtonBackgroundColor() {
            return this.buttonBackgroundColor;
        }

        public final int getButtonForegroundColor() {
            return this.buttonForegroundColor;
        }

        public final int getOnBackgroundColor() {
            return this.onBackgroundColor;
        }

        /**
         * The argument order differs from the getter order. For PRO, the background is text_pro
         * and the button background is white.
         */
        public ColorTheme(int backgroundColor, int buttonBackgroundColor, int buttonForegroundColor, int onBackgroundColor) {
            this.backgroundColor = backgroundColor;
            this.buttonBackgroundColor = buttonBackgroundColor;
            this.buttonForegroundColor = buttonForegroundColor;
            this.onBackgroundColor = onBackgroundColor;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            } else if (!(other instanceof OnboardingActivity.ColorTheme)) {
                return false;
            } else {
                OnboardingActivity.ColorTheme otherTheme = (OnboardingActivity.ColorTheme) other;
                if (this.backgroundColor != otherTheme.backgroundColor) {
                    return false;
                } else if (this.buttonBackgroundColor != otherTheme.buttonBackgroundColor) {
                    return false;
                } else if (this.buttonForegroundColor != otherTheme.buttonForegroundColor) {
                    return false;
                } else {
                    return this.onBackgroundColor == otherTheme.onBackgroundColor;
                }
            }
        }

        @Override
        public int hashCode() {
            // Combines the four fields with factor 31, so themes that are equal also hash equally.
            return ((this.backgroundColor * 31 + this.buttonBackgroundColor) * 31 + this.buttonForegroundColor) * 31 + this.onBackgroundColor;
        }

        @Override
        public String toString() {
            return "Theme(backgroundColor=" + this.backgroundColor + ", buttonBackgroundColor=" + this.buttonBackgroundColor + ", buttonForegroundColor=" + this.buttonForegroundColor + ", onBackgroundColor=" + this.onBackgroundColor + ')';
        }
    }
}
