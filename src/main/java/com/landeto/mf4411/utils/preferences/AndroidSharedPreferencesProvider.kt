/*
 * Implements PreferencesProvider on top of the keys in SharedPrefUtil. Each property passes
 * straight through: the getter reads its key with the held context and the setter writes it.
 * Nothing is cached here, so every read sees the latest stored value, and the key's own default
 * applies when nothing is stored. watchUserAccessTokenChanges turns changes to the access-token
 * key into a Flow by listening on the default SharedPreferences.
 */
package com.landeto.mf4411.utils.preferences

import android.content.Context
import android.content.SharedPreferences
import androidx.preference.PreferenceManager
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import unnamed.PreferencesProvider

class AndroidSharedPreferencesProvider(
    private val context: Context,
) : PreferencesProvider {

    /**
     * Every get and set goes to storage. Two reads can differ if another writer stores a value in
     * between.
     */
    override var parkingSessionNearlyEndedNotificationEnabled: Boolean
        get() = SharedPrefUtil.SESSION_NEAR_END_NOTIFICATION_ENABLED.getBoolean(context)
        set(value) {
            SharedPrefUtil.SESSION_NEAR_END_NOTIFICATION_ENABLED.saveBoolean(context, value)
        }

    override var parkingSessionNearlyEndedThreshold: Long
        get() = SharedPrefUtil.SESSION_NEAR_END_NOTIFICATION_THRESHOLD.getLong(context)
        set(value) {
            SharedPrefUtil.SESSION_NEAR_END_NOTIFICATION_THRESHOLD.saveLong(context, value)
        }

    override var parkingSessionEndedNotificationEnabled: Boolean
        get() = SharedPrefUtil.SESSION_ENDED_NOTIFICATION_ENABLED.getBoolean(context)
        set(value) {
            SharedPrefUtil.SESSION_ENDED_NOTIFICATION_ENABLED.saveBoolean(context, value)
        }

    override var parkingSessionReminderNotificationEnabled: Boolean
        get() = SharedPrefUtil.SESSION_RECURRING_NOTIFICATION_ENABLED.getBoolean(context)
        set(value) {
            SharedPrefUtil.SESSION_RECURRING_NOTIFICATION_ENABLED.saveBoolean(context, value)
        }

    override var parkingSessionReminderInterval: Long
        get() = SharedPrefUtil.SESSION_RECURRING_NOTIFICATION_INTERVAL.getLong(context)
        set(value) {
            SharedPrefUtil.SESSION_RECURRING_NOTIFICATION_INTERVAL.saveLong(context, value)
        }

    override var geoFenceNotificationEnabled: Boolean
        get() = SharedPrefUtil.GEOFENCED_NOTIFICATIONS_ENABLED.getBoolean(context)
        set(value) {
            SharedPrefUtil.GEOFENCED_NOTIFICATIONS_ENABLED.saveBoolean(context, value)
        }

    override var movementNotificationEnabled: Boolean
        get() = SharedPrefUtil.SESSION_MOVEMENT_NOTIFICATION_ENABLED.getBoolean(context)
        set(value) {
            SharedPrefUtil.SESSION_MOVEMENT_NOTIFICATION_ENABLED.saveBoolean(context, value)
        }

    override var anprSessionNotificationEnabled: Boolean
        get() = SharedPrefUtil.ANPR_PUSH_NOTIFICATIONS.getBoolean(context)
        set(value) {
            SharedPrefUtil.ANPR_PUSH_NOTIFICATIONS.saveBoolean(context, value)
        }

    override var temporaryVehicleNotificationEnabled: Boolean
        get() = SharedPrefUtil.TEMPORARY_VEHICLE_PUSH_NOTIFICATIONS_ENABLED.getBoolean(context)
        set(value) {
            SharedPrefUtil.TEMPORARY_VEHICLE_PUSH_NOTIFICATIONS_ENABLED.saveBoolean(context, value)
        }

    /**
     * Produces a cold Flow. Each collector gets its own listener and its own first emission.
     */
    override fun watchUserAccessTokenChanges(): Flow<String?> = callbackFlow {
        // Emits the current token right away, so a collector gets a value before any change
        // happens. trySend does not suspend, and if the channel buffer is full the value is
        // dropped.
        trySend(userAccessToken)

        // The listener is called for every key in the store, and only the access-token key causes
        // an emission. It re-reads the token through the getter instead of taking a value from the
        // callback. A null key, which Android reports after clear() on newer versions, matches
        // nothing and emits nothing.
        val listener = SharedPreferences.OnSharedPreferenceChangeListener { _, key ->
            if (key == SharedPrefUtil.ACCESS_TOKEN.key) {
                trySend(userAccessToken)
            }
        }

        val sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)
        // SharedPreferences keeps only a weak reference to registered listeners. The awaitClose
        // lambda below captures the listener, which keeps it reachable while the flow is
        // collected.
        sharedPreferences.registerOnSharedPreferenceChangeListener(listener)

        // Suspends until the collector cancels and then unregisters the listener. callbackFlow
        // fails with an exception if its block ends without awaitClose.
        awaitClose { sharedPreferences.unregisterOnSharedPreferenceChangeListener(listener) }
    }

    override var lastCacheTimeCustomers: Long
        get() = SharedPrefUtil.LAST_CACHE_TIME_CUSTOMERS.getLong(context)
        set(value) {
            SharedPrefUtil.LAST_CACHE_TIME_CUSTOMERS.saveLong(context, value)
        }

    override var hasShownTariffsTooltip: Boolean
        get() = SharedPrefUtil.TARIFF_ONBOARDING_TOOLTIPS_SHOWN.getBoolean(context)
        set(value) {
            SharedPrefUtil.TARIFF_ONBOARDING_TOOLTIPS_SHOWN.saveBoolean(context, value)
        }

    override var hasShownTariffsWhatsNew: Boolean
        get() = SharedPrefUtil.TARIFFS_WHATS_NEW_SHOWN.getBoolean(context)
        set(value) {
            SharedPrefUtil.TARIFFS_WHATS_NEW_SHOWN.saveBoolean(context, value)
        }

    override var obstructionNotificationDismissed: Boolean
        get() = SharedPrefUtil.OBSTRUCTION_NOTIFICATION_DISMISSED.getBoolean(context)
        set(value) {
            SharedPrefUtil.OBSTRUCTION_NOTIFICATION_DISMISSED.saveBoolean(context, value)
        }

    override var temporaryNmbsTicketJson: String?
        get() = SharedPrefUtil.TEMPORARY_NMBS_TICKET_REQUEST.getString(context)
        set(value) {
            SharedPrefUtil.TEMPORARY_NMBS_TICKET_REQUEST.saveString(context, value)
        }

    /**
     * This property and userAccessToken have no override, so callers can reach them only through
     * this concrete type and not through PreferencesProvider.
     */
    var mostRecentlyUsedLicensePlate: String?
        get() = SharedPrefUtil.MOST_RECENT_LICENSE_PLATE.getString(context)
        set(value) {
            SharedPrefUtil.MOST_RECENT_LICENSE_PLATE.saveString(context, value)
        }

    /**
     * Writing through this setter changes the key that watchUserAccessTokenChanges listens for. An
     * active flow re-emits when the stored value actually changes.
     */
    var userAccessToken: String?
        get() = SharedPrefUtil.ACCESS_TOKEN.getString(context)
        set(value) {
            SharedPrefUtil.ACCESS_TOKEN.saveString(context, value)
        }
}
