/*
 * Answers which notification, location and motion permissions the app holds. Impl asks the
 * platform on every call and caches nothing. Checks for permissions that older Android versions
 * grant without asking return true there.
 */
package unnamed

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat

/**
 * The runtime permissions the notification features depend on.
 */
interface PermissionsProvider {
    /** Notifications may be shown (the permission on Android 13+, the app switch before). */
    fun hasPermission(): Boolean
    /**
     * hasPermission returns the same answer as this method.
     */
    fun hasNotificationPermission(): Boolean
    fun hasLocationPermission(): Boolean
    fun hasBackgroundLocationPermission(): Boolean
    fun hasActivityRecognitionPermission(): Boolean

    /**
     * The context is used only for permission and notification-setting queries.
     */
    class Impl(private val context: Context) : PermissionsProvider {
        private fun granted(permission: String) =
            ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED

        /**
         * An alias for the notification check.
         */
        override fun hasPermission(): Boolean = hasNotificationPermission()

        /**
         * Before Android 13 there is no runtime notification permission, so the user's app-level
         * notification switch decides instead.
         */
        override fun hasNotificationPermission(): Boolean =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) granted(Manifest.permission.POST_NOTIFICATIONS)
            else NotificationManagerCompat.from(context).areNotificationsEnabled()

        /**
         * Only fine location counts; if the user granted coarse location alone, this returns
         * false.
         */
        override fun hasLocationPermission(): Boolean = granted(Manifest.permission.ACCESS_FINE_LOCATION)

        /**
         * Before Android 10, background location is not a separate permission, so this returns
         * true.
         */
        override fun hasBackgroundLocationPermission(): Boolean =
            Build.VERSION.SDK_INT < Build.VERSION_CODES.Q || granted(Manifest.permission.ACCESS_BACKGROUND_LOCATION)

        /**
         * Before Android 10, activity recognition needs no runtime grant, so this returns true.
         */
        override fun hasActivityRecognitionPermission(): Boolean =
            Build.VERSION.SDK_INT < Build.VERSION_CODES.Q || granted(Manifest.permission.ACTIVITY_RECOGNITION)
    }
}
