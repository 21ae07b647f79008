/*
 * Provides the Compose building blocks of the coupon screens: a lifecycle hook, a text field, an
 * icon button, and selector rows for the vehicle and the customer. Each selector row shows its
 * value or a prompt and turns red on error. The rows only report taps; the caller opens
 * CustomerPickerDialog or another picker and passes the choice back as PaymentMethodState or
 * LicensePlateSelectorViewState.
 */
package unnamed

import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.foundation.layout.Row
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LocalLifecycleOwner
import kotlinx.collections.immutable.ImmutableList
import marlon.mobilefor_4411.R

/** Runs [onEvent] each time the screen's lifecycle reaches [event]. */
@Composable
fun OnLifecycleEvent(event: Lifecycle.Event, onEvent: () -> Unit) {
    val owner = LocalLifecycleOwner.current
    // rememberUpdatedState lets the observer call the latest onEvent after a recomposition without
    // being registered again.
    val action by rememberUpdatedState(onEvent)
    // The effect is keyed on owner and event, so a change to either removes the old observer and
    // adds a new one. onDispose removes the observer when the composable leaves, so no observer
    // outlives the screen.
    DisposableEffect(owner, event) {
        val observer = LifecycleEventObserver { _, e -> if (e == event) action() }
        owner.lifecycle.addObserver(observer)
        onDispose { owner.lifecycle.removeObserver(observer) }
    }
}

/** A one-line text field of the Compose screens. */
@Composable
fun TextInputField(
    modifier: Modifier = Modifier,
    value: String,
    onValueChange: (String) -> Unit,
    enabled: Boolean,
    isError: Boolean,
    maxLines: Int,
) {
    // singleLine follows maxLines == 1, so passing 1 gives a field that scrolls horizontally
    // instead of wrapping onto more lines.
    OutlinedTextField(
        modifier = modifier.testTag("text_input_field"),
        value = value,
        onValueChange = onValueChange,
        enabled = enabled,
        isError = isError,
        maxLines = maxLines,
        singleLine = maxLines == 1,
    )
}

/** A button showing only [icon]. */
@Composable
fun IconTextButton(icon: ImageVector, onClick: () -> Unit) {
    IconButton(onClick = onClick) {
        // The icon is tinted in the app's primary colour.
        Icon(imageVector = icon, contentDescription = null, tint = AppColors.primary)
    }
}

@Composable
private fun SelectorRow(text: String, isError: Boolean, onClick: () -> Unit) {
    // Modifier order matters here: the border is drawn first, the click area covers the whole
    // bordered box, and the 16 dp padding sits inside both.
    Text(
        modifier = Modifier
            .fillMaxWidth()
            .border(1.dp, if (isError) Color.Red else AppColors.labelText, RoundedCornerShape(4.dp))
            .clickable(onClick = onClick)
            .padding(16.dp),
        text = text,
        color = if (isError) Color.Red else AppColors.text,
    )
}

/** The vehicle a voucher session is for; a tap opens the vehicle picker. */
@Composable
fun LicensePlateSelector(licensePlate: LicensePlateSelectorViewState?, isError: Boolean, onClick: () -> Unit) {
    // A plate with no alias, or an empty one, shows only the plate; otherwise the alias goes on a
    // second line, for example "1-ABC-123\nWork". No plate at all shows the select-vehicle prompt.
    val text = licensePlate?.let { plate ->
        if (plate.alias.isNullOrEmpty()) plate.licensePlate else "${plate.licensePlate}\n${plate.alias}"
    } ?: stringResource(R.string.general_select_vehicle)
    SelectorRow(text, isError, onClick)
}

@Composable
private fun customerText(customer: PaymentMethodState): String {
    // UNKNOWN gives no type label, and listOfNotNull drops it, so only the customer number is
    // shown. A known type gives "<type text> - <number>".
    val type = when (customer.type) {
        PaymentMethodType.EASY -> stringResource(R.string.easy)
        PaymentMethodType.PRO -> stringResource(R.string.pro)
        PaymentMethodType.UNKNOWN -> null
    }
    return listOfNotNull(type, customer.customerNumber).joinToString(" - ")
}

/** The customer the coupon is redeemed to; a tap opens the customer picker. */
@Composable
fun PaymentMethodButton(customer: PaymentMethodState?, isError: Boolean, onClick: () -> Unit) {
    // A null customer shows the select-payment-method prompt.
    SelectorRow(customer?.let { customerText(it) } ?: stringResource(R.string.general_select_payment_method), isError, onClick)
}

/** Picks one of [customers]; null when the pick is cleared. */
@Composable
fun CustomerPickerDialog(
    selectedCustomer: PaymentMethodState?,
    customers: ImmutableList<PaymentMethodState>,
    onCustomerSelected: (PaymentMethodState?) -> Unit,
    onDismiss: () -> Unit,
) {
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text(stringResource(R.string.billing_choice_title)) },
        text = {
            Column {
                // The row and its radio button both report the same customer, so a tap anywhere on
                // the row selects it. The dialog does not close itself; that is left to the
                // caller.
                customers.forEach { customer ->
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .clickable { onCustomerSelected(customer) },
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // The radio button is on when the customer equals selectedCustomer under
                        // data-class equality, which compares customer number, type and payment
                        // method.
                        RadioButton(selected = customer == selectedCustomer, onClick = { onCustomerSelected(customer) })
                        Text(customerText(customer))
                    }
                }
            }
        },
        confirmButton = {},
        dismissButton = {
            TextButton(onClick = onDismiss) { Text(stringResource(R.string.general_cancel)) }
        },
    )
}
