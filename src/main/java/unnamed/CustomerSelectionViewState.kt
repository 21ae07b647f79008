package unnamed

/**
 * Screen state; selectedCustomer is null while no customer is picked.
 */
data class CustomerSelectionViewState(
    val selectedCustomer: Customer?,
    val canShowDialog: Boolean,
    val showDialog: Boolean
)
