/*
 * A bold, centred text button with red text on the bg_bottom_block background, themed with
 * Base_AppTheme. Every constructor wraps the given context in that theme and then runs
 * applyAttributes, which sets the fixed styling and reads only text and textAllCaps from XML.
 */
package com.landeto.mf4411.custom_view

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView
import marlon.mobilefor_4411.R.color as ColorIds
import marlon.mobilefor_4411.R.dimen as DimenIds
import marlon.mobilefor_4411.R.drawable as DrawableIds
import marlon.mobilefor_4411.R.style as StyleIds
import marlon.mobilefor_4411.R.styleable as StyleableIds
import androidx.appcompat.view.ContextThemeWrapper
import androidx.core.content.res.ResourcesCompat

class BlockBottomButton : AppCompatTextView {

    /**
     * Property initialisers run before a secondary constructor body, so this is ready when
     * applyAttributes uses its theme.
     */
    val contextThemeWrapper = ContextThemeWrapper(context, StyleIds.Base_AppTheme)

    constructor(context: Context, attrs: AttributeSet) : super(ContextThemeWrapper(context, StyleIds.Base_AppTheme), attrs) {
        this.applyAttributes(attrs)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(ContextThemeWrapper(context, StyleIds.Base_AppTheme), attrs, defStyleAttr) {
        this.applyAttributes(attrs)
    }

    constructor(context: Context) : super(ContextThemeWrapper(context, StyleIds.Base_AppTheme)) {
        this.applyAttributes(null)
    }

    private fun applyAttributes(attrs: AttributeSet?) {
        // Runs after the superclass has read the XML attributes, so these values override any
        // padding, gravity, background, size, typeface or colour set in the layout.
        val padding = resources.getDimensionPixelSize(DimenIds.default_padding)
        this.setPadding(padding, padding, padding, padding)

        this.gravity = Gravity.CENTER
        this.background = ResourcesCompat.getDrawable(resources, DrawableIds.bg_bottom_block, contextThemeWrapper.theme)
        // A plain float is taken as sp, so this is 16sp.
        this.textSize = 16f
        this.setTypeface(null, Typeface.BOLD)
        this.setTextColor(ResourcesCompat.getColor(resources, ColorIds.red, contextThemeWrapper.theme))

        // With null attrs, as from the one-argument constructor, text comes back null and all-caps
        // defaults to false.
        val typedArray = context.theme.obtainStyledAttributes(attrs, StyleableIds.BlockBottomButton, 0, 0)
        try {
            this.text = typedArray.getString(StyleableIds.BlockBottomButton_android_text)
            this.isAllCaps = typedArray.getBoolean(StyleableIds.BlockBottomButton_android_textAllCaps, false)
        } finally {
            typedArray.recycle()
        }
    }
}
