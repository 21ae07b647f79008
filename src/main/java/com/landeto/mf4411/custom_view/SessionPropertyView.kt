/*
 * Renders a labelled value row inside a card, with an optional image, arrow and divider and a red
 * warning border. Both constructors inflate the layout and read the spv attributes into fields.
 * onFinishInflate then pushes those fields into the views, so the XML settings take effect only
 * when the view is inflated from a layout. Click state and click listeners are sent to the inner
 * container instead of the card.
 */
package com.landeto.mf4411.custom_view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.DrawableRes
import androidx.cardview.widget.CardView
import unnamed.ColorResolver
import marlon.mobilefor_4411.R.dimen as DimenIds
import marlon.mobilefor_4411.R.drawable as DrawableIds
import unnamed.ViewSessionPropertyBinding
import marlon.mobilefor_4411.R.styleable as StyleableIds

class SessionPropertyView : CardView {

    /**
     * Property initializers run before this body, so the true set here stands until readAttributes
     * replaces it with the attribute value or its default of true; the same holds for the other
     * constructor.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        binding = ViewSessionPropertyBinding.inflate(LayoutInflater.from(this.context), this)
        showDivider = true
        readAttributes(attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        binding = ViewSessionPropertyBinding.inflate(LayoutInflater.from(this.context), this)
        showDivider = true
        readAttributes(attrs)
    }

    lateinit var binding: ViewSessionPropertyBinding
        private set

    /**
     * Holds -1 after readAttributes when no image attribute is set, and setImage skips -1.
     */
    @DrawableRes
    var imageRes: Int = 0

    @DrawableRes
    var arrowImageRes: Int = 0

    private var label: String? = null
    private var value: String? = null
    var showArrow = false
    /**
     * -1 means no override, and the card keeps its own elevation.
     */
    var specificElevation = 0
    var showDivider = false
    private var warningEnabled = false
    var wordWrap = false

    private fun readAttributes(attrs: AttributeSet?) {
        // The corner radius comes from a dimension resource, not from an attribute.
        radius = context.resources.getDimension(DimenIds.card_radius)
        val typedArray = context.theme.obtainStyledAttributes(
            attrs,
            StyleableIds.SessionPropertyView,
            0,
            0
        )
        // Missing attributes use these defaults: no arrow, divider shown, single-line value.
        try {
            label = typedArray.getString(StyleableIds.SessionPropertyView_spv_label)
            value = typedArray.getString(StyleableIds.SessionPropertyView_spv_value)
            imageRes = typedArray.getResourceId(StyleableIds.SessionPropertyView_image, -1)
            arrowImageRes = typedArray.getResourceId(StyleableIds.SessionPropertyView_arrow_image, -1)
            showArrow = typedArray.getBoolean(StyleableIds.SessionPropertyView_show_arrow, false)
            specificElevation = typedArray.getInt(StyleableIds.SessionPropertyView_specific_elevation, -1)
            showDivider = typedArray.getBoolean(StyleableIds.SessionPropertyView_show_divider, true)
            wordWrap = typedArray.getBoolean(StyleableIds.SessionPropertyView_spv_word_wrap, false)
        } finally {
            typedArray.recycle()
        }
    }

    fun isWarningEnabled() = warningEnabled

    fun getValue() = binding.valueText.text

    override fun onFinishInflate() {
        super.onFinishInflate()
        // This goes through the setClickable override below, so it is the inner container that
        // stops taking clicks.
        isClickable = false
        setImage(imageRes)
        // Without an arrow attribute, the layout's own arrow drawable stays.
        if (arrowImageRes != -1) {
            binding.arrowImage.setImageResource(arrowImageRes)
        }
        setArrowVisibility(showArrow)
        setDividerVisibility(showDivider)
        if (specificElevation != -1) {
            elevation = specificElevation.toFloat()
        }
        // Values stay on one line unless spv_word_wrap is set.
        if (!wordWrap) {
            binding.valueText.maxLines = 1
        }
        // Only the attributes actually given are applied, so an unset label or value keeps what
        // the layout shows.
        label?.let(::setLabel)
        value?.let(::setValue)
    }

    fun setArrowVisibility(visible: Boolean) {
        binding.arrowImage.visibility = if (visible) View.VISIBLE else View.GONE
    }

    override fun setClickable(clickable: Boolean) {
        binding.container.isClickable = clickable
    }

    fun setDividerVisibility(visible: Boolean) {
        // A hidden divider keeps its space as INVISIBLE, while a hidden arrow is GONE.
        binding.divider.visibility = if (visible) View.VISIBLE else View.INVISIBLE
    }

    fun setImage(@DrawableRes resourceId: Int) {
        if (resourceId != -1) binding.image.setImageResource(resourceId)
    }

    fun setLabel(text: String?) {
        // An empty or null label is removed from the layout, while setValue always shows the
        // value, even for null.
        binding.labelText.visibility = if (!text.isNullOrEmpty()) {
            View.VISIBLE
        } else {
            View.GONE
        }
        binding.labelText.text = text
    }

    override fun setOnClickListener(listener: OnClickListener?) {
        // Listeners land on the container, and View.setOnClickListener makes it clickable again
        // even after onFinishInflate turned clicks off.
        binding.container.setOnClickListener(listener)
    }

    fun setValue(text: String?) {
        binding.valueText.visibility = View.VISIBLE
        binding.valueText.text = text
    }

    fun setWarningEnabled(isWarningEnabled: Boolean) {
        warningEnabled = isWarningEnabled
        // warningEnabled keeps the state for isWarningEnabled, while the container's background
        // swaps between the red stroke and the plain white card.
        binding.container.background = if (isWarningEnabled) {
            ColorResolver.getDrawable(binding.container.context, DrawableIds.bg_red_stroke)
        } else {
            ColorResolver.getDrawable(binding.container.context, DrawableIds.bg_card_white_solid)
        }
    }

    companion object {
    }
}
