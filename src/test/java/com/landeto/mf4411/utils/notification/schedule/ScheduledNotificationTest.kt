/*
 * Starts LaunchActivity, takes the one alarm it leaves in AlarmManager, fires it and reads the
 * notification that follows. The main looper is idled after firing so the resulting broadcast is
 * processed before NotificationManager is checked. The posted notification must have id 23456 on
 * channel smart-notifications.
 */
package com.landeto.mf4411.utils.notification.schedule

import android.Manifest
import android.app.AlarmManager
import android.app.Application
import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.landeto.mf4411.features.launch.LaunchActivity
import java.util.concurrent.TimeUnit
import marlon.mobilefor_4411.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * J18: the inactivity alarm that LaunchActivity schedules at start fires
 * ScheduledNotificationBroadcastReceiver, which posts the inactivity notification.
 */
@RunWith(RobolectricTestRunner::class)
class ScheduledNotificationTest {

    @After
    fun tearDown() = stopKoin()

    @Test
    fun inactivityAlarmPostsTheInactivityNotification() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)

        Robolectric.buildActivity(LaunchActivity::class.java).setup()

        val alarmManager = app.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        // single() throws unless exactly one alarm is scheduled.
        val alarm = shadowOf(alarmManager).scheduledAlarms.single()
        assertEquals(AlarmManager.ELAPSED_REALTIME_WAKEUP, alarm.type)
        // Ninety days is 90 × 86,400,000 = 7,776,000,000 ms between repeats.
        // ELAPSED_REALTIME_WAKEUP counts time since boot and wakes the device.
        assertEquals(TimeUnit.DAYS.toMillis(90), alarm.intervalMs)

        shadowOf(alarmManager).fireAlarm(alarm)
        shadowOf(Looper.getMainLooper()).idle()

        val notificationManager = app.getSystemService(NotificationManager::class.java)
        val posted = shadowOf(notificationManager).getNotification(23456)
        assertNotNull("inactivity notification not posted", posted)
        assertEquals("smart-notifications", posted.channelId)
        // Any of four inactivity titles is accepted because the test does not fix which message is
        // picked. The strings are read from resources so they match the current locale.
        val titles = listOf(
            R.string.smart_notification_user_inactivity_message_1_title,
            R.string.smart_notification_user_inactivity_message_2_title,
            R.string.smart_notification_user_inactivity_message_3_title,
            R.string.smart_notification_user_inactivity_message_4_title,
        ).map { app.getString(it) }
        val title = posted.extras.getString(Notification.EXTRA_TITLE)
        assertTrue("unexpected title $title", title in titles)
    }
}
