/*
 * Shows a dialog with one card row per customer and highlights the row that equals the current
 * selection. Tapping a row passes that customer to onSelect, the cancel button passes null to
 * onSelect, and dismissing the dialog calls onDismiss instead.
 */
package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * Draws one customer row with a card icon and the payment method summary as its text, and hands
 * the same customer back when tapped.
 */
@Composable
private fun CreditCardButton(state: Customer, isSelected: Boolean = false, onClick: (Customer) -> Unit) {
    listItemBody(
        modifier = androidx.compose.foundation.layout.d.h(Modifier, 0.0f, 1, null),
        backgroundColor = if (isSelected) ItemBackground.selected() else ItemBackground.unselected(),
        primaryText = PaymentMethodUtils.paymentMethodSummary(state),
        leadingIcon = VectorResources.vectorResource(TagIcon.Companion, DrawableResources.ic_credit_card),
        onClick = { onClick(state) },
    )
}

@Composable
fun CustomerPickerDialog(selected: Customer?, customers: PersistentList<Customer>, onSelect: (Customer?) -> Unit, onDismiss: () -> Unit) {
    showAlertDialog(
        title = StringResources2.stringResource(StringResources.billing_choice_title),
        content = {
            val spacing = Arrangement.spacedBy(12.dp)
            Column(
                verticalArrangement = spacing,
                horizontalAlignment = Alignment2.horizontal(),
                modifier = Modifier,
            ) {
                // A row is highlighted only when its customer equals selected, so a null selected
                // leaves every row unhighlighted.
                for (customer in customers) {
                    CreditCardButton(
                        state = customer,
                        isSelected = customer == selected,
                        onClick = onSelect,
                    )
                }
            }
        },
        doneButtonText = StringResources2.stringResource(StringResources.general_cancel),
        onDone = { onSelect(null) },
        onDismiss = onDismiss,
        scrollableContent = true,
    )
}
