/*
 * Renders the payment method list from the view model's current state and customer, with a contact
 * support button and, in registration, a button to continue. Picking a credit card calls
 * onOpenWebsiteClick, and any other method goes to onMethodSelected. The continue button passes
 * true when no pending or active method exists.
 */
package com.landeto.mf4411.features.profile.payment_methods

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.landeto.mf4411.domain.PaymentType
import marlon.mobilefor_4411.R
import marlon.mobilefor_4411.core.model.PaymentMethod
import unnamed.PaymentMethodList
import unnamed.PaymentMethodsViewModel

/**
 * The payment methods of the customer: the current one and the ones that can be chosen. A credit
 * card is set up on the website; the other methods go to [onMethodSelected]. In registration a
 * button continues (true when no method was chosen, i.e. the step is skipped).
 */
@Composable
fun PaymentMethodsScreen(
    viewModel: PaymentMethodsViewModel,
    mode: PaymentMethodsMode,
    onContactSupport: () -> Unit,
    onPrimaryActionClick: ((Boolean) -> Unit)?,
    onMethodSelected: (PaymentMethod?) -> Unit,
    onOpenWebsiteClick: () -> Unit,
) {
    // Both values are read once per composition, so either may be null before loading ends. A null
    // customer leaves brands and the phone flag null.
    val result = viewModel.paymentMethodsState.value
    // Published together with the state, so it holds the customer of the list shown.
    val customer = viewModel.customerLiveData.value

    Column(modifier = Modifier.fillMaxSize().padding(horizontal = 16.dp)) {
        // weight(1f) lets the list take the space that is left, which keeps the buttons below it
        // at the bottom.
        Box(modifier = Modifier.weight(1f)) {
            PaymentMethodList(
                paymentMethodsResult = result,
                brands = customer?.paymentMethodDetails,
                isGoogleEnabled = customer?.phone?.dcbEnabled,
                isTransactionBasedBillingEnabled = result?.allowOnlyTransactionBasedBilling,
                setSelectedPaymentMethod = { method ->
                    if (method.type == PaymentType.CREDIT_CARD) onOpenWebsiteClick() else onMethodSelected(method)
                }
            )
        }
        TextButton(modifier = Modifier.fillMaxWidth(), onClick = onContactSupport) {
            Text(stringResource(id = R.string.contact_support_general))
        }
        // The button needs both the registration mode and a callback. In account mode it never
        // appears.
        if (mode == PaymentMethodsMode.REGISTRATION && onPrimaryActionClick != null) {
            // A null result counts as not chosen. Then the label is "skip this step" and the click
            // passes true; with a pending or active method the label is "next" and it passes
            // false.
            val chosen = result?.hasPendingOrActive() == true
            Button(
                modifier = Modifier.fillMaxWidth().padding(bottom = 16.dp),
                onClick = { onPrimaryActionClick(!chosen) }
            ) {
                Text(stringResource(id = if (chosen) R.string.general_next else R.string.skip_this_step))
            }
        }
    }
}
