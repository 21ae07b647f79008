/*
 * Base session button: inflates the shared session-button layout into itself, then reads the
 * NewSessionButtonView styled attributes to fill the color strip, label and optional image. The
 * color read there is kept in sessionColorBackground so that updateActiveColors can restore it
 * after the inactive state has painted the strip gray. Subclasses add badge behaviour on top of
 * the inflated child views.
 */
package com.landeto.mf4411.custom_view.sessionbutton;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import marlon.mobilefor_4411.R;

import unnamed.ColorResolver;
import unnamed.ErrorLogger;
import unnamed.SessionButtonIds;
import unnamed.Styleables;

public class NewSessionButtonView extends ConstraintLayout {
    /**
     * Color the strip returns to when active. It is null until applyAttributes gets past the color
     * lookup or the setter is called.
     */
    public Integer sessionColorBackground;

    public NewSessionButtonView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);

        // Must come before applyAttributes, because that method finds the strip, label and image
        // by id among the inflated children.
        ViewGroup.inflate(context, R.layout.view_new_session_button, this);
        applyAttributes(attributeSet);
    }

    public final void applyAttributes(AttributeSet attributeSet) {
        TypedArray styledAttributes = getContext().getTheme().obtainStyledAttributes(attributeSet, Styleables.NewSessionButtonView, 0, 0);
        try {
            // Index 0 is the color, defaulting to -1, which as an ARGB int is opaque white; index
            // 2 is the label and index 1 the image resource.
            int color = styledAttributes.getColor(0, -1);
            String string = styledAttributes.getString(2);
            int resourceId = styledAttributes.getResourceId(1, -1);
            findViewById(SessionButtonIds.sessionColor).setBackgroundColor(color);
            this.sessionColorBackground = Integer.valueOf(color);
            ((TextView) findViewById(SessionButtonIds.sessionLabel)).setText(string);
            // -1 means no image attribute was given, so the layout's own drawable is left in
            // place.
            if (resourceId != -1) {
                ((ImageView) findViewById(SessionButtonIds.sessionImage)).setImageDrawable(ColorResolver.getDrawable(getContext(), resourceId));
            }
        } catch (Exception e) {
            // Failures are only logged, so a bad attribute leaves the button partly set up instead
            // of failing the constructor.
            ErrorLogger.log(e.toString());
        } finally {
            // Runs on both the success and the failure path, so the TypedArray is always returned.
            styledAttributes.recycle();
        }
    }

    public final Integer getSessionColorBackground() {
        return this.sessionColorBackground;
    }

    public final void setSessionColorBackground(Integer color) {
        this.sessionColorBackground = color;
    }

    /**
     * Active: restores the stored strip color if there is one, and a white card. Inactive:
     * bermuda-gray strip and gray card. If the stored color is null, an active call leaves the
     * strip as it is, for example still gray from an earlier inactive call.
     */
    public final void updateActiveColors(boolean active) {
        if (active) {
            Integer color = this.sessionColorBackground;
            if (color != null) {
                findViewById(SessionButtonIds.sessionColor).setBackgroundColor(color.intValue());
            }
            CardView cardView = (CardView) findViewById(SessionButtonIds.containerCardView);
            cardView.setBackgroundColor(getContext().getColor(R.color.white));
            return;
        }
        View sessionColorView = findViewById(SessionButtonIds.sessionColor);
        sessionColorView.setBackgroundColor(getContext().getColor(R.color.bermuda_gray));
        CardView containerCardView = (CardView) findViewById(SessionButtonIds.containerCardView);
        containerCardView.setBackgroundColor(getContext().getColor(R.color.gray));
    }
}
