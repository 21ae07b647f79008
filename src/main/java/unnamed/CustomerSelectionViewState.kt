/*
 * Immutable UI state: selected customer payment method, multiple-customers flag, dialog
 * visibility.
 */
package unnamed

data class CustomerSelectionViewState(
    val selectedCustomer: PaymentMethodState?,
    val hasMultipleCustomers: Boolean,
    val showDialog: Boolean
)
