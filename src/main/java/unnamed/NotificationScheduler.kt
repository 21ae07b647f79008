/*
 * Schedules and cancels reminder notifications by arming AlarmManager alarms that deliver a
 * broadcast to ScheduledNotificationBroadcastReceiver carrying the notification id. Each
 * scheduling entry point works out a delay (the 90-day inactivity period, a 19:30 evening slot, or
 * one- and two-minute retries) and passes it with a fixed id to scheduleNotification.
 * scheduleNotification builds the PendingIntent, sets the "active" preference flag for the
 * no-payment and registration id pairs, drops any earlier alarm for that id and arms a one-shot or
 * repeating alarm. The cancel methods remove shown notifications and clear those flags. The only
 * state kept between calls lives in SharedPrefUtil entries.
 */
package unnamed

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.SystemClock
import androidx.core.app.NotificationManagerCompat
import com.landeto.mf4411.utils.notification.schedule.ScheduledNotificationBroadcastReceiver
import com.landeto.mf4411.utils.preferences.SharedPrefUtil
import java.util.Calendar
import java.util.concurrent.TimeUnit
import kotlin.math.abs

object NotificationScheduler {

    /**
     * 90 days is 7,776,000,000 ms; it is both the first delay and the repeat interval of the
     * inactivity alarm.
     */
    private val INACTIVE_PERIOD_MILLIS = TimeUnit.DAYS.toMillis(90)

    @JvmStatic
    fun scheduleInactiveUserNotification(context: Context, isAfterBoot: Boolean = false) {

        // Delays are relative to elapsed realtime, which restarts at boot, so the absolute
        // wall-clock target is also saved in preferences to rebuild the alarm after a reboot.
        var millisInFuture = INACTIVE_PERIOD_MILLIS
        val currentTime = System.currentTimeMillis()
        var scheduledTime = currentTime + millisInFuture
        val currentScheduledTime = SharedPrefUtil.INACTIVE_USER_NOTIFICATION_TIME_SCHEDULED.getLong(context)
        Logger.log("currentScheduledTime: $currentScheduledTime")

        // A saved value of 0 means nothing was stored yet, so the full 90-day delay is used even
        // after boot.
        if (isAfterBoot && currentScheduledTime != 0L) {
            // We're after boot and previous scheduled time is valid, then substract currentTime to updatedTime
            millisInFuture = if (currentTime > currentScheduledTime) {
                // Time is missed, we set new one lately
                TimeUnit.SECONDS.toMillis(10)
            } else {
                // This branch runs only when the target is still ahead, so the difference is zero
                // or positive; for example, a target 3,600,000 ms away gives a one-hour delay.
                abs(currentScheduledTime - currentTime)
            }
            // Updating scheduledTime after boot
            scheduledTime = currentTime + millisInFuture
        }

        // Stored before arming so that a later boot-time call can work out the remaining delay
        // from it.
        SharedPrefUtil.INACTIVE_USER_NOTIFICATION_TIME_SCHEDULED.saveLong(context, scheduledTime)

        Logger.log("scheduleInactiveUserNotification with currentTime: $currentTime and scheduledTime: $scheduledTime millisInFuture: $millisInFuture")
        // A fixed id means each call replaces the previous inactivity alarm instead of adding a
        // second one.
        scheduleNotification(
            context = context,
            notificationId = 23456,
            millisInFuture = millisInFuture,
            intervalMs = INACTIVE_PERIOD_MILLIS
        )
    }

    /**
     * intervalMs below zero, which is the default -1, gives a one-shot alarm; any other value
     * repeats at that interval.
     */
    @JvmStatic
    fun scheduleNotification(
        context: Context,
        notificationId: Int,
        millisInFuture: Long,
        intervalMs: Long = -1L
    ): PendingIntent {
        Logger.log("Notification scheduled: id:$notificationId millisInFuture:$millisInFuture interval:$intervalMs")

        val alarmIntent = Intent(context, ScheduledNotificationBroadcastReceiver::class.java)
        alarmIntent.action = "action_schedule_notification"
        alarmIntent.putExtra("extra_notification_id", notificationId)
        // The notification id doubles as the request code, so each id gets its own PendingIntent
        // and a repeat call with the same id matches the earlier one.
        val pendingAlarmIntent = PendingIntent.getBroadcast(
            context,
            notificationId,
            alarmIntent,
            PendingIntent.FLAG_IMMUTABLE
        )
        // Each id pair shares one flag, which is set to true when either member is scheduled; ids
        // outside these pairs leave every flag as it is.
        when (notificationId) {
            133769,
            133770 -> {
                SharedPrefUtil.NO_PAYMENT_METHOD_SET_NOTIFICATION_ACTIVE.saveBoolean(context, true)
            }
            4411420,
            4411421 -> {
                SharedPrefUtil.REGISTRATION_INTERRUPTED_NOTIFICATION_ACTIVE.saveBoolean(context, true)
            }
            else -> Unit
        }

        val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        // Cancelling the matching PendingIntent first means rescheduling an id replaces its
        // earlier alarm; the retry methods depend on this to override the evening slots.
        alarmManager.cancel(pendingAlarmIntent)
        if (intervalMs < 0)
            setAlarm(alarmManager, millisInFuture, pendingAlarmIntent)
        else
            setRepeatingAlarm(alarmManager, millisInFuture, intervalMs, pendingAlarmIntent)

        return pendingAlarmIntent
    }

    /**
     * Both ids of the pair are removed before the shared flag is cleared.
     */
    fun cancelNoPaymentMethodNotifications(context: Context) {
        cancelNotification(context, 133769)
        cancelNotification(context, 133770)
        SharedPrefUtil.NO_PAYMENT_METHOD_SET_NOTIFICATION_ACTIVE.saveBoolean(context, false)
    }

    fun cancelInactivityNotification(context: Context) {
        cancelNotification(context, 23456)
    }

    fun cancelRegistrationInterruptedNotifications(context: Context) {
        cancelNotification(context, 4411420)
        cancelNotification(context, 4411421)
        SharedPrefUtil.REGISTRATION_INTERRUPTED_NOTIFICATION_ACTIVE.saveBoolean(context, false)
    }

    /**
     * This only removes a posted notification with this id through NotificationManagerCompat; it
     * does not touch AlarmManager.
     */
    fun cancelNotification(
        context: Context,
        notificationId: Int
    ) {
        NotificationManagerCompat
            .from(context)
            .cancel(notificationId)
    }

    fun cancelNotificationFromIntent(
        context: Context,
        intent: Intent
    ) {
        // An intent without the id extra yields -1, which is then passed on as the id to cancel.
        cancelNotification(
            context,
            intent.getIntExtra("extra_notification_id", -1)
        )
    }

    // CALCULATE THE TIMES TO NOTIFICATIONS MILLIS

    fun getScheduleTimes(): Pair<Long, Long> {
        // Every Calendar here starts from the current instant, so the seconds and milliseconds of
        // now carry into the 19:30 targets.
        val now = Calendar.getInstance()
        val startOfDay = Calendar.getInstance().apply {
            set(Calendar.HOUR_OF_DAY, 18)
            set(Calendar.MINUTE, 0)
        }

        val firstNotification = Calendar.getInstance().apply {
            set(Calendar.HOUR_OF_DAY, 19)
            set(Calendar.MINUTE, 30)
        }

        val secondNotification = Calendar.getInstance().apply {
            set(Calendar.HOUR_OF_DAY, 19)
            set(Calendar.MINUTE, 30)
            add(Calendar.WEEK_OF_YEAR, 1)
        }

        // Before 18:00 the first reminder is today at 19:30: at 17:00 the delay is about 2.5
        // hours. From 18:00 on, even before 19:30, it moves to tomorrow: at 18:30 the delay is
        // about 25 hours.
        val firstNotificationMillisInFuture = if (now.timeInMillis < startOfDay.timeInMillis) {
            firstNotification.timeInMillis - System.currentTimeMillis()
        } else {
            firstNotification.add(Calendar.DAY_OF_YEAR, 1)
            firstNotification.timeInMillis - System.currentTimeMillis()
        }

        // The second reminder is always 19:30 on the same weekday one week from today, whatever
        // the time of the call.
        val secondNotificationMillisInFuture = secondNotification.timeInMillis - System.currentTimeMillis()

        return Pair(firstNotificationMillisInFuture, secondNotificationMillisInFuture)
    }

    fun scheduleRegistrationInterruptedNotification(context: Context) {

        // Check time range for scheduling
        val scheduleTimes = getScheduleTimes()
        // toHours truncates, so a 2.5-hour delay is logged as 2.
        Logger.log("scheduleRegistrationInterruptedNotification with currentTime: ${System.currentTimeMillis()} and scheduleInHours: ${TimeUnit.MILLISECONDS.toHours(scheduleTimes.first)}")

        // Both calls are one-shot because no interval is passed.
        scheduleNotification(
            context = context,
            notificationId = 4411420,
            millisInFuture = scheduleTimes.first,
        )

        scheduleNotification(
            context = context,
            notificationId = 4411421,
            millisInFuture = scheduleTimes.second,
        )
    }

    fun setRepeatingAlarm(
        alarmManager: AlarmManager,
        millisInFuture: Long,
        millisInterval: Long,
        pendingIntent: PendingIntent
    ) {
        // Inexact repeating lets the system batch deliveries; ELAPSED_REALTIME_WAKEUP counts from
        // boot and wakes the device when the alarm is due.
        alarmManager.setInexactRepeating(
            AlarmManager.ELAPSED_REALTIME_WAKEUP,
            SystemClock.elapsedRealtime() + millisInFuture,
            millisInterval,
            pendingIntent
        )
    }

    fun setAlarm(
        alarmManager: AlarmManager,
        millisInFuture: Long,
        pendingIntent: PendingIntent
    ) {
        // On current Android versions set() may also be delivered later than requested, since the
        // system can defer it.
        alarmManager.set(
            AlarmManager.ELAPSED_REALTIME_WAKEUP,
            SystemClock.elapsedRealtime() + millisInFuture,
            pendingIntent
        )
    }

    /**
     * The results are about 60,000 and 120,000 ms, a little less because the clock is read again
     * after each Calendar is built.
     */
    fun getRetryTimes(): Pair<Long, Long> {
        val firstRetry = Calendar.getInstance().apply {
            add(Calendar.MINUTE, 1)
        }

        val secondRetry = Calendar.getInstance().apply {
            add(Calendar.MINUTE, 2)
        }

        val firstRetryMillisInFuture = firstRetry.timeInMillis - System.currentTimeMillis()

        val secondRetryMillisInFuture = secondRetry.timeInMillis - System.currentTimeMillis()

        return Pair(firstRetryMillisInFuture, secondRetryMillisInFuture)
    }

    fun scheduleNoPaymentMethodSetNotification(context: Context) {

        // Check time range for scheduling
        val scheduleTimes = getScheduleTimes()
        Logger.log("scheduleNoPaymentMethodSetNotification with currentTime: ${System.currentTimeMillis()} and scheduleInHours: ${TimeUnit.MILLISECONDS.toHours(scheduleTimes.first)}")

        // These ids match the retry method below, so a retry replaces the evening reminders and
        // the reverse.
        scheduleNotification(
            context = context,
            notificationId = 133769,
            millisInFuture = scheduleTimes.first,
        )

        scheduleNotification(
            context = context,
            notificationId = 133770,
            millisInFuture = scheduleTimes.second,
        )
    }

    fun scheduleNoPaymentMethodRetry(context: Context) {
        val scheduleTimes = getRetryTimes()
        // The same two ids as the evening reminders, so through scheduleNotification this replaces
        // them with alarms one and two minutes ahead.
        scheduleNotification(
            context = context,
            notificationId = 133769,
            millisInFuture = scheduleTimes.first
        )
        scheduleNotification(
            context = context,
            notificationId = 133770,
            millisInFuture = scheduleTimes.second
        )
    }

    fun scheduleRegistrationRetry(context: Context) {
        val scheduleTimes = getRetryTimes()
        // Like the no-payment retry, this replaces the registration pair's evening alarms and sets
        // their flag again.
        scheduleNotification(
            context = context,
            notificationId = 4411420,
            millisInFuture = scheduleTimes.first
        )
        scheduleNotification(
            context = context,
            notificationId = 4411421,
            millisInFuture = scheduleTimes.second
        )
    }
}
