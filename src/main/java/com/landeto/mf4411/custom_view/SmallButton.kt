/*
 * A bold, clickable text view styled as a small button. All three constructors apply the same
 * fixed padding from dimension resources and the bold style. applyAttributes then takes the
 * background and text color from the XML attributes, falling back to a default drawable and the
 * white color resource when they are absent.
 */
package com.landeto.mf4411.custom_view

import android.content.Context
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.res.ResourcesCompat
import marlon.mobilefor_4411.R.color as ColorIds
import marlon.mobilefor_4411.R.dimen as DimenIds
import marlon.mobilefor_4411.R.drawable as DrawableIds
import marlon.mobilefor_4411.R.styleable as StyleableIds

class SmallButton : AppCompatTextView {

    constructor(context: Context, attrs: AttributeSet?)
            : super(context, attrs) {
        isClickable = true
        val padHorizontal =
            resources.getDimensionPixelSize(DimenIds.small_button_padding_horizontal)
        val padVertical =
            resources.getDimensionPixelSize(DimenIds.small_button_padding_vertical)
        this.setPadding(padHorizontal, padVertical, padHorizontal, padVertical)
        // Passing the current typeface keeps its font family and only adds the bold style.
        setTypeface(typeface, Typeface.BOLD)
        applyAttributes(attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int)
            : super(context, attrs, defStyle) {
        isClickable = true
        val padHorizontal =
            resources.getDimensionPixelSize(DimenIds.small_button_padding_horizontal)
        val padVertical =
            resources.getDimensionPixelSize(DimenIds.small_button_padding_vertical)
        this.setPadding(padHorizontal, padVertical, padHorizontal, padVertical)
        setTypeface(typeface, Typeface.BOLD)
        applyAttributes(attrs)
    }

    constructor(context: Context) : super(context) {
        isClickable = true
        val padHorizontal =
            resources.getDimensionPixelSize(DimenIds.small_button_padding_horizontal)
        val padVertical =
            resources.getDimensionPixelSize(DimenIds.small_button_padding_vertical)
        this.setPadding(padHorizontal, padVertical, padHorizontal, padVertical)
        setTypeface(typeface, Typeface.BOLD)
        // This constructor has no attribute set, so the lookup runs without any XML values.
        applyAttributes(null)
    }


    /**
     * Both attributes are read while the typed array is open and applied after it is recycled.
     * hasValue detects the background attribute, so a missing one leaves the local background
     * null.
     */
    private fun applyAttributes(attrs: AttributeSet?) {
        var background: Drawable? = null
        var textColor: Int

        val a = context.theme.obtainStyledAttributes(
            attrs,
            StyleableIds.SmallButton,
            0, 0
        )
        try {
            background = if (a.hasValue(StyleableIds.SmallButton_mf4411_sb_background)) {
                a.getDrawable(StyleableIds.SmallButton_mf4411_sb_background)
            } else {
                null
            }
            // The white color resource is used when this attribute is not set.
            textColor = a.getColor(
                StyleableIds.SmallButton_mf4411_sb_color,
                ResourcesCompat.getColor(
                    resources,
                    ColorIds.white, null
                )
            )
        } finally {
            a.recycle()
        }

        // A null background falls back to small_button_background. This happens when the attribute
        // is missing or getDrawable returns null.
        if (background != null) {
            this.background = background
        } else {
            this.background = ResourcesCompat.getDrawable(
                resources,
                DrawableIds.small_button_background, null
            )
        }
        setTextColor(textColor)
    }
}
