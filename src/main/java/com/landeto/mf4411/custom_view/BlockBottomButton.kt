package com.landeto.mf4411.custom_view

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView
import unnamed.ColorIds
import unnamed.DimenIds
import unnamed.DrawableIds
import unnamed.StyleIds
import unnamed.StyleableIds
import unnamed.dE
import unnamed.gE1

class BlockBottomButton : AppCompatTextView {

    /**
     * A property initializer runs before any constructor body, so applyAttributes can already use
     * this theme.
     */
    val contextThemeWrapper = dE(context, StyleIds.Base_AppTheme)

    constructor(context: Context, attrs: AttributeSet) : super(dE(context, StyleIds.Base_AppTheme), attrs) {
        this.applyAttributes(attrs)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(dE(context, StyleIds.Base_AppTheme), attrs, defStyleAttr) {
        this.applyAttributes(attrs)
    }

    constructor(context: Context) : super(dE(context, StyleIds.Base_AppTheme)) {
        this.applyAttributes(null)
    }

    private fun applyAttributes(attrs: AttributeSet?) {
        // This runs after the superclass has applied XML attributes. The padding, gravity,
        // background, size, typeface and colour set here replace any given in XML.
        val padding = resources.getDimensionPixelSize(DimenIds.default_padding)
        this.setPadding(padding, padding, padding, padding)

        this.gravity = Gravity.CENTER
        this.background = gE1.f(resources, DrawableIds.bg_bottom_block, contextThemeWrapper.theme)
        // The float setter takes scaled pixels (sp).
        this.textSize = 16f
        this.setTypeface(null, Typeface.BOLD)
        this.setTextColor(gE1.d(resources, ColorIds.red, contextThemeWrapper.theme))

        // attrs is null from the one-argument constructor. The defaults then apply: no text, and
        // textAllCaps is false.
        val typedArray = context.theme.obtainStyledAttributes(attrs, StyleableIds.BlockBottomButton, 0, 0)
        try {
            this.text = typedArray.getString(StyleableIds.BlockBottomButton_android_text)
            this.isAllCaps = typedArray.getBoolean(StyleableIds.BlockBottomButton_android_textAllCaps, false)
        } finally {
            typedArray.recycle()
        }
    }
}
