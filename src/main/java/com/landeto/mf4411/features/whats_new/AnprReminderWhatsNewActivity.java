/*
 * Shows the shared what's-new screen for the ANPR reminder. The parent constructor receives its
 * title, description, proceed button, looping road animation, subtitle and ANPR theme. onCreate
 * lets the parent fill the layout first, then saves a preference flag marking the screen as seen.
 * It then wires two views: close finishes the activity, and continue opens MainActivity at the
 * ANPR vehicles destination. Both views are found through findCachedViewById, which keeps lookups
 * in viewCache2.
 */
package com.landeto.mf4411.features.whats_new;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.landeto.mf4411.domain.BundleDestination;
import com.landeto.mf4411.features.main.MainActivity;
import com.landeto.mf4411.utils.preferences.SharedPrefUtil;

import java.util.LinkedHashMap;
import java.util.Map;

import marlon.mobilefor_4411.R;
import unnamed.ScreenTheme;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class AnprReminderWhatsNewActivity extends WhatsNewActivity {
    /**
     * Per-instance cache of views keyed by id; only findCachedViewById reads or fills it.
     */
    public Map<Integer, View> viewCache2 = new LinkedHashMap<>();
    public static final Companion companion = new Companion(null);

    public static final class Companion {

        public Companion() {
        }

        public Companion(DefaultConstructorMarker defaultsMarker) {
            this();
        }

        public final Intent createIntent(Context context) {
            // A null context fails here with an exception before any intent is built.
            Intrinsics.checkNotNullParameter(context, "context");
            Intent intent = new Intent(context, AnprReminderWhatsNewActivity.class);
            // setFlags replaces whatever flags the intent already has with this single value
            // instead of adding to them.
            intent.setFlags(536870912);
            return intent;
        }
    }

    public AnprReminderWhatsNewActivity() {
        // Mask 16 sets only bit 16, so the defaults constructor passes null for imageRes and keeps
        // the animation, subtitle and theme given here; the parent then hides the image view.
        super(R.string.anpr_reminder_whats_new_title, R.string.anpr_reminder_whats_new_description, R.string.general_proceed, Integer.valueOf(R.raw.anpr_with_road_anim), null, Integer.valueOf(R.string.anpr_reminder_whats_new_subtitle), ScreenTheme.TRUPARK_ANPR_THEME, 16, null);
    }

    public static final void onCloseClicked(AnprReminderWhatsNewActivity anprReminderWhatsNewActivity, View view) {
        Intrinsics.checkNotNullParameter(anprReminderWhatsNewActivity, "this$0");
        anprReminderWhatsNewActivity.finish();
    }

    public static final void onContinueClicked(AnprReminderWhatsNewActivity anprReminderWhatsNewActivity, View view) {
        Intrinsics.checkNotNullParameter(anprReminderWhatsNewActivity, "this$0");
        // The context comes from the clicked view and is only used to build the MainActivity
        // intent.
        Context context = view.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "it.context");
        anprReminderWhatsNewActivity.startActivity(MainActivity.createIntent(context, BundleDestination.ANPR_VEHICLES));
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // This runs on every onCreate, re-creation included, so the flag is already true even if
        // the user closes the screen at once.
        SharedPrefUtil.INSTANCE.getANPR_REMINDER_WHATSNEW_SHOWN().saveBoolean(this, true);
        AnprReminderWhatsNewActivity activity = this;
        ((ImageView) findCachedViewById(R.id.close)).setOnClickListener(view -> onCloseClicked(activity, view));
        ((Button) findCachedViewById(R.id.continueButton)).setOnClickListener(view -> onContinueClicked(activity, view));
    }

    public View findCachedViewById(int i) {
        Map<Integer, View> map = this.viewCache2;
        View view = map.get(Integer.valueOf(i));
        // Only non-null results are stored, so an id that is not in the layout is searched again
        // on each call and returns null.
        if (view == null) {
            View findViewById = findViewById(i);
            if (findViewById != null) {
                map.put(Integer.valueOf(i), findViewById);
                view = findViewById;
            } else {
                view = null;
            }
        }
        return view;
    }
}
