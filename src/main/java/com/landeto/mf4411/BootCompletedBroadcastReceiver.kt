/*
 * Restores background work after a broadcast. For boot completion or package replacement it starts
 * the parking foreground service. Then, for any delivered action, it schedules the inactive-user
 * notification and, when the feature flag is on, registers geofences with a broadcast
 * PendingIntent aimed at GeofenceBroadcastReceiver.
 */
package com.landeto.mf4411

import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.landeto.mf4411.features.geofenced_notifications.GeofenceBroadcastReceiver
import com.landeto.mf4411.utils.notification.ParkingForegroundService
import com.google.android.gms.location.LocationServices
import unnamed.Logger
import unnamed.FeatureFlag
import unnamed.GeofenceRegistration
import unnamed.NotificationScheduler

class BootCompletedBroadcastReceiver : BroadcastReceiver() {

    companion object {
        /**
         * Request code 0 with the same explicit intent yields a matching PendingIntent on each
         * call. FLAG_MUTABLE lets the system fill in extras when it delivers the broadcast.
         */
        private fun getBroadcastIntent(context: Context): PendingIntent {
            return PendingIntent.getBroadcast(
                context, 0,
                Intent(context, GeofenceBroadcastReceiver::class.java),
                PendingIntent.FLAG_MUTABLE
            )
        }
    }

    override fun onReceive(context: Context, intent: Intent) {
        Logger.log(
            "[BootCompletedBroadcastReceiver] BootCompletedBroadcast" +
                " received: ${intent.action}."
        )
        when (intent.action) {
            Intent.ACTION_BOOT_COMPLETED, Intent.ACTION_MY_PACKAGE_REPLACED -> {
                ParkingForegroundService.startServiceThrottled(context)
            }
        }

        NotificationScheduler.scheduleInactiveUserNotification(context, true)

        // Re-register the geofences when the geofenced notifications feature is enabled
        if (FeatureFlag.GEOFENCED_NOTIFICATIONS.isEnabled()) {
            val pendingIntentLazy = lazy { getBroadcastIntent(context) }
            val geofencingClient = LocationServices.getGeofencingClient(context)
            // getPendingIntent reads the lazy value at this point, so the PendingIntent is built
            // during this call.
            GeofenceRegistration.register(geofencingClient, pendingIntentLazy.getPendingIntent(), context)
        }
    }

    private fun Lazy<PendingIntent>.getPendingIntent(): PendingIntent {
        return value
    }
}
