/*
 * Fills a shared what's-new layout from resource ids that each subclass passes to the constructor.
 * Title, description and button text are required; animation, image, subtitle and theme may be
 * null. onCreate runs the base setup and writes text and media into the inflated binding. It hides
 * the animation and image views when their ids are null, then colours the screen through
 * applyTheme. The view model is resolved lazily through Koin.
 */
package com.landeto.mf4411.features.whats_new;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.airbnb.lottie.LottieAnimationView;
import com.landeto.mf4411.base.BaseViewBindingMVVMActivity;

import java.util.LinkedHashMap;
import java.util.Map;

import unnamed.ActivityWhatsNewBinding;
import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import org.koin.android.ext.android.AndroidKoinScopeExtKt;
import org.koin.androidx.viewmodel.GetViewModelKt;
import org.koin.core.scope.Scope;

import unnamed.BaseViewModel2;
import unnamed.ScreenTheme;
import unnamed.ViewExtensions;

public abstract class WhatsNewActivity extends BaseViewBindingMVVMActivity<BaseViewModel2, ActivityWhatsNewBinding> {
    public final Integer animationRes;
    public final int buttonTextRes;
    public final int descriptionRes;
    public final Integer imageRes;
    public final int titleRes;
    public final Integer subtitleRes;
    public final Lazy<BaseViewModel2> viewModel;
    public Map<Integer, View> viewCache = new LinkedHashMap();
    public final ScreenTheme theme;

    // Default-arguments constructor: set bits in defaultMask replace the optional arguments with null.
    public WhatsNewActivity(int titleRes, int descriptionRes, int buttonTextRes, Integer animationRes, Integer imageRes, Integer subtitleRes, ScreenTheme theme, int defaultMask,
                            DefaultConstructorMarker defaultsMarker) {
        // Example: mask 16 gives (16 & 8) == 0, so the animation is kept; (16 & 16) != 0, so
        // imageRes becomes null; bits 32 and 64 are clear, so the subtitle and theme are kept.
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
        Scope scope = AndroidKoinScopeExtKt.getKoinScope(this);
        // Only the Koin scope lookup happens at construction. ViewModelStoreProvider reads the
        // view model store, and the view model is resolved, only when getViewModel first calls
        // getValue.
        this.viewModel = GetViewModelKt.lazyResolveViewModel(Reflection.getOrCreateKotlinClass(BaseViewModel2.class), new ViewModelStoreProvider(this), null, this::getDefaultViewModelCreationExtras, null, scope, null);
    }

    public final void applyTheme(ScreenTheme screenTheme) {
        ActivityWhatsNewBinding binding;
        // Returns with nothing changed when the theme is null, as mask bit 64 produces, or when no
        // binding has been inflated.
        if (screenTheme == null || (binding = getInflatedBinding()) == null) {
            return;
        }
        // The status bar and background colours are optional in the theme and are left as they are
        // when absent; the remaining colours are always applied.
        Number statusBarColor = screenTheme.getStatusBarColor();
        if (statusBarColor != null) {
            getWindow().setStatusBarColor(ContextCompat.getColor(this, statusBarColor.intValue()));
        }
        Number backgroundColor = screenTheme.getBackgroundColor();
        if (backgroundColor != null) {
            binding.container.setBackgroundColor(ContextCompat.getColor(this, backgroundColor.intValue()));
        }
        binding.close.setColorFilter(ContextCompat.getColor(this, screenTheme.getCloseIconColor()));
        binding.title.setTextColor(ContextCompat.getColor(this, screenTheme.getTitleColor()));
        binding.subtitle.setTextColor(ContextCompat.getColor(this, screenTheme.getSubtitleColor()));
        binding.description.setTextColor(ContextCompat.getColor(this, screenTheme.getDescriptionColor()));
        Button button = binding.continueButton;
        button.setBackgroundColor(ContextCompat.getColor(this, screenTheme.getButtonBackgroundColor()));
        button.setTextColor(ContextCompat.getColor(this, screenTheme.getButtonTextColor()));
    }

    @Override
    public ActivityWhatsNewBinding inflateBinding(LayoutInflater layoutInflater) {
        Intrinsics.checkNotNullParameter(layoutInflater, "layoutInflater");
        ActivityWhatsNewBinding binding = ActivityWhatsNewBinding.inflate(layoutInflater);
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(layoutInflater)");
        return binding;
    }

    @Override
    public BaseViewModel2 getViewModel() {
        return this.viewModel.getValue();
    }

    @Override
    public void onCreate(Bundle bundle) {
        Unit animationSet;
        super.onCreate(bundle);
        // Every view update is skipped when the binding is null; applyTheme still runs and makes
        // its own null check.
        ActivityWhatsNewBinding binding = getInflatedBinding();
        if (binding != null) {
            // Without a subtitle id, the subtitle view keeps whatever text the layout gives it and
            // is not hidden.
            if (this.subtitleRes != null) {
                binding.subtitle.setText(getString(this.subtitleRes.intValue()));
            }
            binding.title.setText(getString(this.titleRes));
            if (this.animationRes != null) {
                binding.animationView.setAnimation(this.animationRes.intValue());
                // A repeat count of -1 makes the Lottie animation loop without end.
                binding.animationView.setRepeatCount(-1);
                animationSet = Unit.INSTANCE;
            } else {
                animationSet = null;
            }
            // animationSet is Unit.INSTANCE only when an animation was set, so null here means
            // there was no animation id, and the view is hidden.
            if (animationSet == null) {
                LottieAnimationView lottieAnimationView = binding.animationView;
                Intrinsics.checkNotNullExpressionValue(lottieAnimationView, "animationView");
                ViewExtensions.hide(lottieAnimationView);
            }
            // With mask 16 both subclasses take the else branch and hide the image view.
            if (this.imageRes != null) {
                binding.imageView.setImageResource(this.imageRes.intValue());
            } else {
                ImageView imageView = binding.imageView;
                Intrinsics.checkNotNullExpressionValue(imageView, "imageView");
                ViewExtensions.hide(imageView);
            }
            // These pass resource ids straight to setText, with the same result as the getString
            // calls above.
            binding.description.setText(this.descriptionRes);
            binding.continueButton.setText(this.buttonTextRes);
        }
        applyTheme(this.theme);
    }
}
