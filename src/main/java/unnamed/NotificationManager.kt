/*
 * Reads the phone's notification settings for the app. areNotificationsEnabled reads the app-wide
 * switch, and isChannelEnabled reads the importance of the one channel whose id the
 * NotificationType holds. The two answers are independent, so a caller that needs both must ask
 * for both.
 */
package unnamed

import android.app.NotificationManager as AndroidNotificationManager
import android.content.Context
import androidx.core.app.NotificationManagerCompat

/** The app's notification channels the settings depend on. */
enum class NotificationType(val channelId: String) {
    PARKING("parking-reminders"),
    INVOICE("invoices"),
    MOVEMENT("parking-movement-reminders"),
}

/**
 * Whether the app's notifications, and each of its channels, are switched on in the phone's
 * settings.
 */
interface NotificationManager {
    fun areNotificationsEnabled(): Boolean
    fun isChannelEnabled(type: NotificationType): Boolean

    /**
     * Below Android 8, NotificationManagerCompat returns no channel, so every type counts as
     * enabled there. Only IMPORTANCE_NONE, a blocked channel, gives false; IMPORTANCE_LOW, for
     * example, still gives true.
     */
    class Impl(private val context: Context) : NotificationManager {
        override fun areNotificationsEnabled(): Boolean = NotificationManagerCompat.from(context).areNotificationsEnabled()

        // A channel not created yet counts as enabled: it is created with the app's defaults.
        override fun isChannelEnabled(type: NotificationType): Boolean =
            NotificationManagerCompat.from(context).getNotificationChannel(type.channelId)
                ?.let { it.importance != AndroidNotificationManager.IMPORTANCE_NONE } ?: true
    }
}
