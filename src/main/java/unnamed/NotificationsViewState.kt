/*
 * Immutable state for a notifications screen, grouping visibility flags, two Long timing values
 * and the toggle and channel sub-states.
 */
package unnamed

data class NotificationsViewState(
    val shouldShowTemporaryVehicleNotificationComponents: Boolean,
    val shouldShowGeofenceNotificationComponents: Boolean,
    val activeSessionReminderInterval: Long,
    val sessionNearlyEndedThreshold: Long,
    val toggleState: NotificationsToggleViewState,
    val channelState: NotificationsChannelViewState,
)
