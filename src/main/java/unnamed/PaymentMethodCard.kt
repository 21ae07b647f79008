/*
 * Renders one payment method as a Compose card, along with the explanation dialog that telco
 * methods can open. The PaymentMethodMode passed in drives the whole card. Selected adds a border,
 * the masked card number or IBAN, and expiry warnings from clientData. The two known Disabled
 * reasons dim the card and make a tap open the dialog. MandatePending and TwikeyPending replace
 * the trailing icon with a loading indicator. The only local state is openTelcoDialog, which the
 * info icon or a tap on a dimmed card sets, and the dialog's onClose clears; the private Modifier
 * extensions at the end supply the borders, padding, dimming and click handling the card chain
 * picks between.
 */
package unnamed

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.landeto.mf4411.App
import com.landeto.mf4411.domain.CreditCardData
import marlon.mobilefor_4411.R
import marlon.mobilefor_4411.core.model.PaymentMethod

/**
 * Callers own the selection. A tap on an enabled card only reports paymentMethod through
 * setSelectedPaymentMethod, and the card shows as selected only once mode comes back as Selected.
 * clientData may be null, in which case no card details are shown and the expiry is read as null.
 */
@Composable
fun PaymentMethodCard(
    modifier: Modifier = Modifier,
    mode: PaymentMethodMode,
    paymentMethod: PaymentMethod,
    clientData: Map<String, String>?,
    setSelectedPaymentMethod: (PaymentMethod) -> Unit,
) {

    val isSelected = mode == PaymentMethodMode.Selected
    val isTwikeyPending = mode == PaymentMethodMode.TwikeyPending
    // Remembered across recompositions, so the dialog stays open until onClose resets it. The info
    // icon and dimmedOverlay both write to this same state.
    val openTelcoDialog = remember { mutableStateOf(false) }

    // Rebuilt on every recomposition from the card_expiry entry alone. A null clientData or a
    // missing key passes a null expiry to CreditCardData.
    val cardData = CreditCardData(cardExpirationDate = clientData?.get("card_expiry"))

    // The expiry flags count only for the selected card, so an unselected card never gets the
    // coloured expiry borders.
    val isCreditCardAlmostExpired = isSelected &&
            cardData.getExpiredState() == CreditCardData.CreditCardStatus.ALMOST_EXPIRED
    val isCreditCardExpired = isSelected &&
            cardData.getExpiredState() == CreditCardData.CreditCardStatus.EXPIRED

    // The card's look is built as one modifier chain and then handed to the Row through let, so
    // every step wraps the whole card. The borders and click handling come before the padding, so
    // they cover the full card area, while the final 16dp padding insets only the content. Only
    // DcbDisabled and OutstandingBalance are paired with dimmedOverlay. They are matched with ==
    // against newly built Disabled values, so the check relies on Disabled's equals; any other
    // mode is paired with selectableModifier.
    modifier
        .fillMaxWidth()
        .padding(bottom = 10.dp)
        .animateContentSize()
        .conditional(isCreditCardAlmostExpired, { almostExpiredBorder() })
        .conditional(isCreditCardExpired, { expiredBorder() })
        .conditional(isSelected, { defaultBorder() })
        .conditional(
            mode == PaymentMethodMode.Disabled(PaymentMethodMode.DisabledReason.DcbDisabled) ||
                    mode == PaymentMethodMode.Disabled(PaymentMethodMode.DisabledReason.OutstandingBalance),
            { dimmedOverlay(openTelcoDialog) },
            { selectableModifier(setSelectedPaymentMethod, paymentMethod) }
        )
        .clip(RoundedCornerShape(5.dp))
        .shadow(
            elevation = 8.dp,
            ambientColor = Color(0x40697074),
            spotColor = Color(0x40697074)
        )
        .background(MaterialTheme.colors.surface)
        .padding(16.dp)
        .let { paymentMethodRow ->
            Row(
                modifier = paymentMethodRow,
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Left side: the title, the description and, for the selected card, the masked
                // number with its expiry state.
                Column {
                    // The info icon appears only on unselected telco cards. The same flag also
                    // picks the description's top padding below.
                    val showTelcoInfo = paymentMethod.type == "telco" && !isSelected
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        // getTitle takes the language from App.instance.getLanguage2(), and a null
                        // title renders as an empty string.
                        Text(
                            text = paymentMethod.getTitle(App.instance.getLanguage2()) ?: "",
                            style = TextStyle(
                                color = ColorsHolder.textPrimary,
                                fontSize = 16.sp,
                                fontWeight = FontWeight(510)
                            )
                        )
                        if (showTelcoInfo) {
                            // clickable is wrapped in composed because remember needs a
                            // composition. indication = null drops the ripple on the icon.
                            Box(
                                modifier = Modifier
                                    .padding(start = 4.dp)
                                    .composed {
                                        clickable(
                                            remember { MutableInteractionSource() },
                                            indication = null
                                        ) {
                                            // This only opens the dialog; which text it shows is
                                            // chosen from mode at the end of the function.
                                            openTelcoDialog.value = true
                                        }
                                    }
                            ) {
                                Image(
                                    painter = painterResource(id = R.drawable.ic_info_white),
                                    contentDescription = null,
                                    modifier = Modifier
                                        .padding(6.dp)
                                        .size(16.dp),
                                    colorFilter = ColorFilter.tint(MaterialTheme.colors.primary)
                                )
                            }
                        }
                    }
                    // While a TwikeyPending mandate is loading, a fixed loading description
                    // replaces the method's own description. With the info icon shown, the title
                    // row is at least 28dp tall (16dp image plus 6dp padding on each side), and
                    // the description sits 6dp below it rather than 10dp.
                    Text(
                        text =
                            if (isTwikeyPending)
                                stringResource(R.string.twikey_pending_state_loading_description)
                            else
                                paymentMethod.getDescription(App.instance.getLanguage2()) ?: "",
                        modifier = Modifier.conditional(showTelcoInfo, { topPadding6() }, { topPadding10() }),
                        style = TextStyle(
                            color = ColorsHolder.textSecondary,
                            fontSize = 14.sp,
                            fontWeight = FontWeight(510)
                        ),
                    )
                    // Card details appear only for the selected method; unselected cards hand off
                    // to showPaymentMethod.
                    if (isSelected) {
                        if (clientData != null) {
                            val cardNumber = clientData["card_number"]
                            // card_number wins over iban. If both are missing, the whole row is
                            // skipped, including the expiry and the warning.
                            val cardNumberOrIban = cardNumber ?: clientData["iban"]
                            cardNumberOrIban?.let {
                                Row(modifier = Modifier.padding(top = 15.dp)) {
                                    // Masks and groups the stored value: for example,
                                    // 1234XXXXXXXX5678 becomes 1234 **** **** 5678. chunked(4)
                                    // counts characters from the left, so an IBAN is grouped the
                                    // same way.
                                    Text(
                                        it
                                            .replace("X", "*")
                                            .chunked(4)
                                            .joinToString(" "),
                                        style = TextStyle(
                                            color = when {
                                                // cardData depends only on card_expiry, so this
                                                // colour follows the expiry whether a card number or
                                                // an IBAN is shown.
                                                cardData.getExpiredState() == CreditCardData.CreditCardStatus.ALMOST_EXPIRED -> ColorsHolder.almostExpired
                                                cardData.getExpiredState() == CreditCardData.CreditCardStatus.EXPIRED -> ColorsHolder.expired
                                                else -> ColorsHolder.Text.default
                                            },
                                            fontSize = 14.sp,
                                            fontWeight = FontWeight(510)
                                        ),
                                    )
                                    // The expiry string is shown exactly as stored, using the same
                                    // state-based colour as the number.
                                    clientData["card_expiry"]?.let { expiryDate ->
                                        Text(
                                            expiryDate,
                                            modifier = Modifier.padding(start = 10.dp),
                                            style = TextStyle(
                                                color = when {
                                                    cardData.getExpiredState() == CreditCardData.CreditCardStatus.ALMOST_EXPIRED -> ColorsHolder.almostExpired
                                                    cardData.getExpiredState() == CreditCardData.CreditCardStatus.EXPIRED -> ColorsHolder.expired
                                                    else -> ColorsHolder.Text.default
                                                },
                                                fontSize = 14.sp,
                                                fontWeight = FontWeight(510)
                                            )
                                        )
                                    }
                                    // A warning label appears only for EXPIRED or ALMOST_EXPIRED.
                                    // The inner when can therefore treat every state that is not
                                    // EXPIRED as almost expired.
                                    if (cardData.getExpiredState() == CreditCardData.CreditCardStatus.EXPIRED || cardData.getExpiredState() == CreditCardData.CreditCardStatus.ALMOST_EXPIRED) {
                                        Text(
                                            when (cardData.getExpiredState()) {
                                                CreditCardData.CreditCardStatus.EXPIRED -> stringResource(
                                                    R.string.credit_card_expired
                                                )

                                                else -> stringResource(R.string.credit_card_almost_expired)
                                            },
                                            modifier = Modifier.padding(start = 10.dp),
                                            style = TextStyle(
                                                color = if (cardData.getExpiredState() == CreditCardData.CreditCardStatus.ALMOST_EXPIRED)
                                                    ColorsHolder.almostExpired
                                                else
                                                    ColorsHolder.expired,
                                                fontSize = 14.sp,
                                                fontWeight = FontWeight(510)
                                            )
                                        )
                                    }
                                }
                            }
                        }
                    } else {
                        showPaymentMethod(paymentMethod)
                    }
                }

                // Right side: a fixed 30dp slot keeps the row's layout stable whichever icon is
                // shown.
                Row(
                    modifier = Modifier.size(30.dp),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Only the MandatePending check is the animated target; TwikeyPending is read
                    // from the enclosing scope inside the content. Either state shows the 26dp
                    // loading indicator. Otherwise, non-telco cards get the context menu icon and
                    // telco cards leave the slot empty.
                    AnimatedContent<Boolean>(
                        targetState = mode == PaymentMethodMode.MandatePending,
                        label = ""
                    ) { isMandatePending ->
                        if (!isMandatePending && !isTwikeyPending) {
                            if (paymentMethod.type != "telco") {
                                Image(
                                    painter = painterResource(id = R.drawable.context_menu_icon),
                                    contentDescription = "",
                                    colorFilter = ColorFilter.tint(ColorsHolder.textPrimary)
                                )
                            }
                        } else {
                            LoadingIndicator(26.dp)
                        }
                    }
                }
            }
        }

    // The dialog's text depends on mode at the moment it is shown. Available gets a dialog without
    // a title, and each known Disabled reason gets its own title, subtitle and description. In any
    // other mode, nothing is drawn while the flag is true.
    if (openTelcoDialog.value) {
        when (mode) {
            PaymentMethodMode.Available -> TelcoDialog(
                mainCopy = stringResource(R.string.telco_payment_method_dialog_title),
                subTitle = stringResource(R.string.telco_payment_method_dialog_description),
                onClose = { openTelcoDialog.value = false },
            )

            PaymentMethodMode.Disabled(PaymentMethodMode.DisabledReason.DcbDisabled) -> TelcoDialog(
                mainCopy = stringResource(R.string.telco_dcb_disabled_dialog_title),
                title = stringResource(R.string.telco_dcb_disabled_dialog_subtitle),
                subTitle = stringResource(R.string.telco_dcb_disabled_dialog_description),
                onClose = { openTelcoDialog.value = false },
            )

            PaymentMethodMode.Disabled(PaymentMethodMode.DisabledReason.OutstandingBalance) -> {
                TelcoDialog(
                    mainCopy = stringResource(R.string.telco_outstanding_balance_dialog_title),
                    title = stringResource(R.string.telco_outstanding_balance_dialog_subtitle),
                    subTitle = stringResource(
                        R.string.telco_outstanding_balance_dialog_description
                    ),
                    onClose = { openTelcoDialog.value = false },
                )
            }

            else -> {}
        }
    }
}

/**
 * Top spacing options for the description, picked by whether the telco info icon is shown.
 */
private fun Modifier.topPadding6() = this.padding(top = 6.dp)
private fun Modifier.topPadding10() = this.padding(top = 10.dp)

/**
 * A 2dp outline in the same 5dp rounded shape as the card's clip. The two expiry borders below
 * differ from it only in colour.
 */
private fun Modifier.defaultBorder() = this.border(
    2.dp,
    ColorsHolder.Border.default,
    RoundedCornerShape(5.dp)
)

private fun Modifier.expiredBorder() = this.border(
    2.dp,
    ColorsHolder.expired,
    RoundedCornerShape(5.dp)
)


private fun Modifier.almostExpiredBorder() = this.border(
    2.dp,
    ColorsHolder.almostExpired,
    RoundedCornerShape(5.dp)
)

/**
 * Used for disabled cards in place of selectableModifier. The card is drawn at 40% opacity but
 * stays tappable without a ripple, and a tap never reports a selection.
 */
private fun Modifier.dimmedOverlay(
    openTelcoDialog: MutableState<Boolean>,
): Modifier {
    // composed gives the remembered interaction source a composition to live in, since a plain
    // Modifier extension is not composable.
    return this.alpha(0.4f).composed {
        clickable(
            remember { MutableInteractionSource() },
            indication = null
        ) { // tapping a disabled card opens the explanation dialog
            openTelcoDialog.value = true
        }
    }
}

/**
 * An enabled card reports its own paymentMethod on tap, with the default click indication. The
 * card shows the selection only after the caller passes Selected back as mode.
 */
private fun Modifier.selectableModifier(
    setSelectedPaymentMethod: (PaymentMethod) -> Unit,
    paymentMethod: PaymentMethod
): Modifier {
    return this.clickable { setSelectedPaymentMethod(paymentMethod) }

}
