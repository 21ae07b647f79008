/*
 * Builds a Compose lazy list of payment methods from a view model result. With no result or no
 * payments, it shows either a loading indicator or an empty-state message and adds nothing else.
 * Otherwise it shows the pending or active method under a sticky header. Next come the inactive
 * methods under their own header, plus a telco placeholder card when no telco method exists. Last
 * comes a transaction-based billing item when only that billing is allowed. Every card reports
 * taps through setSelectedPaymentMethod.
 */
package unnamed

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import marlon.mobilefor_4411.R
import marlon.mobilefor_4411.core.model.FakeTelcoPaymentMethod
import marlon.mobilefor_4411.core.model.PaymentMethod

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun PaymentMethodList(
    paymentMethodsResult: PaymentMethodsViewModel.PaymentMethodsResult?,
    brands: Map<String, String>?,
    isGoogleEnabled: Boolean?,
    isTransactionBasedBillingEnabled: Boolean?,
    setSelectedPaymentMethod: (PaymentMethod) -> Unit
) {

    LazyColumn(modifier = Modifier.fillMaxWidth()) {

        // A null result is handled like one with no payments, and the return at the end of this
        // branch lets the code below use the result as non-null.
        if (paymentMethodsResult == null || !paymentMethodsResult.hasAnyPayment()) {

            item {
                // Only an explicit true shows the spinner; false and null both fall through to the
                // empty-state title and description.
                if (isTransactionBasedBillingEnabled == true) {
                    // fillParentMaxSize(0.9f) makes the column fill 90% of the list's size, so the
                    // centred spinner sits near the middle of the screen.
                    Column(
                        modifier = Modifier.fillParentMaxSize(0.9f),
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        LoadingIndicator(color = ColorsHolder.primary)
                    }
                } else {
                    val title = stringResource(id = R.string.tele_sign_no_payment_methods_title)

                    Text(
                        modifier = Modifier,
                        text = title,
                        style = TextStyle(
                            color = ColorsHolder.textPrimary,
                            fontSize = 19.sp,
                            fontWeight = FontWeight.W700,
                            lineHeight = 29.sp
                        )
                    )

                    val description =
                        stringResource(id = R.string.tele_sign_no_payment_methods_description)

                    Text(
                        modifier = Modifier.padding(top = 10.dp),
                        text = description,
                        style = TextStyle(
                            color = ColorsHolder.textPrimary,
                            fontSize = 15.sp,
                            fontWeight = FontWeight.W400,
                            lineHeight = 22.sp
                        )
                    )
                }
            }

            // Returning from the LazyColumn builder skips every later item, including the
            // transaction-based billing item at the end.
            return@LazyColumn
        }

        // A pending method takes precedence over the active one; when both are null, neither the
        // header nor this card is added.
        val method = paymentMethodsResult.pending ?: paymentMethodsResult.active

        method?.let { paymentMethod ->

            stickyHeader {
                PaymentMethodHeader()
            }

            // Keying by type gives the card a stable identity, so animateItemPlacement can animate
            // it when the list changes; keys must be unique across the whole list.
            item(key = paymentMethod.type) {
                PaymentMethodCard(
                    modifier = Modifier.animateItemPlacement(),
                    mode = if (paymentMethod == paymentMethodsResult.pending) {
                        PaymentMethodMode.TwikeyPending
                    } else {
                        PaymentMethodMode.Selected
                    },
                    paymentMethod = paymentMethod,
                    clientData = brands,
                    setSelectedPaymentMethod = setSelectedPaymentMethod
                )
            }
        }

        // The whole inactive section, including the header and the telco card, is added only when
        // at least one inactive method exists.
        if (paymentMethodsResult.inactive.isNotEmpty()) {
            stickyHeader {

                // The header wording and weight depend on whether a pending or active card is
                // already shown above, which switches the text to the "different" wording at
                // lighter weight.
                val text = if (paymentMethodsResult.hasPendingOrActive()) {
                    stringResource(id = R.string.choose_a_different_payment_method).uppercase()
                } else {
                    stringResource(id = R.string.choose_payment_method).uppercase()
                }

                val fontWeight =
                    if (paymentMethodsResult.hasPendingOrActive()) FontWeight.W400 else FontWeight.W500

                Text(
                    modifier = Modifier.padding(start = 14.dp, top = 8.dp, bottom = 14.dp),
                    text = text,
                    style = TextStyle(
                        color = ColorsHolder.textPrimary,
                        fontSize = 16.sp,
                        fontWeight = fontWeight
                    )
                )
            }

            // SEPA Twikey methods are listed first
            val inactivePaymentMethods = paymentMethodsResult.inactive.sortedWith(
                compareBy { it.type != "sepa_twikey" }
            )

            // compareBy on a Boolean puts false first, so sepa_twikey methods sort ahead, and the
            // stable sort keeps the other methods in their original order.
            items(inactivePaymentMethods, key = { it.type }) { paymentMethod ->

                PaymentMethodCard(
                    modifier = Modifier.animateItemPlacement(),
                    mode = if (paymentMethod == paymentMethodsResult.selected) {
                        PaymentMethodMode.MandatePending
                    } else {
                        PaymentMethodMode.Available
                    },
                    paymentMethod = paymentMethod,
                    clientData = brands,
                    setSelectedPaymentMethod = setSelectedPaymentMethod
                )
            }

            // A placeholder telco card is added under the fixed key telco only when the result
            // holds no method of that type.
            if (!paymentMethodsResult.hasPaymentType("telco")) {
                item(key = "telco") {
                    PaymentMethodCard(
                        modifier = Modifier.animateItemPlacement(),
                        mode = if (isGoogleEnabled == false) {
                            PaymentMethodMode.Disabled(PaymentMethodMode.DisabledReason.DcbDisabled)
                        } else {
                            PaymentMethodMode.Disabled(PaymentMethodMode.DisabledReason.DcbDisabled)
                        },
                        paymentMethod = FakeTelcoPaymentMethod(),
                        clientData = brands,
                        setSelectedPaymentMethod = setSelectedPaymentMethod
                    )
                }
            }
        }

        // This item is checked after both sections, and it is reached only when the early return
        // above did not fire.
        if (paymentMethodsResult.allowOnlyTransactionBasedBilling) {
            item {
                TransactionBasedBilling(Orientation.Horizontal)
            }
        }
    }
}
