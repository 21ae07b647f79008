/*
 * Creates PushNotificationService with Robolectric and gives it a RemoteMessage built from a raw
 * Bundle. It then inspects what NotificationManager received. The notification is looked up by tag
 * SESSION_PUSH and id 666, and its contentIntent is unwrapped to check the target activity and its
 * extras.
 */
package com.landeto.mf4411.utils.notification.push

import android.Manifest
import android.app.Application
import android.app.Notification
import android.app.NotificationManager
import android.os.Bundle
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.messaging.RemoteMessage
import com.landeto.mf4411.domain.BundleDestination
import com.landeto.mf4411.features.main.MainActivity
import com.landeto.mf4411.utils.notification.push.PushNotificationService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * J19: a push message of type "session" posts the session notification (id 666), which opens the
 * history tab of MainActivity for a stopped session.
 */
@RunWith(RobolectricTestRunner::class)
class PushNotificationServiceTest {

    @After
    fun tearDown() = stopKoin()

    @Test
    fun sessionPushPostsTheSessionNotification() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        // The permission is granted before the message arrives, so the service is allowed to post.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val service = Robolectric.buildService(PushNotificationService::class.java).create().get()

        val message = RemoteMessage(Bundle().apply {
            putString("type", "session")
            // session_id is sent as the string "4242", while the opened intent must hold the Int
            // 4242 under sessionId, so the service has to convert it.
            putString("session_id", "4242")
            putString("session_status", "stopped")
            putString("gcm.n.e", "1")
            // gcm.n.title and gcm.n.body are the keys RemoteMessage reads for its notification
            // title and body. The assertions below expect them to reappear unchanged as
            // EXTRA_TITLE and EXTRA_TEXT.
            putString("gcm.n.title", "Session stopped")
            putString("gcm.n.body", "Your session in zone 1200 has been stopped.")
        })
        service.onMessageReceived(message)

        val notificationManager = app.getSystemService(NotificationManager::class.java)
        val posted = shadowOf(notificationManager).getNotification("SESSION_PUSH", 666)
        assertNotNull("session notification not posted", posted)
        assertEquals("Session stopped", posted.extras.getString(Notification.EXTRA_TITLE))
        assertEquals("Your session in zone 1200 has been stopped.", posted.extras.getString(Notification.EXTRA_TEXT))

        val opened = shadowOf(posted.contentIntent).savedIntent
        assertEquals(MainActivity::class.java.name, opened.component?.className)
        assertEquals(4242, opened.extras?.get("sessionId"))
        assertEquals(BundleDestination.HISTORY, opened.extras?.get("BUNDLEDESTINATION"))
    }
}
