/*
 * Reads two icon resource ids and two strings from the view's XML attributes while it is being
 * built, then applies them to the inflated child views once inflation finishes. The layout is
 * inflated and attached to this ConstraintLayout before the init block runs. onFinishInflate
 * applies only the values that were actually supplied, so any attribute left unset keeps whatever
 * the layout itself defines.
 */
package com.landeto.mf4411.features.checkout.infoview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import unnamed.CheckoutInfoViewBinding
import marlon.mobilefor_4411.R.styleable as ConfettiStyleableIds

open class CheckoutInfoView constructor(
    context: Context,
    attrs: AttributeSet
) : ConstraintLayout(context, attrs) {
    /**
     * Declared before init, so the layout is inflated first; internal so subclasses in the same
     * module can reach the child views.
     */
    internal var viewBinding: CheckoutInfoViewBinding =
        CheckoutInfoViewBinding.inflate(LayoutInflater.from(context), this, true)

    // Data
    private var firstIconResId: Int = -1
    private var secondIconResId: Int = -1
    private var firstText: String? = null
    private var secondText: String? = null

    init {
        val ta = context.theme.obtainStyledAttributes(
                attrs,
                ConfettiStyleableIds.CheckoutInfoView,
            0,
            0
        )
        try {
            // -1 marks an icon attribute that was not set.
            firstIconResId = ta.getResourceId(ConfettiStyleableIds.CheckoutInfoView_civ_firstIcon, -1)
            secondIconResId = ta.getResourceId(ConfettiStyleableIds.CheckoutInfoView_civ_secondIcon, -1)
            firstText = ta.getString(ConfettiStyleableIds.CheckoutInfoView_civ_firstText)
            secondText = ta.getString(ConfettiStyleableIds.CheckoutInfoView_civ_secondText)
        } finally {
            // Recycling inside finally releases the TypedArray even if one of the reads throws.
            ta.recycle()
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()

        viewBinding.run {
            // An id of -1 means the attribute was absent, so the layout's own image stays.
            if (firstIconResId != -1) {
                firstIcon.setImageResource(firstIconResId)
            }
            if (secondIconResId != -1) {
                secondIcon.setImageResource(secondIconResId)
            }
            // A null string means the attribute was absent, so the layout's own text stays
            // unchanged.
            firstText?.let { firstTextView.text = it }
            secondText?.let { secondTextView.text = it }
        }
    }
}
