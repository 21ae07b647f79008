/*
 * Declares the app's persisted settings as mutable properties, so callers read and assign them
 * like plain fields while an implementation decides how they are stored. The access-token flow is
 * the one reactive member: callers collect it instead of polling a property.
 */
package unnamed

import kotlinx.coroutines.flow.Flow

/**
 * The user's stored settings and flags, as read and written by AndroidSharedPreferencesProvider.
 */
interface PreferencesProvider {
    var parkingSessionNearlyEndedNotificationEnabled: Boolean
    var parkingSessionNearlyEndedThreshold: Long
    var parkingSessionEndedNotificationEnabled: Boolean
    var parkingSessionReminderNotificationEnabled: Boolean
    var parkingSessionReminderInterval: Long
    var geoFenceNotificationEnabled: Boolean
    var movementNotificationEnabled: Boolean
    var anprSessionNotificationEnabled: Boolean
    var temporaryVehicleNotificationEnabled: Boolean
    var lastCacheTimeCustomers: Long
    var hasShownTariffsTooltip: Boolean
    var hasShownTariffsWhatsNew: Boolean
    var obstructionNotificationDismissed: Boolean
    var temporaryNmbsTicketJson: String?

    /** The access token now, then on every change of it; null when signed out. */
    fun watchUserAccessTokenChanges(): Flow<String?>
}
