/*
 * Builds the label for a payment-method list item from an optional PaymentMethodState, and maps a
 * CustomerModel into that state. paymentMethodButton gets its text from paymentMethodSummary,
 * which joins the uppercased type title from paymentMethodTitle with the card or CLABE detail from
 * paymentMethodDetail. Each of these caches its string with remember keyed on the state, so the
 * string is rebuilt only when a different state arrives.
 */
package unnamed

import marlon.mobilefor_4411.R
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource

@Composable
fun paymentMethodButton(
    state: PaymentMethodState?,
    text: String = stringResource(R.string.general_select_payment_method),
    selected: Boolean = false,
    onClick: () -> Unit
) {
    // A null state and an empty summary both fall back to the placeholder text.
    val summary = state?.let { paymentMethodSummary(it) }?.takeIf { it.isNotEmpty() }
    // Without a stored payment method the placeholder text is shown in the hint colour
    val textColor = if (summary == null) Theme.colors.hint else Theme.colors.content
    listItemBody(
        modifier = Modifier.fillMaxWidth(),
        color = if (selected) {
            Styles.selectedBackground
        } else {
            Styles.secondaryBackground
        },
        text = summary ?: text,
        textColor = textColor,
        icon = ImageVector.vectorResource(R.drawable.ic_credit_card),
        trailingIcon = trailingIconFor(Palette.textPrimary),
        onTap = onClick
    )
}

@Composable
fun paymentMethodSummary(state: PaymentMethodState): String {
    val latestPaymentTitle = paymentMethodTitle(state)
    val latestPaymentDetail = paymentMethodDetail(state)
    val summary by remember(state) {
        mutableStateOf(
            when {
                // An EASY state gives "EASY - " plus the formatted card detail; UNKNOWN has no
                // title and gives only its detail, which is "", so the button shows the
                // placeholder.
                latestPaymentTitle != null -> "$latestPaymentTitle - $latestPaymentDetail"
                else -> latestPaymentDetail
            }
        )
    }
    return summary
}

@Composable
fun paymentMethodDetail(state: PaymentMethodState): String {
    val latestPaymentDetail by remember(state) {
        mutableStateOf(
            when (state.type) {
                // The last four card digits and the expiry are joined with one space before
                // formatting.
                PaymentMethodType.EASY -> formatCardDetail("${state.cardNumberLast4} ${state.cardExpiry}")
                PaymentMethodType.PRO -> state.clabeLast4
                // The elvis fallback below turns UNKNOWN, or PRO with a null clabeLast4, into "".
                PaymentMethodType.UNKNOWN -> null
            } ?: ""
        )
    }
    return latestPaymentDetail
}

@Composable
fun paymentMethodTitle(state: PaymentMethodState): String? {
    // These strings are read outside remember because its calculation lambda cannot call
    // composables such as stringResource.
    val easy = stringResource(R.string.easy)
    val pro = stringResource(R.string.pro)
    val latestTitle by remember(state) {
        mutableStateOf(
            when (state.type) {
                PaymentMethodType.EASY -> easy.uppercase()
                PaymentMethodType.PRO -> pro.uppercase()
                else -> null
            }?.takeIf { it.isNotEmpty() }
        )
    }
    return latestTitle
}

fun CustomerModel.toPaymentMethodState(): PaymentMethodState {
    // The arguments are positional, so their order must match the PaymentMethodState constructor;
    // a null clabe becomes "".
    return PaymentMethodState(
        paymentMethodType,
        clabeLast4,
        cardNumberLast4,
        cardExpiry,
        clabe.orEmpty(),
    )
}
