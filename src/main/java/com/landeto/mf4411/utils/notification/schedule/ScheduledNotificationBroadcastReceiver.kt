/*
 * Handles broadcasts for scheduled notifications. onReceive passes the context and intent to
 * runSafely together with dispatchAction, which routes on the intent action: the cancel action
 * goes to NotificationScheduler and the schedule action goes to showScheduledNotification. That
 * method picks a builder using the id extra, the login state and a stored preference flag. It then
 * logs an analytics event with the notification's title and big text, and replaces whatever is
 * shown under the same id, posting only when the permission check passes.
 */
package com.landeto.mf4411.utils.notification.schedule

import android.Manifest
import android.app.Notification
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import androidx.core.app.NotificationManagerCompat
import com.landeto.mf4411.utils.preferences.SharedPrefUtil
import unnamed.ColorResolver
import unnamed.Analytics.logEvent
import unnamed.CustomerStore2
import unnamed.Logger
import unnamed.NotificationScheduler
import unnamed.ParkingNotifications
import unnamed.runSafely

class ScheduledNotificationBroadcastReceiver : BroadcastReceiver() {

    private fun dispatchAction(safeContext: Context, safeIntent: Intent) {
        Logger.debug("[ScheduledNotificationBroadcastReceiver] action:" + safeIntent.action)
        // Any action other than these two is logged and dropped.
        when (safeIntent.action) {
            "action_cancel_notification" -> NotificationScheduler.cancelNotificationFromIntent(safeContext, safeIntent)
            "action_schedule_notification" -> showScheduledNotification(safeContext, safeIntent)
        }
    }

    fun showScheduledNotification(context: Context, intent: Intent) {
        // A missing extra gives -1, which matches no branch below, so nothing is shown.
        val notificationId = intent.getIntExtra("extra_notification_id", -1)

        // Determine which notification to show.
        Logger.debug("showScheduledNotification() notificationId:$notificationId")
        // Branches are tested from top to bottom and the first match wins. A known id still falls
        // through to null when its login state or preference flag does not match.
        val notification = when {
            // Check inactivity.
            notificationId == 23456 -> {
                // The id alone selects this branch. It does no login or preference check, and the
                // scheduler call comes before the notification is built.
                NotificationScheduler.cancelInactivityNotification(context)
                ParkingNotifications.buildInactivityNotification(context)
            }

            // No payment method set (logged in only).
            (notificationId == 133769 || notificationId == 133770)
                    && CustomerStore2.hasAccessToken(context)
                    && SharedPrefUtil.NO_PAYMENT_METHOD_SET_NOTIFICATION_ACTIVE.getBoolean(context) -> {
                // Each pair of ids picks the first or the second variant of the same notification.
                // For example, 133770 with a token and the flag set builds with secondNotification
                // = true.
                if (notificationId == 133769)
                    ParkingNotifications.buildNoPaymentMethodNotification(context)
                else
                    ParkingNotifications.buildNoPaymentMethodNotification(context, secondNotification = true)
            }

            // Registration interrupted (logged out only).
            (notificationId == 4411420
                    || notificationId == 4411421)
                    && !CustomerStore2.hasAccessToken(context)
                    && SharedPrefUtil.REGISTRATION_INTERRUPTED_NOTIFICATION_ACTIVE.getBoolean(context) -> {
                // Mirrors the payment branch, but it requires that no access token is present.
                if (notificationId == 4411420)
                    ParkingNotifications.buildRegistrationInterruptedNotification(context)
                else
                    ParkingNotifications.buildRegistrationInterruptedNotification(context, secondNotification = true)
            }

            else -> null
        }

        notification?.let {
            // Bundle.getString with a default returns "" when the extra is missing or null, so the
            // event never carries null for these keys.
            val bundle = Bundle().apply {
                putString(
                    "notification_title",
                    notification.extras.getString(Notification.EXTRA_TITLE, "")
                )
                putString(
                    "notification_text",
                    notification.extras.getString(Notification.EXTRA_BIG_TEXT, "")
                )
            }
            // The event is logged as soon as a notification is built, even when the permission
            // check below then stops it from being posted.
            logEvent(context, "notification_shown", bundle)
            NotificationManagerCompat.from(context).apply {
                // Cancelling first clears any notification already shown under this id, even if
                // the new one is not posted because the permission is missing.
                cancel(notificationId)
                if (ColorResolver.checkPermission(context, Manifest.permission.POST_NOTIFICATIONS)
                    == PackageManager.PERMISSION_GRANTED
                ) {
                    notify(notificationId, it)
                }
            }
        }
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        runSafely(context, intent, ::dispatchAction)
    }
}
