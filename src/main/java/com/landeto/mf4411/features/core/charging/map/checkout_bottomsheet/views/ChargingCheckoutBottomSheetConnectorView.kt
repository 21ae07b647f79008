/*
 * Builds the connector block of a checkout sheet: a header with one connector type's icon and
 * title, then one ChargingCheckoutBottomSheetConnectorRowView per connector in the given list,
 * each configured through its own setUp.
 */
package com.landeto.mf4411.features.core.charging.map.checkout_bottomsheet.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.landeto.mf4411.features.core.charging.domain.ChargingConnector
import unnamed.ChargingCheckoutBottomsheetConnectorBinding

class ChargingCheckoutBottomSheetConnectorView(
    viewContext: Context,
    attrs: AttributeSet? = null,
) : ConstraintLayout(viewContext, attrs) {
    val binding = ChargingCheckoutBottomsheetConnectorBinding.inflate(
        LayoutInflater.from(context),
        this,
        true,
    )

    /**
     * The list must not be empty, because first() throws on an empty list; the header uses only
     * the first connector's type.
     */
    fun setUp(chargingConnectors: List<ChargingConnector>) {
        binding.run {
            iconView.setImageDrawable(chargingConnectors.first().connectorType.getIcon(context))
            titleTextView.text = chargingConnectors.first().connectorType.getTitle(context)

            // Clears earlier rows, so calling setUp again replaces the list instead of appending
            // to it.
            connectorsContainer.removeAllViews()
            chargingConnectors.forEach { chargingConnector ->
                ChargingCheckoutBottomSheetConnectorRowView(context).apply {
                    layoutParams = ConstraintLayout.LayoutParams(
                        ConstraintLayout.LayoutParams.MATCH_PARENT,
                        ConstraintLayout.LayoutParams.WRAP_CONTENT,
                    )
                    setUp(chargingConnector)
                    connectorsContainer.addView(this)
                }
            }
        }
    }
}
