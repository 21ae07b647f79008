/*
 * Keeps only enter transitions, and only while the user's setting is on. It maps the triggering
 * geofences to registered notifications and shows them off the main thread. goAsync keeps the
 * broadcast alive while a coroutine looks up each notification's partner through the injected
 * repository, then builds and shows its notification.
 */
package com.landeto.mf4411.features.geofenced_notifications

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.google.android.gms.location.Geofence
import com.google.android.gms.location.GeofencingEvent
import com.landeto.mf4411.utils.preferences.SharedPrefUtil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import unnamed.GeofenceRegistration
import unnamed.Logger
import unnamed.ParkingNotifications
import unnamed.PartnerRepository

/**
 * Receives the geofence transitions registered by GeofenceRegistration and shows the geofenced
 * notification of the partner whose area was entered.
 */
class GeofenceBroadcastReceiver : BroadcastReceiver(), KoinComponent {

    private val partnerRepository: PartnerRepository by inject()

    override fun onReceive(context: Context, intent: Intent) {
        // fromIntent returns null for an intent that carries no geofencing event.
        val event = GeofencingEvent.fromIntent(intent)
        if (event == null || event.hasError()) {
            Logger.debug("[GeofenceBroadcastReceiver] Geofencing error: ${event?.errorCode}")
            return
        }
        // Exit and dwell transitions are ignored, and so is any transition while the setting is
        // off.
        if (event.geofenceTransition != Geofence.GEOFENCE_TRANSITION_ENTER
            || !SharedPrefUtil.GEOFENCED_NOTIFICATIONS_ENABLED.getBoolean(context)
        ) {
            return
        }
        // Request ids with no registered notification are dropped; if none remain, no coroutine is
        // started.
        val notifications = event.triggeringGeofences.orEmpty().mapNotNull { GeofenceRegistration.find(it.requestId) }
        if (notifications.isEmpty()) return

        // The pending result has to be finished once the work ends; the finally block does so even
        // when showing fails.
        val pendingResult = goAsync()
        CoroutineScope(Dispatchers.IO).launch {
            try {
                // A partner the repository does not return is skipped.
                notifications.forEach { geofencedNotification ->
                    partnerRepository.getPartner(geofencedNotification.partnerId)?.let { partner ->
                        ParkingNotifications.showNotification(
                            context,
                            80085,
                            ParkingNotifications.buildGeofenceNotification(context, geofencedNotification, partner),
                            "GEOFENCE"
                        )
                    }
                }
            } catch (e: Exception) {
                Logger.error("[GeofenceBroadcastReceiver] Failed to show geofence notification: ${e.message}")
            } finally {
                pendingResult.finish()
            }
        }
    }
}
