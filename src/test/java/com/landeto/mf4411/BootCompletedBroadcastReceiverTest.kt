/*
 * Checks that a boot broadcast re-arms the inactivity alarm and starts the parking service. The
 * test stores a target time thirty days ahead and sends ACTION_BOOT_COMPLETED to the app's own
 * package. It then drains the main looper so the receiver runs. Finally it reads the one alarm
 * Robolectric recorded and the next service start.
 */
package com.landeto.mf4411

import android.app.AlarmManager
import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.landeto.mf4411.utils.notification.ParkingForegroundService
import com.landeto.mf4411.utils.notification.schedule.ScheduledNotificationBroadcastReceiver
import com.landeto.mf4411.utils.preferences.SharedPrefUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.TimeUnit

/**
 * J17: after a reboot the boot receiver aims the inactivity alarm again at the stored target and
 * starts the parking foreground service.
 */
@RunWith(RobolectricTestRunner::class)
class BootCompletedBroadcastReceiverTest {

    /**
     * Koin is stopped after each test so that another test's app start can start it again.
     */
    @After
    fun tearDown() = stopKoin()

    @Test
    fun bootReschedulesTheInactivityAlarmAndStartsTheService() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val target = System.currentTimeMillis() + TimeUnit.DAYS.toMillis(30)
        SharedPrefUtil.INACTIVE_USER_NOTIFICATION_TIME_SCHEDULED.saveLong(app, target)

        app.sendBroadcast(Intent(Intent.ACTION_BOOT_COMPLETED).setPackage(app.packageName))
        shadowOf(Looper.getMainLooper()).idle()

        val alarmManager = app.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        val alarm = shadowOf(alarmManager).scheduledAlarms.single()
        // The trigger time is compared with elapsed realtime, so the alarm must count in
        // boot-relative time; the one-minute slack covers the time between saving the target and
        // scheduling the alarm.
        val firesIn = alarm.triggerAtMs - android.os.SystemClock.elapsedRealtime()
        assertTrue("alarm should aim at the stored target, fires in $firesIn ms",
            firesIn in TimeUnit.DAYS.toMillis(30) - TimeUnit.MINUTES.toMillis(1)..TimeUnit.DAYS.toMillis(30))
        val fired = shadowOf(alarm.operation).savedIntent
        assertEquals(ScheduledNotificationBroadcastReceiver::class.java.name, fired.component?.className)
        // The fired intent must carry this id under extra_notification_id; -1 comes back only when
        // the extra is missing.
        assertEquals(23456, fired.getIntExtra("extra_notification_id", -1))

        val started = shadowOf(app).nextStartedService
        assertEquals(ParkingForegroundService::class.java.name, started?.component?.className)
    }
}
