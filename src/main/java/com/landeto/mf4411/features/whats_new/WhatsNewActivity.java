package com.landeto.mf4411.features.whats_new;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.airbnb.lottie.LottieAnimationView;
import com.landeto.mf4411.base.BaseViewBindingMVVMActivity;

import java.util.LinkedHashMap;
import java.util.Map;

import unnamed.ActivityWhatsNewBinding;
import unnamed.BaseViewModel;
import unnamed.ScreenTheme;
import unnamed.ViewExtensions;
import unnamed.k5;
import unnamed.o53;
import unnamed.o90;
import unnamed.og3;
import unnamed.p64;
import unnamed.qc4;
import unnamed.rf1;
import unnamed.t00;
import unnamed.vm1;

public abstract class WhatsNewActivity extends BaseViewBindingMVVMActivity<BaseViewModel, ActivityWhatsNewBinding> {
    public final Integer animationRes;
    public final int buttonTextRes;
    public final int descriptionRes;
    public final Integer imageRes;
    public final int titleRes;
    public final Integer subtitleRes;
    public final vm1 viewModel;
    public Map<Integer, View> viewCache = new LinkedHashMap();
    public final ScreenTheme theme;

    // Default-arguments constructor: set bits in defaultMask replace the optional arguments with null.
    public WhatsNewActivity(int titleRes, int descriptionRes, int buttonTextRes, Integer animationRes, Integer imageRes, Integer subtitleRes, ScreenTheme theme, int defaultMask,
                            o90 defaultsMarker) {
        // Bits 8, 16, 32 and 64 map to animationRes, imageRes, subtitleRes and theme in that
        // order. For example, mask 16 nulls imageRes alone, and mask 24 nulls both animation and
        // image. Title, description and button text cannot be defaulted.
        this(titleRes, descriptionRes, buttonTextRes, (defaultMask & 8) != 0 ? null : animationRes, (defaultMask & 16) != 0 ? null : imageRes, (defaultMask & 32) != 0 ? null : subtitleRes, (defaultMask & 64) != 0 ? null : theme);
    }

    public WhatsNewActivity(int titleRes, int descriptionRes, int buttonTextRes, Integer animationRes, Integer imageRes, Integer subtitleRes, ScreenTheme theme) {
        this.titleRes = titleRes;
        this.descriptionRes = descriptionRes;
        this.buttonTextRes = buttonTextRes;
        this.animationRes = animationRes;
        this.imageRes = imageRes;
        this.subtitleRes = subtitleRes;
        this.theme = theme;
        // The store and factory are wrapped in providers here rather than read, so this
        // constructor does not call getViewModelStore on the activity.
        og3 scope = k5.a(this);
        this.viewModel = new qc4(o53.b(BaseViewModel.class), new ViewModelStoreProvider(this), new ViewModelCreator(this, null, null, scope));
    }

    /**
     * A null theme or a missing binding leaves the layout's colours untouched. Status bar and
     * background colours are optional in a theme; the other six colours are always applied.
     */
    public final void applyTheme(ScreenTheme screenTheme) {
        ActivityWhatsNewBinding binding;
        if (screenTheme == null || (binding = getBinding()) == null) {
            return;
        }
        Number statusBarColor = screenTheme.getStatusBarColor();
        if (statusBarColor != null) {
            getWindow().setStatusBarColor(t00.c(this, statusBarColor.intValue()));
        }
        Number backgroundColor = screenTheme.getBackgroundColor();
        if (backgroundColor != null) {
            binding.container.setBackgroundColor(t00.c(this, backgroundColor.intValue()));
        }
        binding.close.setColorFilter(t00.c(this, screenTheme.getCloseIconColor()));
        binding.title.setTextColor(t00.c(this, screenTheme.getTitleColor()));
        binding.subtitle.setTextColor(t00.c(this, screenTheme.getSubtitleColor()));
        binding.description.setTextColor(t00.c(this, screenTheme.getDescriptionColor()));
        Button button = binding.continueButton;
        button.setBackgroundColor(t00.c(this, screenTheme.getButtonBackgroundColor()));
        button.setTextColor(t00.c(this, screenTheme.getButtonTextColor()));
    }

    @Override
    public ActivityWhatsNewBinding inflateBinding(LayoutInflater layoutInflater) {
        rf1.f(layoutInflater, "layoutInflater");
        ActivityWhatsNewBinding binding = ActivityWhatsNewBinding.inflate(layoutInflater);
        rf1.e(binding, "inflate(layoutInflater)");
        return binding;
    }

    @Override
    public BaseViewModel getViewModel() {
        return (BaseViewModel) this.viewModel.getValue();
    }

    @Override
    public void onCreate(Bundle bundle) {
        p64 animationSet;
        super.onCreate(bundle);
        ActivityWhatsNewBinding binding = getBinding();
        if (binding != null) {
            // Without a subtitle, the subtitle view keeps its layout text and stays visible. Only
            // the animation and image views are hidden when their resource is absent.
            if (this.subtitleRes != null) {
                binding.subtitle.setText(getString(this.subtitleRes.intValue()));
            }
            binding.title.setText(getString(this.titleRes));
            if (this.animationRes != null) {
                binding.animationView.setAnimation(this.animationRes.intValue());
                // A repeat count of -1 loops the animation indefinitely.
                binding.animationView.setRepeatCount(-1);
                animationSet = p64.a;
            } else {
                animationSet = null;
            }
            // animationSet is non-null only when an animation was set, so this hides the view
            // exactly when animationRes is null.
            if (animationSet == null) {
                LottieAnimationView lottieAnimationView = binding.animationView;
                rf1.e(lottieAnimationView, "animationView");
                ViewExtensions.hide(lottieAnimationView, false, false, 3, null);
            }
            if (this.imageRes != null) {
                binding.imageView.setImageResource(this.imageRes.intValue());
            } else {
                ImageView imageView = binding.imageView;
                rf1.e(imageView, "imageView");
                ViewExtensions.hide(imageView, false, false, 3, null);
            }
            binding.description.setText(this.descriptionRes);
            binding.continueButton.setText(this.buttonTextRes);
        }
        // Runs after the text and media setup, even when the binding is null; applyTheme then
        // returns without changes.
        applyTheme(this.theme);
    }
}
