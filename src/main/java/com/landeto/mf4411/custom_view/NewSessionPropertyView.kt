/*
 * Shows a labeled property row whose value is either text or a license plate, with an optional
 * arrow and a warning outline. Init reads the label and value from XML attributes. onFinishInflate
 * only pushes them into the child views after this view's inflation is done. setClickable and
 * setOnClickListener are overridden to act on the inner container, so listeners and the clickable
 * flag land there rather than on this view.
 */
package com.landeto.mf4411.custom_view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.landeto.mf4411.domain.Country
import unnamed.ColorResolver
import marlon.mobilefor_4411.R.drawable as DrawableIds
import marlon.mobilefor_4411.R.styleable as StyleableIds
import unnamed.ViewNewSessionPropertyBinding

class NewSessionPropertyView(context: Context, attrs: AttributeSet) : ConstraintLayout(context, attrs) {

    private val binding = ViewNewSessionPropertyBinding.inflate(LayoutInflater.from(context), this, true)

    private var label: String? = null
    private var value: String? = null
    private var warningEnabled = false

    init {
        applyAttributes(attrs)
    }

    private fun applyAttributes(attrs: AttributeSet) {
        val typedArray =
            context.theme.obtainStyledAttributes(attrs, StyleableIds.SessionPropertyView, 0, 0)

        try {
            // Either attribute may be absent, which gives null.
            label = typedArray.getString(StyleableIds.SessionPropertyView_spv_label)
            value = typedArray.getString(StyleableIds.SessionPropertyView_spv_value)
        } finally {
            typedArray.recycle()
        }
    }

    fun getValue(): CharSequence = binding.valueText.text

    /**
     * Runs only when the view is inflated from XML. A view built in code never copies its
     * attribute values into the children here.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        // This call goes through the overridden setClickable, so it makes the inner container
        // non-clickable.
        isClickable = false

        setLabel(label)
        setValue(value)
    }

    fun setArrowVisibility(visible: Boolean) {
        binding.arrowIcon.visibility = if (visible) View.VISIBLE else View.GONE
    }

    override fun setClickable(clickable: Boolean) {
        binding.container.isClickable = clickable
    }

    fun setLabel(text: String?) {
        // Null or empty text hides the label view.
        binding.labelText.visibility = if (text.isNullOrEmpty()) View.GONE else View.VISIBLE
        binding.labelText.text = text
    }

    fun setLicensePlate(licencePlate: String, country: Country?) {
        // Hides the text label and shows the plate view instead. The value text is left as it was.
        binding.labelText.visibility = View.GONE
        binding.licensePlateView.apply {
            visibility = View.VISIBLE
            setLicensePlate(licencePlate)
            setLicensePlateCountry(country)
        }
    }

    override fun setOnClickListener(l: OnClickListener?) {
        binding.container.setOnClickListener(l)
    }

    fun setValue(text: String?) {
        // The value view is made visible even for null or empty text.
        binding.valueText.visibility = View.VISIBLE
        binding.valueText.text = text
    }

    /**
     * When on, it uses the red-outlined gray background; when off, the plain rounded gray one.
     */
    fun setWarningEnabled(isWarningEnabled: Boolean) {
        warningEnabled = isWarningEnabled
        if (isWarningEnabled)
            binding.container.background = ColorResolver.getDrawable(binding.container.context, DrawableIds.bg_red_stroke_gray)
        else
            binding.container.background = ColorResolver.getDrawable(binding.container.context, DrawableIds.bg_rounded_corners_gray)
    }
}
