/*
 * Builds the app's Android notifications and shows or cancels them through
 * NotificationManagerCompat. They cover parking sessions, a movement check, an ongoing sessions
 * summary, session pushes, geofenced partners, invoices and several smart reminders. Each build
 * method picks a channel id, takes its texts from string resources and adds a tap PendingIntent
 * that opens MainActivity, LaunchActivity or RegistrationActivity, sometimes as a navigation deep
 * link made by the private toPendingIntent extension. Callers build a Notification first and then
 * pass it with an id to showNotification, which posts it only when the notification permission is
 * granted. Several PendingIntents share a component and request code, so their flags decide
 * whether a later build replaces the extras an earlier notification delivers.
 */
package unnamed

import android.Manifest
import android.app.Notification
import android.app.PendingIntent
import android.app.PendingIntent.FLAG_IMMUTABLE
import android.app.PendingIntent.FLAG_UPDATE_CURRENT
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.BitmapFactory
import android.os.Bundle
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.navigation.NavDeepLinkBuilder
import com.landeto.mf4411.domain.BundleDestination
import com.landeto.mf4411.domain.parking.ParkingNotificationType
import com.landeto.mf4411.domain.parking.Partner
import com.landeto.mf4411.features.geofenced_notifications.GeofencedNotification
import com.landeto.mf4411.features.launch.LaunchActivity
import com.landeto.mf4411.features.main.MainActivity
import com.landeto.mf4411.features.registration.RegistrationActivity
import java.util.Date
import java.util.concurrent.TimeUnit
import marlon.mobilefor_4411.R

/**
 * Builds, shows and cancels the app's notifications.
 */
object ParkingNotifications {

    /**
     * Private, so within this object only cancelReminders uses it; the cancel reaches a
     * notification only if it was posted under this id with no tag.
     */
    private const val NOTIFICATION_ID = 420
    /**
     * Public so callers can post the movement notification under it; it is also that
     * notification's PendingIntent request code, and cancelReminders removes the untagged
     * notification with this id.
     */
    const val MOVEMENT_CHECKER_NOTIFICATION_ID = 1337

    /**
     * The platform identifies a notification by its tag and id together, so one posted with a tag
     * is removed only when the same tag is passed; the null default matches untagged ones.
     */
    fun cancelNotification(context: Context, notificationId: Int, tag: String? = null) =
        NotificationManagerCompat.from(context).cancel(tag, notificationId)

    /**
     * Clears the two untagged notifications under NOTIFICATION_ID and
     * MOVEMENT_CHECKER_NOTIFICATION_ID; tagged notifications that reuse these ids stay visible.
     */
    @JvmStatic
    fun cancelReminders(context: Context) {
        cancelNotification(context, NOTIFICATION_ID)
        cancelNotification(context, MOVEMENT_CHECKER_NOTIFICATION_ID)
    }

    /**
     * Builds an auto-cancelling reminder for one session on the parking-reminders channel; its
     * text and deep link both depend on parkingNotificationType. When the session has no
     * timeAutoStop, getNotificationText returns null and only the app name title remains.
     */
    @JvmStatic
    fun buildParkingReminder(
        context: Context,
        session: SessionParkingDB,
        parkingNotificationType: ParkingNotificationType
    ): Notification {
        // getNotificationText runs twice, once for the collapsed text and once for the big text;
        // for REMAIN each call reads the clock, so near a minute boundary the two strings can
        // differ by one minute.
        return NotificationCompat.Builder(context, "parking-reminders")
            .setSmallIcon(R.drawable.ic_app_logo_notification)
            .setContentTitle(context.getString(R.string.app_name))
            .setContentText(getNotificationText(context, session, parkingNotificationType))
            .setStyle(
                NotificationCompat.BigTextStyle()
                    .bigText(
                        getNotificationText(
                            context,
                            session,
                            parkingNotificationType
                        )
                    )
            )
            .setContentIntent(
                getSessionPendingIntent(
                    context,
                    session,
                    parkingNotificationType
                )
            )
            .setAutoCancel(true)
            .build()
    }

    /**
     * Builds the movement-check notification, whose tap opens MainActivity with a MOVEMENT extra
     * set to true. With only FLAG_IMMUTABLE, an existing matching PendingIntent is reused
     * unchanged, which gives the same result because the extra never changes.
     */
    @JvmStatic
    fun buildMovementNotification(context: Context): Notification {
        return NotificationCompat.Builder(
            context,
            "parking-movement-reminders"
        )
            .setContentTitle(context.getString(R.string.driving_notification_active_session_title))
            .setContentText(context.getString(R.string.driving_notification_active_session_message))
            .setSmallIcon(R.drawable.ic_app_logo_notification)
            .setLargeIcon(
                BitmapFactory.decodeResource(
                    context.resources,
                    R.mipmap.ic_launcher
                )
            )
            .setPriority(NotificationCompat.PRIORITY_DEFAULT)
            .setContentIntent(
                PendingIntent.getActivity(context, MOVEMENT_CHECKER_NOTIFICATION_ID,
                    Intent(context, MainActivity::class.java).apply {
                        putExtra("MOVEMENT", true)
                    },
                    PendingIntent.FLAG_IMMUTABLE
                )
            )
            .setAutoCancel(true)
            .build()
    }

    /**
     * Builds the ongoing sessions notification. A null or empty list keeps the two generic
     * strings. Otherwise the title shows the elapsed time and location code, and the text shows
     * plate, partner and auto-stop time. The elapsed time is computed once at build time, so it
     * changes only when the caller rebuilds and reposts the notification.
     */
    @JvmStatic
    fun buildForegroundNotification(
        context: Context,
        parkingSessions: List<SessionParkingDB>? = null
    ): Notification {
        // The earliest started session, if any, drives the notification's content
        val firstSession = parkingSessions?.sortedBy { it.timeStart }?.firstOrNull()
        // These defaults stay when firstSession is null. The apply block below runs before
        // setContentTitle and setContentText, so its reassignments are what those calls receive.
        var title = context.getString(R.string.observing_current_parking_sessions)
        var message = context.getString(R.string.all_current_sessions_will_be_available_here)

        return NotificationCompat.Builder(context, "parking-service")
            .apply {
                // Example: sessions started at 08:30 and 09:00 yield the 08:30 one. A day ticket
                // still sets the title and text but gets no stop action.
                firstSession?.let { session ->
                    if (session.dayTicket.not()) {
                        // Request code 0 with FLAG_CANCEL_CURRENT cancels any earlier matching
                        // PendingIntent before this one is made, so the stop extra carries the
                        // session shown now and an action from an older build no longer fires.
                        addAction(
                            R.drawable.ic_app_logo_notification,
                            context.getString(R.string.stop_session),
                            PendingIntent.getActivity(
                                context, 0,
                                Intent(context, MainActivity::class.java).apply {
                                    // The session goes into the extra in the form returned by
                                    // SessionParkingMapper.toSession, the same conversion
                                    // getSessionPendingIntent uses for its deep link bundle.
                                    putExtra(
                                        "stop_session",
                                        SessionParkingMapper.toSession(session)
                                    )
                                },
                                PendingIntent.FLAG_CANCEL_CURRENT or
                                        PendingIntent.FLAG_IMMUTABLE
                            )
                        )
                    }
                    // The duration runs from the session's timeStart to the current moment, so a
                    // session that started 90 minutes ago shows that span until the notification
                    // is rebuilt.
                    title = context.getString(
                        R.string.foreground_notification_title,
                        DateUtils.formatDuration(context, session.timeStart, Date()),
                        session.locationCode
                    )
                    // timeAutoStop is passed as is; how a missing auto-stop time is rendered is
                    // left to DateUtils.formatHourMinute.
                    message = context.getString(
                        R.string.foreground_notification_text,
                        session.licensePlate,
                        session.partner,
                        DateUtils.formatHourMinute(session.timeAutoStop)
                    )
                }
            }
            .setColor(context.getColor(R.color.colorPrimary))
            .setContentTitle(title)
            .setContentText(message)
            .setContentIntent(getCurrentTabIntent(context))
            .setSmallIcon(R.drawable.ic_app_logo_notification)
            .setLargeIcon(BitmapFactory.decodeResource(context.resources, R.mipmap.ic_launcher))
            .setOngoing(true)
            .setStyle(NotificationCompat.BigTextStyle().bigText(message))
            .setGroup("parking-service")
            .setPriority(NotificationCompat.PRIORITY_DEFAULT)
            .build()
    }
    /**
     * Posts under the tag and id pair and replaces any notification currently shown with the same
     * pair. Without the POST_NOTIFICATIONS grant it returns right after the debug log, posts
     * nothing and gives the caller no signal.
     */
    @JvmStatic
    fun showNotification(context: Context, notificationId: Int, notification: Notification, tag: String? = null) {
        Logger3.debug("showNotification(id=$notificationId)")

        if (ContextCompat.checkSelfPermission(context, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
            return
        }

        NotificationManagerCompat.from(context).notify(tag, notificationId, notification)
    }
    /**
     * Deep link into MainActivity's main_graph at current_tab with no arguments. The destination
     * id doubles as request code, so every call matches the same PendingIntent.
     */
    fun getCurrentTabIntent(context: Context): PendingIntent =
        NavDeepLinkBuilder(context).setComponentName(MainActivity::class.java)
            .setGraph(R.navigation.main_graph)
            .setDestination(R.id.current_tab)
            .toPendingIntent(R.id.current_tab, null, PendingIntent.FLAG_IMMUTABLE)
    /**
     * Same pattern for invoicesFragment; buildInvoiceNotification uses it as its tap target.
     */
    fun getInvoicesIntent(context: Context): PendingIntent =
        NavDeepLinkBuilder(context).setComponentName(MainActivity::class.java)
            .setGraph(R.navigation.main_graph)
            .toPendingIntent(R.id.invoicesFragment, null, PendingIntent.FLAG_IMMUTABLE)
    /**
     * Picks the reminder body from the notification type and parking type. Returns null whenever
     * timeAutoStop is null, even for STOPPED, whose wording does not use that time.
     */
    fun getNotificationText(context: Context, session: SessionParkingDB, parkingNotificationType: ParkingNotificationType): String? {
        return session.timeAutoStop?.let { timeAutoStop ->
            when (parkingNotificationType) {
                ParkingNotificationType.STOPPED -> {
                    // Only the exact string voucher gets the voucher wording; onstreet and every
                    // other parking type take the generic stop message.
                    when (session.parkingType) {
                        "voucher" -> context.getString(
                            R.string.voucher_notification_stopped_description,
                            session.partner
                        )
                        else -> context.getString(
                            R.string.stop_session_message,
                            session.partner
                        )
                    }
                }
                ParkingNotificationType.RECURRENT -> {
                    // RECURRENT shows the auto-stop moment through formatTimeSeconds, while REMAIN
                    // shows a count of minutes left.
                    context.getString(
                        R.string.the_session_for_is_still_running,
                        session.licensePlate,
                        session.partner,
                        DateUtils.formatTimeSeconds(timeAutoStop)
                    )
                }
                ParkingNotificationType.REMAIN -> {
                    // toMinutes truncates toward zero. With 9 min 59 s left this gives 9; an
                    // auto-stop 30 s in the past gives 0, and one 90 s in the past gives -1, which
                    // formatMinutesTotal then receives.
                    val minutesRemaining = TimeUnit.MILLISECONDS.toMinutes(
                        timeAutoStop.time - System.currentTimeMillis()
                    ).toInt()

                    // The voucher wording omits the license plate; every other parking type
                    // includes it.
                    when (session.parkingType) {
                        "voucher" -> context.getString(
                            R.string.voucher_notification_end_description,
                            session.partner,
                            DateUtils.formatMinutesTotal(context.resources, minutesRemaining, true)
                        )
                        else -> context.getString(
                            R.string.your_session_for_ends_in,
                            session.licensePlate,
                            session.partner,
                            DateUtils.formatMinutesTotal(context.resources, minutesRemaining, true)
                        )
                    }
                }
            }
        }
    }
    /**
     * Picks the deep link start destination from the type and parking type, then passes the mapped
     * session under the session argument.
     */
    fun getSessionPendingIntent(context: Context, session: SessionParkingDB, parkingNotificationType: ParkingNotificationType): PendingIntent {
        val startDestinationId = when (parkingNotificationType) {
            // Running sessions: voucher opens currentVoucherFragment, while onstreet and any other
            // type open currentParkingFragment.
            ParkingNotificationType.RECURRENT, ParkingNotificationType.REMAIN -> {
                when (session.parkingType) {
                    "onstreet" -> R.id.currentParkingFragment
                    "voucher" -> R.id.currentVoucherFragment
                    else -> R.id.currentParkingFragment
                }
            }
            // Stopped sessions: onstreet opens historyParkingFragment, voucher opens
            // historyVoucherFragment, and any other type opens currentParkingFragment.
            ParkingNotificationType.STOPPED -> {
                when (session.parkingType) {
                    "onstreet" -> R.id.historyParkingFragment
                    "voucher" -> R.id.historyVoucherFragment
                    else -> R.id.currentParkingFragment
                }
            }
        }
        val bundle = bundleOf("session" to SessionParkingMapper.toSession(session))

        // The destination id is also the request code. Reminders for the same destination
        // therefore share one PendingIntent, and FLAG_UPDATE_CURRENT gives it the bundle from the
        // latest build.
        return NavDeepLinkBuilder(context).setComponentName(MainActivity::class.java)
            .setGraph(R.navigation.main_graph)
            .toPendingIntent(startDestinationId, bundle, FLAG_UPDATE_CURRENT or FLAG_IMMUTABLE)
    }

    /**
     * Maps the push status to a tab: started and any unknown status go to CURRENT, stopped goes to
     * HISTORY.
     */
    fun getPushPendingIntent(context: Context, pushNotification: PushNotification): PendingIntent {
        val bundleDestination = when (pushNotification.status) {
            "started" -> BundleDestination.CURRENT
            "stopped" -> BundleDestination.HISTORY
            else -> BundleDestination.CURRENT
        }
        val intent = MainActivity.createIntent(context, bundleDestination)
        // sessionId is parsed as a Long and then narrowed. "123" gives 123, a non-numeric id
        // stores a null extra, and 5000000000 keeps only its low 32 bits, 705032704.
        intent.putExtra("sessionId", pushNotification.sessionId.toLongOrNull()?.toInt())
        // Request code 0 with FLAG_CANCEL_CURRENT cancels the previous matching PendingIntent, so
        // a tap on an earlier push notification of this kind no longer fires.
        return PendingIntent.getActivity(
            context,
            0,
            intent,
            PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
    }

    /**
     * Shows the push's own title and message on the parking-reminders channel, with the message
     * repeated as expanded text; the tap target comes from getPushPendingIntent.
     */
    fun buildSessionPushNotification(context: Context, sessionPushNotification: PushNotification): Notification {
        return NotificationCompat.Builder(context, "parking-reminders")
            .setSmallIcon(R.drawable.ic_app_logo_notification)
            .setColor(context.getColor(R.color.colorPrimary))
            .setContentTitle(sessionPushNotification.title)
            .setContentText(sessionPushNotification.message)
            .setStyle(NotificationCompat.BigTextStyle().bigText(sessionPushNotification.message))
            .setContentIntent(getPushPendingIntent(context, sessionPushNotification))
            .setAutoCancel(true)
            .build()
    }
    /**
     * Builds the partner notification on the invoices channel; its title and texts depend on the
     * geofence type. A type other than new_partner or existing_partner leaves them unset, so only
     * the icon and tap target remain.
     */
    fun buildGeofenceNotification(context: Context, geofencedNotification: GeofencedNotification, partner: Partner): Notification {
            return NotificationCompat.Builder(
                    context,
                    "invoices"
                )
                    .setSmallIcon(R.drawable.ic_app_logo_notification)
                    .apply {
                        when (geofencedNotification.type) {
                            "new_partner" -> {
                                // String.format fills the partner's translation into the resource
                                // text using the default locale.
                                setContentTitle(
                                    context.resources.getString(
                                        R.string.geofence_new_partner_notification_title
                                    ).format(partner.translation)
                                )
                                setContentText(
                                    context.resources.getString(
                                        R.string.geofence_new_partner_notification_description
                                    ).format(partner.translation)
                                )
                                // The expanded style repeats the description, so the full text
                                // shows when the notification is opened out.
                                setStyle(
                                    NotificationCompat.BigTextStyle().bigText(
                                        context.resources.getString(
                                            R.string.geofence_new_partner_notification_description
                                        ).format(
                                            partner.translation
                                        )
                                    )
                                )

                            }
                            "existing_partner" -> {
                                // Same three fields as the new_partner branch, taken from the
                                // existing_partner strings.
                                setContentTitle(
                                    context.resources.getString(
                                        R.string.geofence_existing_partner_notification_title
                                    ).format(partner.translation)
                                )
                                setContentText(
                                    context.resources.getString(
                                        R.string.geofence_existing_partner_notification_description
                                    ).format(partner.translation)
                                )
                                setStyle(
                                    NotificationCompat.BigTextStyle().bigText(
                                        context.resources.getString(
                                            R.string.geofence_existing_partner_notification_description
                                        ).format(
                                            partner.translation
                                        )
                                    )
                                )
                            }
                        }

                    }
                    .setContentIntent(
                        PendingIntent.getActivity(context,
                            80085,
                            Intent(context, MainActivity::class.java).apply {
                                // The partner id is the only extra. Request code 80085 (the
                                // notification's id) keeps this PendingIntent apart from the code-0
                                // MainActivity intents of session pushes; FLAG_UPDATE_CURRENT lets
                                // the latest partner's id replace an earlier one.
                                putExtra("partnerId", partner.id)
                            },
                            FLAG_UPDATE_CURRENT or FLAG_IMMUTABLE
                        )
                    )
                    .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                    .setAutoCancel(true)
                    .build()
    }
    /**
     * Builds a maximum-priority nudge on the smart-notifications channel with one random title and
     * text pair. The same pair goes into the LaunchActivity extras, so the opened screen receives
     * the text that was shown.
     */
    fun buildInactivityNotification(context: Context): Notification {
        val inactivityMessage = getInactivityMessage(context)

        val intent = Intent(context, LaunchActivity::class.java).apply {
            putExtra("extra_notification_id", 23456)
            putExtra("userInactiveNotificationTitle", inactivityMessage.first)
            putExtra("userInactiveNotificationText", inactivityMessage.second)
        }

        // Request code 444 with FLAG_UPDATE_CURRENT means a new build replaces the extras of the
        // existing PendingIntent, so an older inactivity notification still on screen delivers the
        // newest random pair.
        val pendingIntent = PendingIntent.getActivity(
            context,
            444,
            intent,
            FLAG_UPDATE_CURRENT or FLAG_IMMUTABLE
        )

        // PRIORITY_MAX only applies on Android 7.1 and lower; from Android 8 on, the
        // smart-notifications channel's importance decides.
        return NotificationCompat.Builder(context, "smart-notifications")
            .setSmallIcon(R.drawable.ic_app_logo_notification)
            .setColor(context.getColor(R.color.colorPrimary))
            .setContentTitle(inactivityMessage.first)
            .setContentText(inactivityMessage.second)
            .setStyle(NotificationCompat.BigTextStyle().bigText(inactivityMessage.second))
            .setPriority(NotificationCompat.PRIORITY_MAX)
            .setAutoCancel(true)
            .setContentIntent(pendingIntent)
            .build()
    }
    /**
     * Invoice notification with the card icon on the invoices channel, opening the
     * invoicesFragment deep link.
     */
    fun buildInvoiceNotification(context: Context): Notification {
        return NotificationCompat.Builder(context, "invoices")
            .setSmallIcon(R.drawable.ic_credit_card)
            .setContentTitle(context.getString(R.string.new_invoice_notification_title))
            .setContentText(context.getString(R.string.new_invoice_notification_message))
            .setContentIntent(getInvoicesIntent(context))
            .setPriority(NotificationCompat.PRIORITY_DEFAULT)
            .setAutoCancel(true)
            .build()
    }
    /**
     * secondNotification selects the second set of title, description and extra id. The texts also
     * travel in the RegistrationActivity intent extras, so the opened screen receives what was
     * shown.
     */
    fun buildRegistrationInterruptedNotification(context: Context, secondNotification: Boolean = false): Notification {
        val title = context.getString(
            if (secondNotification) {
                R.string.smart_notification_registration_interrupted_2_title
            } else {
                R.string.smart_notification_registration_interrupted_title
            }
        )
        val description = context.getString(
            if (secondNotification) {
                R.string.smart_notification_registration_interrupted_2_description
            } else {
                R.string.smart_notification_registration_interrupted_description
            }
        )

        val intent = RegistrationActivity.createIntent(context).apply {
            putExtra(
                "extra_notification_id",
                if (secondNotification) 4411421 else 4411420
            )
            putExtra("userInactiveNotificationTitle", title)
            putExtra("userInactiveNotificationText", description)
        }

        // Both variants use the same createIntent target and request code 0, so with
        // FLAG_UPDATE_CURRENT building either one replaces the extras the other's PendingIntent
        // delivers.
        val pendingIntent = PendingIntent.getActivity(context, 0, intent, FLAG_UPDATE_CURRENT or FLAG_IMMUTABLE)

        return NotificationCompat.Builder(context, "smart-notifications")
            .setSmallIcon(R.drawable.ic_app_logo_notification)
            .setColor(context.getColor(R.color.colorPrimary))
            .setContentTitle(title)
            .setContentText(description)
            .setPriority(NotificationCompat.PRIORITY_MAX)
            .setAutoCancel(true)
            .setContentIntent(pendingIntent)
            .build()
    }
    /**
     * Same pattern as the registration variant, but it opens LaunchActivity and adds
     * BundleDestination.PAYMENT under BUNDLEDESTINATION.
     */
    fun buildNoPaymentMethodNotification(context: Context, secondNotification: Boolean = false): Notification {
        val title = context.getString(
            if (secondNotification) {
                R.string.smart_notification_user_no_pm_2_reminder_title
            } else {
                R.string.smart_notification_user_no_pm_reminder_title
            }
        )
        val description = context.getString(
            if (secondNotification) {
                R.string.smart_notification_user_no_pm_2_reminder_description
            } else {
                R.string.smart_notification_user_no_pm_reminder_description
            }
        )

        val intent = Intent(context, LaunchActivity::class.java).apply {
            putExtra(
                "extra_notification_id",
                if (secondNotification) {
                    133770
                } else {
                    133769
                }
            )
            putExtra("userInactiveNotificationTitle", title)
            putExtra("userInactiveNotificationText", description)
            putExtra("BUNDLEDESTINATION", BundleDestination.PAYMENT)
        }

        // Also targets LaunchActivity, but with request code 0 instead of the inactivity intent's
        // 444, so the two do not overwrite each other's extras; the first and second no-payment
        // variants do share one PendingIntent.
        val pendingIntent = PendingIntent.getActivity(context, 0, intent, FLAG_UPDATE_CURRENT or FLAG_IMMUTABLE)

        return NotificationCompat.Builder(context, "smart-notifications")
            .setSmallIcon(R.drawable.ic_credit_card)
            .setContentTitle(title)
            .setContentText(description)
            .setSmallIcon(R.drawable.ic_app_logo_notification)
            .setContentIntent(pendingIntent)
            .setColor(context.getColor(R.color.colorPrimary))
            .setPriority(NotificationCompat.PRIORITY_MAX)
            .setAutoCancel(true)
            .build()
    }
    /**
     * Returns a title and description taken from the same numbered resource pair, so they always
     * belong together.
     */
    fun getInactivityMessage(context: Context): kotlin.Pair<String, String> {
        val titles = arrayOf(
            context.getString(R.string.smart_notification_user_inactivity_message_1_title),
            context.getString(R.string.smart_notification_user_inactivity_message_2_title),
            context.getString(R.string.smart_notification_user_inactivity_message_3_title),
            context.getString(R.string.smart_notification_user_inactivity_message_4_title)
        )

        val messages = arrayOf(
            context.getString(R.string.smart_notification_user_inactivity_message_1_description),
            context.getString(R.string.smart_notification_user_inactivity_message_2_description),
            context.getString(R.string.smart_notification_user_inactivity_message_3_description),
            context.getString(R.string.smart_notification_user_inactivity_message_4_description)
        )
        // indices is 0..3 and random() draws uniformly from it; for example, index 2 gives message
        // 3's title and description.
        val index = titles.indices.random()

        return titles[index] to messages[index]
    }
}

/**
 * A deep link PendingIntent to [destinationId] with [args]; the destination id is the request code,
 * so a later PendingIntent to the same destination matches this one and [flags] decide its extras.
 */
private fun NavDeepLinkBuilder.toPendingIntent(destinationId: Int, args: Bundle?, flags: Int): PendingIntent =
    setDestination(destinationId, args).createTaskStackBuilder().getPendingIntent(destinationId, flags)!!
