/*
 * Immutable checked states of seven notification toggles; as a data class it gives value equality
 * and copy for changing one toggle.
 */
package unnamed

data class NotificationsToggleViewState(
    val activeSessionReminderNotificationChecked: Boolean,
    val sessionNearlyEndedReminderNotificationChecked: Boolean,
    val sessionEndedReminderNotificationChecked: Boolean,
    val offStreetSessionReminderNotificationChecked: Boolean,
    val temporaryVehicleNotificationChecked: Boolean,
    val geoFenceNotificationChecked: Boolean,
    val movementNotificationChecked: Boolean
)
