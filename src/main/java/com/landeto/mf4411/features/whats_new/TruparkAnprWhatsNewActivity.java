/*
 * Configures the shared what's-new screen with this feature's title, description, button text,
 * garage-map animation, subtitle and ANPR theme through the parent constructor. After the parent's
 * onCreate has filled the layout, onCreate records a preference flag saying the screen was shown.
 * It then attaches the close and continue handlers. Close finishes the activity. Continue launches
 * MainActivity pointed at the ANPR map destination. View lookups go through findCachedViewById,
 * backed by viewCache3.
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

public final class TruparkAnprWhatsNewActivity extends WhatsNewActivity {
    /**
     * Holds views already found by findCachedViewById, keyed by their id; nothing else in this
     * class touches it.
     */
    public Map<Integer, View> viewCache3 = new LinkedHashMap<>();
    public static final Companion companion = new Companion(null);

    public static final class Companion {

        public Companion() {
        }

        public Companion(DefaultConstructorMarker defaultsMarker) {
            this();
        }

        public final Intent createIntent(Context context) {
            Intrinsics.checkNotNullParameter(context, "context");
            Intent intent = new Intent(context, TruparkAnprWhatsNewActivity.class);
            // The flags value overwrites any flags set earlier on this intent rather than being
            // combined with them.
            intent.setFlags(536870912);
            return intent;
        }
    }

    public TruparkAnprWhatsNewActivity() {
        // With mask 16, (16 & 16) != 0 turns imageRes into null, while bits 8, 32 and 64 stay
        // clear, so the animation, subtitle and theme passed here are kept.
        super(R.string.trupark_anpr_whatsnew_title, R.string.trupark_anpr_whatsnew_description, R.string.trupark_anpr_whatsnew_button, Integer.valueOf(R.raw.trupark_anpr_garage_map), null, Integer.valueOf(R.string.trupark_anpr_whatsnew_subtitle), ScreenTheme.TRUPARK_ANPR_THEME, 16, null);
    }

    public static final void onCloseClicked(TruparkAnprWhatsNewActivity truparkAnprWhatsNewActivity, View view) {
        Intrinsics.checkNotNullParameter(truparkAnprWhatsNewActivity, "this$0");
        truparkAnprWhatsNewActivity.finish();
    }

    public static final void onContinueClicked(TruparkAnprWhatsNewActivity truparkAnprWhatsNewActivity, View view) {
        Intrinsics.checkNotNullParameter(truparkAnprWhatsNewActivity, "this$0");
        // The clicked view supplies the context used to build the MainActivity intent.
        Context context = view.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "it.context");
        truparkAnprWhatsNewActivity.startActivity(MainActivity.createIntent(context, BundleDestination.ANPR_MAP));
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Written each time onCreate runs, before any button is wired, so the screen counts as
        // seen even when it is dismissed immediately.
        SharedPrefUtil.INSTANCE.getTRUPARK_ANPR_WHATSNEW_SHOWN().saveBoolean(this, true);
        TruparkAnprWhatsNewActivity activity = this;
        ((ImageView) findCachedViewById(R.id.close)).setOnClickListener(view -> onCloseClicked(activity, view));
        ((Button) findCachedViewById(R.id.continueButton)).setOnClickListener(view -> onContinueClicked(activity, view));
    }

    public View findCachedViewById(int i) {
        Map<Integer, View> map = this.viewCache3;
        View view = map.get(Integer.valueOf(i));
        // A miss falls back to findViewById; a null result is returned but never cached, so the
        // next call repeats the search.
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
