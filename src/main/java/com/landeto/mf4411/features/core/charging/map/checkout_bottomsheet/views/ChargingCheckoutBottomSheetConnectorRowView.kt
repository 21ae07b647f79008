/*
 * Builds one row of a checkout sheet's connector list. setUp copies a ChargingConnector's power,
 * price and occupancy into the inflated binding, then styles the availability badge from the
 * connector's status string. For each of four status values, the badge's text, text colour and
 * background are chosen together.
 */
package com.landeto.mf4411.features.core.charging.map.checkout_bottomsheet.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.landeto.mf4411.features.core.charging.domain.ChargingConnector
import marlon.mobilefor_4411.R
import unnamed.ChargingCheckoutBottomsheetConnectorRowBinding
import unnamed.PriceFormatter

class ChargingCheckoutBottomSheetConnectorRowView(
    viewContext: Context,
    attrs: AttributeSet? = null,
) : ConstraintLayout(viewContext, attrs) {
    /**
     * Inflated with attachToRoot set to true, so the row layout's views become children of this
     * ConstraintLayout.
     */
    val binding = ChargingCheckoutBottomsheetConnectorRowBinding.inflate(
        LayoutInflater.from(context),
        this,
        true,
    )

    fun setUp(chargingConnector: ChargingConnector) {
        binding.run {
            // connectorKw is converted with toString and passed as the argument of the charging_kw
            // format string.
            chargeSpeedTextView.text = context.getString(R.string.charging_kw, chargingConnector.connectorKw.toString())
            costTextView.text = PriceFormatter.format(chargingConnector.pricePerKWH)
            // Shows occupation over capacity; for example, occupation 2 and capacity 4 give "2/4".
            availabilityTextView.text = "${chargingConnector.occupation}/${chargingConnector.capacity}"

            // A status other than these four matches no branch, so the badge keeps whatever text,
            // colour and background it had before this call.
            when (chargingConnector.status) {
                "unknown" -> {
                    // The unknown status shows a literal question mark rather than a string
                    // resource.
                    availabilityView.run {
                        setTextColor(context.getColor(R.color.text_secondary))
                        text = "?"
                        setBackgroundResource(R.drawable.bg_btn_gray_round)
                    }
                }

                "out" -> {
                    availabilityView.run {
                        setTextColor(context.getColor(R.color.text_secondary))
                        setText(R.string.charging_checkout_connector_state_off)
                        setBackgroundResource(R.drawable.bg_btn_gray_round)
                    }
                }

                "free" -> {
                    availabilityView.run {
                        setTextColor(context.getColor(R.color.white))
                        setText(R.string.charging_checkout_connector_state_free)
                        setBackgroundResource(R.drawable.bg_btn_charging_green_round)
                    }
                }

                "full" -> {
                    availabilityView.run {
                        setTextColor(context.getColor(R.color.white))
                        setText(R.string.charging_availability_full)
                        setBackgroundResource(R.drawable.bg_btn_red_round)
                    }
                }
            }
        }
    }
}
