/*
 * Keeps a foreground service running while active parking sessions exist, and posts reminders for
 * them. Every minute a main-thread handler enqueues one unique WorkManager request. An observer on
 * that request calls updateCurrentSessions once the work leaves RUNNING or ENQUEUED, and
 * onStartCommand calls it once directly. updateCurrentSessions rereads the preferences, refreshes
 * widgets and loads sessions from the DAO in a coroutine. processSessions then picks at most one
 * reminder per session and rewrites summary notification 101. The companion's running flag and
 * last start time throttle starts and delay stops, and onDestroy undoes what onCreate registers.
 */
package com.landeto.mf4411.utils.notification

import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ServiceInfo
import android.os.Build
import android.os.Handler
import android.os.IBinder
import android.os.Looper

import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.workDataOf

import com.landeto.mf4411.domain.parking.ParkingNotificationType
import com.landeto.mf4411.features.sessions.SessionWorkManager
import com.landeto.mf4411.utils.movement.ActivityTransitionReceiver
import com.landeto.mf4411.utils.preferences.SharedPrefUtil

import java.util.Date
import java.util.concurrent.TimeUnit

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

import unnamed.Logger
import unnamed.MovementDetectionUtil
import unnamed.ParkingNotifications
import unnamed.SessionParkingDB
import unnamed.SessionWidgetUpdater
import unnamed.TokenDao

/**
 * Foreground Service to start when there's at least 1 parking session active
 * */
class ParkingForegroundService : Service(), CoroutineScope, KoinComponent {

    companion object {

        /**
         * Set in onCreate and cleared at the end of onDestroy; startServiceThrottled reads it to
         * skip starting while an instance exists.
         */
        var running = false

        /**
         * Time of the last start that passed the throttle; while it is null, both 5-second windows
         * count as already expired.
         */
        private var lastStartAttempt: Date? = null

        fun startServiceThrottled(context: Context) {
            // With no earlier attempt the window ends 5 s after the epoch. Example: after an
            // attempt at 10:00:00, a call at 10:00:03 is skipped and one at 10:00:06 proceeds,
            // provided running is false.
            val waitDate = Date((lastStartAttempt?.time ?: 0L) + TimeUnit.SECONDS.toMillis(5))
            if (!running && Date().after(waitDate)) {
                // Stamped before posting, so calls that arrive before the new instance's onCreate
                // sets running are still blocked by the 5-second window.
                lastStartAttempt = Date()

                val mainThreadHandler = Handler(Looper.getMainLooper())

                Logger.debug("[ParkingForegroundService] Starting service.")
                val intent = Intent(context, ParkingForegroundService::class.java)
                // The start itself is posted to the main looper, so it runs after this method has
                // returned.
                mainThreadHandler.post {
                    startForegroundServiceSafely(context, intent)
                }
            } else {
                Logger.debug("[ParkingForegroundService] Not starting service as an attempt was less than 5s ago or service is already active = $running.")
            }
        }

        private fun startForegroundServiceSafely(context: Context, intent: Intent) {
            // Exceptions from the platform, such as a refused start while the app is in the
            // background, are logged and swallowed so the caller carries on.
            try {
                context.startForegroundService(intent)
            } catch (exception: Exception) {
                Logger.error("[ParkingForegroundService] Failed to `startForegroundService()`. Error: " + exception.message)
            }
        }

        /**
         * Suspends until at least 5 s have passed since the last start attempt, then asks the
         * system to stop the service. Example: with an attempt at t and a call at t+2 s, it waits
         * 3 s; with no attempt or an older one, it stops at once.
         */
        suspend fun stopServiceDelayed(context: Context) {
            val waitDate = Date((lastStartAttempt?.time ?: 0L) + TimeUnit.SECONDS.toMillis(5))
            val currentDate = Date()
            if (waitDate.after(currentDate)) {
                val waitLength = waitDate.time - currentDate.time
                delay(waitLength)
            }
            context.stopService(Intent(context, ParkingForegroundService::class.java))
        }
    }

    /**
     * Parent of every coroutine launched here, so cancelling it in onDestroy also cancels pending
     * DB reads and writes. The work runs on Dispatchers.Default, off the main thread.
     */
    private val coroutineJob = Job()
    private val serviceContext = coroutineJob + Dispatchers.Default

    /**
     * These switches and the two -1 durations below keep their defaults until readPreferences runs
     * from onStartCommand or an update.
     */
    private var recurringNotificationEnabled = false
    private var nearEndNotificationEnabled = false
    private var endedNotificationEnabled = false

    private var activityTransitionReceiver = ActivityTransitionReceiver()
    private lateinit var transitionsPendingIntent: PendingIntent

    override val coroutineContext: CoroutineContext
        get() = serviceContext

    /**
     * Period of updateRunnable; the same one minute is also added as a margin to the near-end
     * threshold in processSessions.
     */
    private val updateIntervalMillis = TimeUnit.MINUTES.toMillis(1) // Handler time

    private val sessionDao: TokenDao by inject()

    /**
     * Built once, so every enqueue reuses the same request id, which is the id workInfoLiveData
     * observes.
     */
    private val repeatingWorkRequest = OneTimeWorkRequest.Builder(SessionWorkManager::class.java)
        .setInputData(workDataOf(
        "WORK_SOURCE_KEY" to "ParkingForegroundService"
    ))
        .build()

    /**
     * Forwards every state change of that request, null included, to onWorkStateChanged.
     */
    private val workObserver = Observer<WorkInfo?> {
        onWorkStateChanged(it)
    }

    private val handler = Handler(Looper.getMainLooper())
    /**
     * Runs on the main looper. It enqueues the work under a fixed unique name with REPLACE, so at
     * most one pending or running instance exists. It then reschedules itself one minute later,
     * until onDestroy clears the handler.
     */
    private val updateRunnable = object : Runnable {
        override fun run() {
            Logger.debug("[ParkingForegroundService] Update triggered, notifying if needed.")
            workManager.enqueueUniqueWork("ParkingForegroundService_repeating_updates", ExistingWorkPolicy.REPLACE, repeatingWorkRequest)
            handler.postDelayed(this, updateIntervalMillis)
        }
    }

    // WorkManager instance, taken once the service has its context
    private val workManager by lazy { WorkManager.getInstance(this) }

    // LiveData for the repeating request, kept so the observer can be removed in onDestroy
    private val workInfoLiveData by lazy { workManager.getWorkInfoByIdLiveData(repeatingWorkRequest.id) }

    private var recurringIntervalMillis: Long = -1L
    private var nearEndThresholdMillis: Long = -1L

    /**
     * Returning null refuses binding; the service is driven through start commands.
     */
    override fun onBind(intent: Intent?): IBinder? {
        Logger.debug("[ParkingForegroundService] onBind()")
        return null
    }

    override fun onCreate() {
        super.onCreate()
        // Set first so that startServiceThrottled stops launching new instances while this one
        // lives.
        running = true
        Logger.debug("[ParkingForegroundService] onCreate()")

        // Loop to update data every interval (for notifications refresh)
        workInfoLiveData.observeForever(workObserver)
        // Posting instead of calling run directly makes the first enqueue happen after onCreate
        // returns; later ones follow every minute.
        handler.post(updateRunnable)

        // Movement detection receiver
        transitionsPendingIntent = PendingIntent.getBroadcast(
            this,
            0,
            Intent("TRANSITIONS_RECEIVER_ACTION"),
            PendingIntent.FLAG_IMMUTABLE
        )
        // Listens for the same action the PendingIntent above broadcasts, and onDestroy
        // unregisters it. Unregistering a receiver that is not registered throws.
        ContextCompat.registerReceiver(this, activityTransitionReceiver, IntentFilter("TRANSITIONS_RECEIVER_ACTION"), ContextCompat.RECEIVER_NOT_EXPORTED)

        Logger.debug("[ParkingForegroundService] Service started, observing current parking sessions..")
    }

    override fun onDestroy() {
        Logger.debug("[ParkingForegroundService] onDestroy()")
        // Teardown starts by stopping the minute timer so no new work gets enqueued. It then drops
        // the observer and cancels the unique work, so no late state change triggers another
        // update.
        handler.removeCallbacksAndMessages(null)

        workInfoLiveData.removeObserver(workObserver)
        WorkManager.getInstance(this).cancelUniqueWork("ParkingForegroundService_repeating_updates")

        // Movement notifications cancellation
        MovementDetectionUtil.cancelMovementDetection(this)
        unregisterReceiver(activityTransitionReceiver)

        // Cancels any session reads or saves still running on this scope.
        coroutineJob.cancel()

        ParkingNotifications.cancelReminders(this)

        // Remove foreground identified notification
        NotificationManagerCompat.from(this).cancel(null, 101)

        // Cleared only after all teardown, so a throttled start can then create a fresh instance.
        running = false
        super.onDestroy()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        super.onStartCommand(intent, flags, startId)
        Logger.debug("[ParkingForegroundService] onStartCommand()")

        try {
            // From Android 14 the foreground start also passes the special-use service type; older
            // versions use the two-argument overload. Both use id 101, the id under which
            // processSessions later updates the summary.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) { // Android U
                startForeground(
                    101,
                    ParkingNotifications.buildForegroundNotification(this),
                    ServiceInfo.FOREGROUND_SERVICE_TYPE_SPECIAL_USE
                )
            } else {
                startForeground(
                    101,
                    ParkingNotifications.buildForegroundNotification(this)
                )
            }
        } catch (exception: Exception) {
            // A failed startForeground is only logged; the method still goes on to read
            // preferences and load sessions.
            Logger.error("[ParkingForegroundService] Failed to `startForeground()`. Error: " + exception.message)
        }

        readPreferences()

        // Initial request
        updateCurrentSessions()

        // START_STICKY lets the system recreate the service after it is killed, calling
        // onStartCommand again with a null intent.
        return START_STICKY
    }

    override fun onUnbind(intent: Intent?): Boolean {
        Logger.debug("[ParkingForegroundService] onUnbind()")
        return super.onUnbind(intent)
    }

    /**
     * Treats any state other than RUNNING or ENQUEUED (SUCCEEDED, FAILED, CANCELLED or BLOCKED) as
     * the end of a worker round and reloads the sessions. Only the non-success states get the
     * extra log line.
     */
    private fun onWorkStateChanged(currentWorkInfo: WorkInfo?) {
        if (null != currentWorkInfo) {
            Logger.debug("[ParkingForegroundService] WorkObserver called observe with state ${currentWorkInfo.state}")
            if (currentWorkInfo.state != WorkInfo.State.RUNNING && currentWorkInfo.state != WorkInfo.State.ENQUEUED) {
                updateCurrentSessions()
                if (currentWorkInfo.state != WorkInfo.State.SUCCEEDED) {
                    Logger.debug("[ParkingForegroundService] WorkObserver called `updateCurrentSessions()` with state ${currentWorkInfo.state}")
                }
            }
        } else {
            Logger.debug("[ParkingForegroundService] WorkObserver called observe with `null`")
        }
    }

    /**
     * Preferences are reread on every update, so toggles changed in the app take effect within
     * about a minute.
     */
    private fun updateCurrentSessions() {
        // Loads preferences from SharedPrefs first
        readPreferences()

        // Triggers update on widget
        SessionWidgetUpdater.updateWidgets(application, this)

        // Direct DB operation
        launch {
            // Runs on Dispatchers.Default under coroutineJob. A null result is ignored and an
            // exception is only logged, leaving notifications as they were until the next update.
            try {
                val sessionsFromDB = sessionDao.getAll()
                Logger.debug("[ParkingForegroundService] loadCurrentSessionsFromDB() success: ${sessionsFromDB?.size}")
                if (sessionsFromDB != null) {
                    processSessions(sessionsFromDB)
                }
            } catch (error: Exception) {
                Logger.debug("[ParkingForegroundService] loadCurrentSessionsFromDB() failed: ${error.message}")
            }
        }
    }

    /**
     * Runs inside the background coroutine. Each running, non-voucher parking session gets at most
     * one reminder per call, checked in this order: ended, then near end, then recurring.
     */
    private fun processSessions(
        sessions: List<SessionParkingDB>
    ) {
        // An empty result skips the loop and stops the service at once.
        val runningSessions = filterActiveParkingSessions(sessions)
        if (runningSessions.isNotEmpty()) {
            // Post notification for each session
            runningSessions.forEach { session ->
                val timeAutoStop = session.timeAutoStop

                // Update notification id
                session.notificationId = session.id + 420
                // The per-session notification id is the session id plus 420, so session 7 uses
                // 427, apart from the summary id 101 for any non-negative id. It is saved on every
                // pass.
                saveSession(session)

                // Type of notification to trigger

                // 1. Ended session
                if (timeAutoStop != null && timeAutoStop.before(Date())) {
                    // Session has ended
                    session.status = "stopped"
                    // Marking the session stopped mutates the same object held in sessions, which
                    // is why the re-filter of sessions below no longer counts it.
                    saveSession(session)

                    if (endedNotificationEnabled) {
                        Logger.debug("[ParkingForegroundService] Session has ended and notification is enabled, showing notification. ${runningSessions.size - 1} session(s) left.")
                        showSessionNotification(
                            session,
                            ParkingNotificationType.STOPPED
                        )
                    }

                    // Clears foreground and stops service if needed
                    if (filterActiveParkingSessions(sessions).isEmpty()) {
                        // Once every session in the list is marked stopped, the service stops half
                        // a second later on the main looper. The summary update after the loop
                        // still runs in this pass.
                        Handler(Looper.getMainLooper()).postDelayed({
                                stopSelfAndForeground()
                            },
                            500
                        )
                    }
                }
                // 2. Near end session
                else if (nearEndNotificationEnabled && !session.wasLastNotified && timeAutoStop != null && System.currentTimeMillis() >= timeAutoStop.time - (nearEndThresholdMillis + TimeUnit.MINUTES.toMillis(1))) {
                    // App is enabled to notify when session is near to end and session reached near end theshold
                    session.wasLastNotified = true
                    // Near-end fires once the clock reaches timeAutoStop minus the threshold minus
                    // one minute. For example, an auto stop at 12:30 with a 10-minute threshold
                    // fires from 12:19. Setting wasLastNotified makes it fire only once and also
                    // blocks recurring reminders for that session.
                    saveSession(session)

                    Logger.debug("[ParkingForegroundService] Session nearEndThreshold is reached and notification is enabled, showing notification.")
                    showSessionNotification(
                        session,
                        ParkingNotificationType.REMAIN
                    )
                }
                // 3. Recurring notification
                else if (recurringNotificationEnabled && !session.wasLastNotified && !session.dayTicket) {
                    // Recurring reminders skip day tickets and sessions that already got a
                    // near-end reminder. A pass with no recorded time only stamps it. Later passes
                    // notify once the interval has elapsed: stamped at 10:00 with a 15-minute
                    // interval, the first update at or after 10:15 notifies and restamps.
                    val lastNotifiedMillis = session.lastNotificationTime
                    if (lastNotifiedMillis == null) {
                        // Update last notified date for session and save
                        session.lastNotificationTime = Date()
                        saveSession(session)
                    } else {
                        // App is enabled to notify and session reached the recurring interval
                        if (System.currentTimeMillis() >= lastNotifiedMillis.time + recurringIntervalMillis) {
                            // Update last notified date for session and save
                            session.lastNotificationTime = Date()
                            saveSession(session)

                            Logger.debug("[ParkingForegroundService] Reached recurring interval (${TimeUnit.MILLISECONDS.toMinutes(recurringIntervalMillis)} min) and notification is enabled, showing notification.")
                            showSessionNotification(
                                session,
                                ParkingNotificationType.RECURRENT
                            )
                        }
                    }
                } else {
                    Logger.debug("[ParkingForegroundService] No conditions matched, no notifications triggered.")
                }
            }

            // Update summary for multiple sessions
            ParkingNotifications.showNotification(
                this,
                101,
                ParkingNotifications.buildForegroundNotification(this, runningSessions)
            )
        } else {
            // No sessions, stops service
            stopSelfAndForeground()
        }
    }

    /**
     * STOP_FOREGROUND_REMOVE drops the foreground notification, and stopSelf leads to onDestroy,
     * which clears everything else.
     */
    private fun stopSelfAndForeground() {
        Logger.debug("[ParkingForegroundService] No more sessions to observe, sending stop signal..")

        stopForeground(STOP_FOREGROUND_REMOVE)
        // Service stop signal
        stopSelf()
    }

    /**
     * Each save launches its own coroutine on this scope and writes whatever state the shared
     * session object holds when it runs; failures are only logged.
     */
    private fun saveSession(
        session: SessionParkingDB
    ) {
        launch {
            try {
                sessionDao.update(session)
            } catch (error: Exception) {
                Logger.debug("updateSessionParkingDB() failed: ${error.message}")
            }
        }
    }

    /**
     * Show a reminder for a parking session
     * @param session sessionInfo with info about reminder to show
     *
     * */
    private fun showSessionNotification(
        session: SessionParkingDB,
        type: ParkingNotificationType
    ) {
        // Posts under the per-session notificationId assigned in processSessions, with the PARKING
        // tag.
        ParkingNotifications.showNotification(this, session.notificationId, ParkingNotifications.buildParkingReminder(this, session, type), "PARKING")
    }

    /**
     * Filters parking sessions as needed
     *
     * @param sessions current user sessions
     * @return filtered parking sessions
     * */
    private fun filterActiveParkingSessions(sessions: List<SessionParkingDB>): List<SessionParkingDB> {
        // 1. Filter only parking
        val parkingSessions = sessions.filter { it.type == "parking" && it.status == "running" }

        // 2. Filter only non-voucher
        return parkingSessions.filter { it.parkingType != "voucher" }
    }

    /**
     * Copies five settings into the fields that processSessions reads. On every call it also
     * requests or cancels movement detection according to the movement toggle, so that switch is
     * applied each minute too.
     */
    private fun readPreferences() {
        recurringNotificationEnabled = SharedPrefUtil.SESSION_RECURRING_NOTIFICATION_ENABLED.getBoolean(this)

        recurringIntervalMillis = SharedPrefUtil.SESSION_RECURRING_NOTIFICATION_INTERVAL.getLong(this)

        nearEndNotificationEnabled = SharedPrefUtil.SESSION_NEAR_END_NOTIFICATION_ENABLED.getBoolean(this)

        nearEndThresholdMillis = SharedPrefUtil.SESSION_NEAR_END_NOTIFICATION_THRESHOLD.getLong(this)

        endedNotificationEnabled = SharedPrefUtil.SESSION_ENDED_NOTIFICATION_ENABLED.getBoolean(this)

        if(SharedPrefUtil.SESSION_MOVEMENT_NOTIFICATION_ENABLED.getBoolean(this)){
            // Request movement activity detection
            MovementDetectionUtil.requestMovementDetection(this)
        } else {
            // Cancel movement activity detection
            MovementDetectionUtil.cancelMovementDetection(this)
        }
    }
}
