/*
 * Impl starts activities from a plain Context. ChannelNavigation builds the intent for one
 * notification channel's settings from that channel's channelId.
 */
package unnamed

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import com.landeto.mf4411.App

/**
 * Opens the phone's settings screens from a view model.
 */
interface NavigationProvider {
    fun openAppSettings()
    fun navigate(intent: Intent)

    class Impl(private val context: Context) : NavigationProvider {
        override fun openAppSettings() {
            // The package: URI names this app, so the system opens this app's own details screen.
            navigate(Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", context.packageName, null)))
        }

        override fun navigate(intent: Intent) {
            // NEW_TASK is required when an activity is started from a context that is not an
            // activity.
            context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        }
    }
}

/** The settings screen of one of the app's notification channels. */
object ChannelNavigation {
    fun toChannelSettings(type: NotificationType): Intent =
        Intent(Settings.ACTION_CHANNEL_NOTIFICATION_SETTINGS)
            .putExtra(Settings.EXTRA_APP_PACKAGE, App.instance.packageName)
            .putExtra(Settings.EXTRA_CHANNEL_ID, type.channelId)
}
