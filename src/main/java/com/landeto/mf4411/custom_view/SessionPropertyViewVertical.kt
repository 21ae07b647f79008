/*
 * Shows one session property in a card as an icon, label, value, hint or error text, with an
 * optional arrow. Each constructor inflates the layout into the card and copies the XML attributes
 * into private fields. onFinishInflate then binds the child views and pushes those fields onto
 * them. setValue and setError store their text and call updateViewVisibility, which uses the
 * stored texts to decide which of the error, label, value and hint views are shown. The public
 * setters use the lateinit child views, so they can only be called once onFinishInflate has run.
 */
package com.landeto.mf4411.custom_view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.cardview.widget.CardView
import androidx.core.content.res.ResourcesCompat
import marlon.mobilefor_4411.R.color as ColorIds
import unnamed.DpConverter
import marlon.mobilefor_4411.R.styleable as StyleableIds
import unnamed.ViewSessionPropertyVerticalBinding

class SessionPropertyViewVertical : CardView {

    private lateinit var binding: ViewSessionPropertyVerticalBinding

    /**
     * These are assigned from the binding in onFinishInflate, and reading any of them earlier
     * throws UninitializedPropertyAccessException.
     */
    lateinit var mIconView: ImageView
    lateinit var mLabelView: TextView
    lateinit var mValueOnlyMargin: View
    lateinit var mValueView: TextView
    lateinit var mHintView: TextView
    lateinit var mErrorView: TextView
    lateinit var mArrowView: ImageView

    private var arrowImageResId: Int = 0
    /**
     * No attribute sets this, so it stays null until setError is called.
     */
    private var errorText: String? = null
    private var hintText: String? = null
    private var imageResId: Int = 0
    private var labelText: String? = null
    private var valueText: String? = null
    private var showArrow: Boolean = false
    /**
     * The default of -1 means the card keeps its own elevation.
     */
    private var specificElevation: Int = 0

    private var hintColor: Int = 0

    private val cornerRadius = 3

    constructor(context: Context, attrs: AttributeSet)
            : super(context, attrs) {
        binding = ViewSessionPropertyVerticalBinding.inflate(
            LayoutInflater.from(
                context
            ), this, true
        )
        readAttributes(attrs)
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int)
            : super(context, attrs, defStyle) {
        binding = ViewSessionPropertyVerticalBinding.inflate(
            LayoutInflater.from(
                context
            ), this, true
        )
        readAttributes(attrs)
    }

    private fun readAttributes(attrs: AttributeSet) {
        // The corner radius is fixed at 3 dp and converted to pixels; it is never read from the
        // attributes.
        radius = DpConverter.dpToPx(cornerRadius).toFloat()
        val a = context.theme.obtainStyledAttributes(
            attrs, StyleableIds.SessionPropertyView,
            0, 0
        )
        try {
            // -1 marks a missing drawable, and onFinishInflate then leaves the layout's own image
            // in place.
            imageResId = a.getResourceId(
                StyleableIds.SessionPropertyView_image,
                -1
            )
            arrowImageResId = a.getResourceId(
                StyleableIds.SessionPropertyView_arrow_image,
                -1
            )
            showArrow = a.getBoolean(StyleableIds.SessionPropertyView_show_arrow, false)
            // This is read as a plain integer and later used directly as the elevation in pixels.
            specificElevation = a.getInt(
                StyleableIds.SessionPropertyView_specific_elevation, -1)
            hintColor = a.getColor(
                StyleableIds.SessionPropertyView_spv_hint_color,
                ResourcesCompat.getColor(
                    resources,
                    ColorIds.text_main, null
                )
            )
            hintText = a.getString(
                StyleableIds.SessionPropertyView_spv_hint
            )
            labelText = a.getString(
                StyleableIds.SessionPropertyView_spv_label
            )
            valueText = a.getString(
                StyleableIds.SessionPropertyView_spv_value
            )
        } finally {
            a.recycle()
        }
    }

    fun updateViewVisibility() {
        // Error text takes priority: setError("Required") hides the label, value and hint even
        // when a value is set.
        if (!errorText.isNullOrEmpty()) {
            mErrorView.visibility = View.VISIBLE

            mLabelView.visibility = View.GONE
            mValueView.visibility = View.GONE
            mHintView.visibility = View.GONE

        } else {
            mErrorView.visibility = View.GONE

            // With a value of "12" and no label, the label is hidden and valueOnlyMargin appears
            // in its place. With the label "Duration", the label shows and the margin is hidden.
            if (!valueText.isNullOrEmpty()) {
                mLabelView.visibility = if (labelText.isNullOrEmpty()) {
                    View.GONE
                } else {
                    View.VISIBLE
                }

                mValueOnlyMargin.visibility =
                    if (mLabelView.visibility == View.VISIBLE) View.GONE else View.VISIBLE

                mValueView.visibility = View.VISIBLE
                mHintView.visibility = View.GONE

            } else {
                // When there is no value, only the hint is shown, whatever the label holds.
                mLabelView.visibility = View.GONE
                mValueView.visibility = View.GONE
                mHintView.visibility = View.VISIBLE
            }
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // This goes through the setClickable override below, so the binding root becomes
        // non-clickable, not the card.
        isClickable = false

        mIconView = binding.icon
        mLabelView = binding.label
        mValueOnlyMargin = binding.valueOnlyMargin
        mValueView = binding.value
        mHintView = binding.hint
        mErrorView = binding.error
        mArrowView = binding.arrow

        if (imageResId != -1) {
            mIconView.setImageResource(imageResId)
        }
        if (arrowImageResId != -1) {
            mArrowView.setImageResource(arrowImageResId)
        }
        // Arrow visibility is set only here and in setArrowVisibility; updateViewVisibility never
        // changes it.
        setArrowVisibility(showArrow)
        if (specificElevation != -1) {
            elevation = specificElevation.toFloat()
        }

        setHint(hintText)
        setHintColor(hintColor)
        // The label is stored before setValue and setError run, so updateViewVisibility sees it.
        // setLabel and setHint on their own do not refresh visibility.
        setLabel(labelText)
        setValue(valueText)
        setError(errorText)
    }

    /**
     * Clickability and the click listener are passed to the binding root instead of being applied
     * to the card itself.
     */
    override fun setClickable(clickable: Boolean) {
        binding.root.isClickable = clickable
    }

    override fun setOnClickListener(l: OnClickListener?) {
        binding.root.setOnClickListener(l)
    }

    fun setArrowVisibility(visible: Boolean) {
        mArrowView.visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun setError(text: String?) {
        errorText = text
        mErrorView.text = text

        updateViewVisibility()
    }

    fun setHint(text: String?) {
        hintText = text
        mHintView.text = text
    }

    fun setHintColor(@ColorInt color: Int) {
        mHintView.setTextColor(color)
    }

    fun setLabel(text: String?) {
        labelText = text
        mLabelView.text = text
    }

    fun setValue(text: String?) {
        valueText = text
        mValueView.text = text

        updateViewVisibility()
    }

}
