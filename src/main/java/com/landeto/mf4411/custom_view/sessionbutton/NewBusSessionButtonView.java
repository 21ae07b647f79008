/*
 * Session button variant that puts a bus ticket price into the shared badge view, formatted by the
 * price formatter on a yellow background.
 */
package com.landeto.mf4411.custom_view.sessionbutton;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import marlon.mobilefor_4411.R;

import unnamed.PriceFormatter;
import unnamed.SessionButtonIds;
import unnamed.ViewBackgrounds;
import unnamed.ViewUtils;

public final class NewBusSessionButtonView extends NewSessionButtonView {
    public NewBusSessionButtonView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    /**
     * Restyles the badge on every call, so repeated price updates only replace the text; the same
     * badge id is the one the ANPR variant toggles.
     */
    public final void setBusTicketPrice(int price) {
        TextView textView = (TextView) findViewById(SessionButtonIds.badgeView);
        ViewUtils.reset$default(textView, null, 1, null);
        ViewBackgrounds.setBackgroundRes(textView, R.drawable.bg_btn_yellow);
        textView.setText(PriceFormatter.format$default(PriceFormatter.INSTANCE, price, null, 2, null));
    }
}
