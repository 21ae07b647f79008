/*
 * Receives Firebase Cloud Messaging messages and turns data messages whose "type" is "session"
 * into a local session notification. onMessageReceived takes the session id and status from the
 * data map and the title and body from the notification part, then passes them to
 * withSessionFields. Its callback goes through forwardSessionPush to showSessionPushNotification,
 * which builds the notification and shows it.
 */
package com.landeto.mf4411.utils.notification.push

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import unnamed.Logger
import unnamed.ParkingNotifications
import unnamed.PushNotification
import unnamed.withSessionFields

class PushNotificationService : FirebaseMessagingService() {

    /**
     * Packs the values in the order id, status, title, message, which has to match the order of
     * PushNotification's constructor parameters.
     */
    private fun forwardSessionPush(sessionId: String, sessionStatus: String, title: String, message: String) {
        showSessionPushNotification(
            sessionPushNotification = PushNotification(
                sessionId, sessionStatus, title, message
            )
        )
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {

        Logger.log("From: ${remoteMessage.from}")

        // A message with an empty data map, a missing "type", or any type other than "session" is
        // only logged.
        if (remoteMessage.data.isNotEmpty()) {
            when (remoteMessage.data["type"]) {
                "session" -> {
                    // Only forwarded when all four values are present.
                    withSessionFields(
                        remoteMessage.data["session_id"],
                        remoteMessage.data["session_status"],
                        remoteMessage.notification?.title,
                        remoteMessage.notification?.body,
                    ) { sessionId, sessionStatus, title, message ->
                        forwardSessionPush(sessionId, sessionStatus, title, message)
                    }
                }
            }
        }
    }

    /**
     * Every session push uses the same notification id 666 and tag "SESSION_PUSH", so all session
     * pushes share one id and tag pair.
     */
    fun showSessionPushNotification(sessionPushNotification: PushNotification) =
        ParkingNotifications.showNotification(
            context = this,
            notificationId = 666,
            notification = ParkingNotifications.buildSessionPushNotification(
                context = this,
                sessionPushNotification = sessionPushNotification
            ),
            tag = "SESSION_PUSH"
        )
}
