/*
 * Draws the payment-brand logos for a payment method. showPaymentMethod picks one of three fixed
 * drawable lists by the method's type string and passes each drawable to showIcon, which draws it
 * inside a small bordered box. Telco logos get a wider box, and any other type shows no logos.
 */
package unnamed

import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.res.painterResource
import kotlinx.collections.immutable.persistentListOf
import marlon.mobilefor_4411.core.model.PaymentMethod
import marlon.mobilefor_4411.R

private val creditCardIcons = persistentListOf(
    R.drawable.ic_mastercard_cc, R.drawable.ic_visa_cc,
)
private val sepaTwikeyIcons = persistentListOf(
    R.drawable.ic_twikey_bancontact,
    R.drawable.ic_twikey_cc_maestro,
    R.drawable.ic_twikey_cc_debit,
    R.drawable.ic_twikey_visa_debit
)
private val telcoIcons = persistentListOf(
    R.drawable.ic_proximus_telco,
    R.drawable.ic_telenet_telco,
    R.drawable.ic_base_telco,
    R.drawable.ic_scarlet_telco,
    R.drawable.ic_orange_telco,
    R.drawable.ic_kpn_telco,
)

@OptIn(ExperimentalLayoutApi::class)
@Composable
fun showPaymentMethod(paymentMethod: PaymentMethod) {
    // Matching is exact and case-sensitive. Any other type string gives an empty list, so FlowRow
    // draws nothing but still takes its top padding.
    val iconList = when (paymentMethod.type) {
        "creditcard" -> creditCardIcons
        "sepa_twikey" -> sepaTwikeyIcons
        "telco" -> telcoIcons
        else -> persistentListOf()
    }

    // FlowRow moves icons onto a new line when the row is full, with 16dp between icons and 12dp
    // between lines.
    FlowRow(
        modifier = Modifier.padding(top = 12.dp),
        horizontalArrangement = Arrangement.spacedBy(16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        iconList.forEach {
            // The flag is true only for telco, so those boxes are 56dp wide instead of 38dp.
            showIcon(it, paymentMethod.type == "telco")
        }
    }
}

@Composable
fun showIcon(iconRes: Int, withWidth56Dp: Boolean = false) {
    Column(
        modifier = Modifier
            .border(.5.dp, Color(0xFFD6DCE5), RoundedCornerShape(5.dp))
            .height(24.dp)
            .let { if (withWidth56Dp) it.width(56.dp) else it.width(38.dp) },
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // With contentDescription set to null, accessibility services treat the logo as
        // decorative.
        Image(
            painterResource(iconRes),
            contentDescription = null
        )
    }
}
