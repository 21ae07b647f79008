/*
 * Shows a tariff row as a constraint layout that inflates its child views, reads a label and an
 * end image resource from XML attributes, and applies them to those views. The init block only
 * stores the attribute values; onFinishInflate pushes them into the binding, so both must be set
 * before that callback runs.
 */
package com.landeto.mf4411.custom_view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import marlon.mobilefor_4411.R
import unnamed.TariffButtonBinding

class TariffButtonView(context: Context, attributeSet: AttributeSet) :
    ConstraintLayout(context, attributeSet) {
    private var label: String? = null
    // If set to -1 no end image will be displayed
    var endImageResId: Int = -1

    private lateinit var binding: TariffButtonBinding

    init {
        // Attaches to this layout so the binding's views become its children; the binding must
        // exist before onFinishInflate uses it.
        binding = TariffButtonBinding.inflate(LayoutInflater.from(context), this, true)
        val attributes =
            context.theme.obtainStyledAttributes(
                attributeSet,
                R.styleable.TariffButtonView,
                0,
                0
            )
        try {
            label = attributes.getString(R.styleable.TariffButtonView_tariff_button_label)
            endImageResId = attributes.getResourceId(R.styleable.TariffButtonView_tariff_button_end_image, -1)
        } finally {
            // The typed array is recycled even if reading an attribute throws.
            attributes.recycle()
        }
    }

    fun setLabel(label: String?) {
        binding.text.text = label
    }

    /**
     * With -1 the end image is hidden and the loading indicator is shown instead; any other id
     * shows the image and hides the indicator.
     */
    private fun setEndImage(imageResId: Int) {
        if (imageResId != -1) {
            binding.endImage.visibility = View.VISIBLE
            binding.loadingIndicator.visibility = View.GONE
            binding.endImage.setImageResource(imageResId)
        } else {
            binding.endImage.visibility = View.GONE
            binding.loadingIndicator.visibility = View.VISIBLE
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        isClickable = false
        setEndImage(endImageResId)
        label?.let { setLabel(it) }
    }
}
