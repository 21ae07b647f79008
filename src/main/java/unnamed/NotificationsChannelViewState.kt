package unnamed

/**
 * Whether the app's notifications and the channels the settings screen uses are switched on in
 * the phone's settings.
 */
data class NotificationsChannelViewState(
    val areNotificationsEnabled: Boolean,
    val parkingChannelEnabled: Boolean,
    val invoiceChannelEnabled: Boolean,
    val movementChannelEnabled: Boolean,
)
