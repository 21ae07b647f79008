/*
 * Shows one tariff line in a checkout sheet. setUp fills in a title, a cost passed through
 * PriceFormatter and an optional description, and setTitleTextColor can recolour the title
 * afterwards.
 */
package com.landeto.mf4411.features.core.charging.map.checkout_bottomsheet.views

import android.content.Context
import android.view.LayoutInflater
import androidx.annotation.ColorRes
import androidx.constraintlayout.widget.ConstraintLayout
import unnamed.ChargingCheckoutBottomsheetTariffBinding
import unnamed.PriceFormatter
import unnamed.hide

class ChargingCheckoutBottomSheetTariffView @JvmOverloads constructor(
    viewContext: Context,
) : ConstraintLayout(viewContext) {
    val binding = ChargingCheckoutBottomsheetTariffBinding.inflate(LayoutInflater.from(context), this, true)

    fun setUp(title: String, cost: Int, description: String? = null) {
        binding.run {
            titleTextView.text = title
            costTextView.text = PriceFormatter.format(cost)
            if (description != null) {
                descriptionTextView.text = description
            } else {
                // A later call with a description only sets the text and does not undo this hide
                // call.
                descriptionTextView.hide()
            }
        }
    }

    /**
     * Takes a colour resource id, resolved through context.getColor, not a packed colour value.
     */
    fun setTitleTextColor(@ColorRes textColor: Int) {
        binding.titleTextView.setTextColor(context.getColor(textColor))
    }
}
