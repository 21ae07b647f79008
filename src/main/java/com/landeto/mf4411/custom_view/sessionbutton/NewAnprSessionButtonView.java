/*
 * Shows or hides a "new" badge on the session button, choosing between two badge views by the
 * new-UI feature toggle. With the toggle off, the text badge shows the upper-cased "new" tag on a
 * rounded primary background. With it on, the compact badge shows on a green circle. Each branch
 * first hides the badge it does not use, so at most one badge is visible after a call.
 */
package com.landeto.mf4411.custom_view.sessionbutton;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import marlon.mobilefor_4411.R;

import unnamed.FeatureToggles;
import unnamed.SessionButtonIds;
import unnamed.ViewBackgrounds;
import unnamed.ViewUtils;

public final class NewAnprSessionButtonView extends NewSessionButtonView {
    public NewAnprSessionButtonView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public final void setNewBadgeVisible(boolean visible) {
        if (!FeatureToggles.INSTANCE.isNewUiEnabled()) {
            // Hidden even when the badge is being shown, so a compact badge left over from an
            // earlier toggle state cannot appear next to the text badge.
            View compactBadgeView = findViewById(SessionButtonIds.compactBadgeView);
            ViewUtils.hide$default(compactBadgeView, false, false, 3, null);
            TextView badgeView = (TextView) findViewById(SessionButtonIds.badgeView);
            if (visible) {
                ViewUtils.show$default(badgeView, false, false, 3, null);
                String string = badgeView.getContext().getString(R.string.anpr_menu_item_new_tag);
                // toUpperCase() with no argument uses the device's default locale, so the tag's
                // casing follows the user's language rules.
                String upperCase = string.toUpperCase();
                badgeView.setText(upperCase);
                ViewBackgrounds.setBackgroundRes(badgeView, R.drawable.bg_primary_rounded);
                return;
            }
            ViewUtils.hide$default(badgeView, false, false, 3, null);
            return;
        }
        // The reverse of the branch above: the text badge goes away and only the compact dot can
        // appear.
        TextView badgeView = (TextView) findViewById(SessionButtonIds.badgeView);
        ViewUtils.hide$default(badgeView, false, false, 3, null);
        View compactBadgeView = findViewById(SessionButtonIds.compactBadgeView);
        if (visible) {
            ViewUtils.show$default(compactBadgeView, false, false, 3, null);
            ViewBackgrounds.setBackgroundRes(compactBadgeView, R.drawable.bg_circle_green);
            return;
        }
        ViewUtils.hide$default(compactBadgeView, false, false, 3, null);
    }
}
