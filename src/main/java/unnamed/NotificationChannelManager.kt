/*
 * Builds six silent notification channels, deletes every existing channel of the app once behind a
 * stored preference flag, then registers the six with the system NotificationManager. Display
 * names come from getChannelName, which maps each channel ID to a string resource, so the ID
 * literals in both places must match.
 */
package unnamed

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import com.landeto.mf4411.utils.preferences.SharedPrefUtil
import marlon.mobilefor_4411.R

/**
 * Holds no state of its own; whether the migration already ran is kept only in the stored
 * preference flag.
 */
object NotificationChannelManager {

    /**
     * Creates the notification channels of the app: parking service, parking reminders, parking movement
     * reminders, smart notifications, invoices and location based notifications.
     *
     * Before that, all existing notification channels are deleted once, when migrating to unique channel IDs.
     */
    fun createNotificationChannels(context: Context) {
        // Collects the channels in creation order; nothing is registered until the migration step
        // below has run.
        val channels = arrayListOf<NotificationChannel>()
        // Low importance for this channel; the two reminder channels use high and the other three
        // use default.
        val notificationServiceChannel = NotificationChannel(
            "parking-service",
            getChannelName(context, "parking-service"),
            NotificationManager.IMPORTANCE_LOW
        )
        // Every channel turns off vibration, lights and sound, so importance is the only setting
        // that differs between them.
        notificationServiceChannel.enableVibration(false)
        notificationServiceChannel.enableLights(false)
        // Passing null for both the sound URI and the audio attributes leaves the channel with no
        // sound.
        notificationServiceChannel.setSound(null, null)
        channels.add(notificationServiceChannel)

        val parkingReminderChannel = NotificationChannel(
            "parking-reminders",
            getChannelName(context, "parking-reminders"),
            NotificationManager.IMPORTANCE_HIGH
        )
        parkingReminderChannel.enableVibration(false)
        parkingReminderChannel.enableLights(false)
        parkingReminderChannel.setSound(null, null)
        channels.add(parkingReminderChannel)

        val movementReminderChannel = NotificationChannel(
            "parking-movement-reminders",
            getChannelName(context, "parking-movement-reminders"),
            NotificationManager.IMPORTANCE_HIGH
        )
        movementReminderChannel.enableVibration(false)
        movementReminderChannel.enableLights(false)
        movementReminderChannel.setSound(null, null)
        channels.add(movementReminderChannel)

        val smartNotificationsChannel = NotificationChannel(
            "smart-notifications",
            getChannelName(context, "smart-notifications"),
            NotificationManager.IMPORTANCE_DEFAULT
        )
        smartNotificationsChannel.enableVibration(false)
        smartNotificationsChannel.enableLights(false)
        smartNotificationsChannel.setSound(null, null)
        channels.add(smartNotificationsChannel)

        val invoicesChannel = NotificationChannel(
            "invoices",
            getChannelName(context, "invoices"),
            NotificationManager.IMPORTANCE_DEFAULT
        )
        invoicesChannel.enableVibration(false)
        invoicesChannel.enableLights(false)
        invoicesChannel.setSound(null, null)
        channels.add(invoicesChannel)

        val locationBasedNotificationsChannel = NotificationChannel(
            "location-based-notifications",
            getChannelName(context, "location-based-notifications"),
            NotificationManager.IMPORTANCE_DEFAULT
        )
        locationBasedNotificationsChannel.enableVibration(false)
        locationBasedNotificationsChannel.enableLights(false)
        locationBasedNotificationsChannel.setSound(null, null)
        channels.add(locationBasedNotificationsChannel)

        // Delete the previously used notification channels once, when migrating to unique channel IDs.
        val hasMigratedNotificationChannels = SharedPrefUtil.HAS_MIGRATED_TO_UNIQUE_NOTIFICATION_CHANNEL_IDS.getBoolean(context)
        // Runs only while the stored flag is false; once this block saves true, later calls go
        // straight to creation.
        if (!hasMigratedNotificationChannels) {
            // The manager may be null here, in which case no channel is deleted but the flag is
            // still saved below.
            val notificationManager = context.getSystemService(NotificationManager::class.java)
            if (notificationManager != null) {
                // Deletes every channel currently registered for the app, whatever its ID; this
                // happens before the creation loop below, so the six new channels survive.
                notificationManager.notificationChannels.forEach { deprecatedId ->
                    notificationManager.deleteNotificationChannel(deprecatedId.id)
                }
            }
            SharedPrefUtil.HAS_MIGRATED_TO_UNIQUE_NOTIFICATION_CHANNEL_IDS.saveBoolean(context, true)
        }

        // Registers each channel in list order, looking the manager up again each time; a null
        // manager skips that channel without any error.
        channels.forEach { channel ->
            context.getSystemService(
                NotificationManager::class.java
            )?.createNotificationChannel(channel)
        }
    }

    /**
     * Provides the display name for a given channel ID, or an empty string for an unknown ID
     */
    private fun getChannelName(context: Context, channelId: String) = when (channelId) {
        "parking-service" -> {
            // For example "parking-service" resolves here; an ID missing from this when, such as a
            // typo in a constructor call, yields an empty name.
            context.getString(R.string.notification_channel_parking_service_android)
        }
        "parking-reminders" -> {
            context.getString(R.string.notification_channel_parking_android)
        }
        "parking-movement-reminders" -> {
            context.getString(R.string.notification_channel_movement_android)
        }
        "smart-notifications" -> {
            context.getString(R.string.notification_channel_alerts_android)
        }
        "invoices" -> {
            context.getString(R.string.notification_channel_invoices_android)
        }
        "location-based-notifications" -> {
            context.getString(R.string.notification_channel_geofence_android)
        }
        else -> ""
    }
}
