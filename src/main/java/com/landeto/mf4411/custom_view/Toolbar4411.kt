/*
 * Custom app toolbar that inflates its own layout (back button, title, action button and two extra
 * clickable views) into an AppCompat Toolbar, and exposes setters for those views. Styled
 * attributes are read in the constructors into plain fields, because the child views do not exist
 * yet. onFinishInflate then inflates the layout, looks the views up and replays those fields
 * through the public setters. Clicks on back and action go to optional listener interfaces, and
 * the bar's height is forced to a fixed dimension whatever the parent asks.
 */
package com.landeto.mf4411.custom_view

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.appcompat.widget.Toolbar
import androidx.core.content.res.ResourcesCompat
import marlon.mobilefor_4411.R.color as ColorIds
import marlon.mobilefor_4411.R.dimen as DimenIds
import marlon.mobilefor_4411.R.layout as LayoutIds
import unnamed.ResourceIds
import marlon.mobilefor_4411.R.styleable as StyleableIds

class Toolbar4411 : Toolbar {

    interface BackListener {
        fun onBack()
    }

    interface ActionListener {
        fun onAction()
    }

    /**
     * Both constructors only read attributes; no child view is touched until onFinishInflate.
     */
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        readAttributes(attrs)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        readAttributes(attrs)
    }

    /**
     * These are bound in onFinishInflate, so calling any setter that uses them before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var backButton: ImageView
    private lateinit var titleView: TextView
    private lateinit var actionButton: ImageView
    private lateinit var secretMenu: View
    private lateinit var testBunny: ImageView
    private var tintColor: ColorStateList? = null

    private var lightStatusBar = false
    private var backListener: BackListener? = null
    private var actionListener: ActionListener? = null
    private var backVisible = true
    /**
     * -1 is the sentinel for no action image, the same value setActionImage treats as hide.
     */
    private var actionImage = -1
    private var title: String? = ""

    private fun readAttributes(attrs: AttributeSet) {
        val ta = context.theme.obtainStyledAttributes(attrs, StyleableIds.Toolbar4411, 0, 0)

        try {
            backVisible = ta.getBoolean(StyleableIds.Toolbar4411_mf4411_tb_back, true)
            actionImage = ta.getResourceId(StyleableIds.Toolbar4411_mf4411_tb_action, -1)

            // The custom title attribute takes precedence over android:text. With neither set, the
            // title stays an empty string.
            when {
                ta.hasValue(StyleableIds.Toolbar4411_mf4411_tb_title) ->
                    title = ta.getString(StyleableIds.Toolbar4411_mf4411_tb_title)

                ta.hasValue(StyleableIds.Toolbar4411_android_text) ->
                    title = ta.getString(StyleableIds.Toolbar4411_android_text)
            }

            if (ta.hasValue(StyleableIds.Toolbar4411_mf4411_tb_tint_color)) {
                tintColor = ta.getColorStateList(StyleableIds.Toolbar4411_mf4411_tb_tint_color)
            }

            lightStatusBar = ta.getBoolean(StyleableIds.Toolbar4411_mf4411_tb_light_statusbar, false)

        } finally {
            ta.recycle()
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()

        // Inflating with this as root adds the layout's views as children of the toolbar, which is
        // what lets the findViewById calls below succeed.
        View.inflate(context, LayoutIds.toolbar4411, this)

        id = ResourceIds.toolbar

        // Clearing padding and the start insets lets the inflated children begin at the left edge,
        // while the end insets keep their current values.
        setPadding(0, 0, 0, 0)
        setContentInsetsAbsolute(0, contentInsetRight)
        setContentInsetsRelative(0, contentInsetEnd)

        backButton = findViewById<ImageView>(ResourceIds.btn_toolbar_back)!!
        titleView = findViewById<TextView>(ResourceIds.tv_toolbar_title)!!
        actionButton = findViewById<ImageView>(ResourceIds.btn_toolbar_action)!!
        secretMenu = findViewById<View>(ResourceIds.secret_menu_button)!!
        testBunny = findViewById<ImageView>(ResourceIds.testBunny)!!

        // Replays the values captured by readAttributes now that the views exist.
        setBackVisible(this.backVisible)
        setActionImage(actionImage)
        setToolbarTitle(title)
        setTintColor(tintColor)

        backButton.setOnClickListener { this@Toolbar4411.onBackClick(it) }
        actionButton.setOnClickListener { this@Toolbar4411.onActionClick(it) }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Height is always the toolbar_small_height dimension in pixels with EXACTLY mode, so any
        // height from the layout is ignored; width is measured normally.
        super.onMeasure(
                widthMeasureSpec,
                View.MeasureSpec.makeMeasureSpec(
                        resources.getDimensionPixelSize(DimenIds.toolbar_small_height),
                        View.MeasureSpec.EXACTLY))
    }

    fun setToolbarTitle(@StringRes titleId: Int) {
        titleView.setText(titleId)
    }

    /**
     * @param title Text to be displayed
     */
    fun setToolbarTitle(title: CharSequence?) {
        titleView.text = title
    }

    private fun onBackClick(v: View) {
        backListener?.onBack()
    }

    private fun onActionClick(v: View) {
        actionListener?.onAction()
    }

    /**
     * @param visible true for back displayed, false to hide back
     */
    fun setBackVisible(visible : Boolean = true) {
        // INVISIBLE rather than GONE keeps the button's space, so the other children don't shift
        // when back is hidden.
        backButton.visibility = if (visible) View.VISIBLE else View.INVISIBLE
    }

    /**
     * @param imageRes Pass in a resource id of an image to be placed on the action button or pass
     * -1 to hide action button
     */
    fun setActionImage(@DrawableRes imageRes: Int) {
        // For example, setActionImage(-1) hides the button and leaves its previous image in place;
        // any other id shows it and loads that drawable.
        actionButton.visibility = if (imageRes == -1) View.INVISIBLE else View.VISIBLE
        if (imageRes != -1) {
            actionButton.setImageResource(imageRes)
        }
    }

    fun setActionListener(actionListener: ActionListener?) {
        this.actionListener = actionListener
    }

    fun setBackListener(backListener: BackListener) {
        this.backListener = backListener
    }

    fun setSecretMenuOnClickListener(listener: View.OnClickListener?) {
        secretMenu.setOnClickListener(listener)
    }



    fun setTestBunny(listener: View.OnClickListener?, bunny: Boolean) {
        testBunny.setOnClickListener(listener)
        // GONE removes the view from layout entirely, unlike the INVISIBLE used for back and
        // action.
        testBunny.visibility = if (bunny) View.VISIBLE else View.GONE
    }

    fun setTintColor(tintColor: ColorStateList?) {
        // Null clears the back icon's tint and sets the title to the white colour resource; a
        // non-null list tints both. The action button is not tinted in either case.
        when (tintColor) {
            null -> {
                backButton.imageTintList = null
                titleView.setTextColor(ResourcesCompat.getColor(resources, ColorIds.white, null))
            }
            else -> {
                backButton.imageTintList = tintColor
                titleView.setTextColor(tintColor)
            }
        }
    }
}
