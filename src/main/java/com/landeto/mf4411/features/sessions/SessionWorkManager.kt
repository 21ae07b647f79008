/*
 * Refreshes parking sessions from the backend as a WorkManager coroutine job, with a five-minute
 * cooldown kept in shared preferences. doWork compares the last refresh time with the cooldown and
 * calls updateSessionsFromBackend only when the cooldown has passed or the EXPEDITE_UPDATE input
 * flag is set. The refresh reads the cached sessions before and after fetching and treats sessions
 * that dropped out of the cache as finished. Each finished session is looked up by id, and if its
 * status is "stopped" and the user enabled it, a STOPPED parking notification is posted. Only a
 * successful refresh stores a new timestamp, and any exception makes the run return failure.
 */
package com.landeto.mf4411.features.sessions

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import com.landeto.mf4411.domain.parking.ParkingNotificationType
import com.landeto.mf4411.utils.preferences.SharedPrefUtil
import kotlinx.coroutines.delay
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import unnamed.Logger
import unnamed.ParkingNotifications
import unnamed.SessionRepository
import java.util.Date
import java.util.concurrent.TimeUnit

class SessionWorkManager(
    private val appContext: Context,
    workerParams: WorkerParameters
) : CoroutineWorker(appContext, workerParams), KoinComponent {

    private val useCase by inject<SessionRepository>()

    private suspend fun updateSessionsFromBackend(): Result {
        return try {

            // This snapshot is the baseline for the comparison below, which finds ended sessions
            // only if fetchCurrentSessions changes what the next read of the cache returns.
            val previousSessions = useCase.getCachedParkingSessions()
            val fetchedSessions = useCase.fetchCurrentSessions()
            val sessionsAfterFetch = useCase.getCachedParkingSessions()

            //  update background notifications if needed
            val finishedSessions = previousSessions?.filter { prev ->
                sessionsAfterFetch != null && !sessionsAfterFetch.contains(prev)
            }
            // Finished means present before the fetch but not after, as judged by contains. For
            // example, before {A, B} and after {B} gives [A]. A null cache on either side yields
            // no finished sessions.
            finishedSessions?.forEach { session ->
                val sessionResponse = useCase.fetchSessionById(session.id)
                if (sessionResponse != null) {
                    // A session that left the cache with any other status is passed over without a
                    // notification or a log line.
                    if (sessionResponse.status == "stopped") {
                        Logger.info("[SessionWorkManager] Caught stopped session (id=${sessionResponse.id}). Notifying if needed...")

                        val notificationEnabled = SharedPrefUtil.SESSION_ENDED_NOTIFICATION_ENABLED.getBoolean(appContext)
                        if (notificationEnabled) {
                            ParkingNotifications.showNotification(
                                appContext,
                                notificationId = session.notificationId,
                                notification = ParkingNotifications.buildParkingReminder(appContext, session, ParkingNotificationType.STOPPED),
                                tag = "PARKING"
                            )
                        }
                    }
                } else {
                    Logger.error("[SessionWorkManager] Session that was in DB has vanished, and cannot be found in api.. 🤔")

                }
            }

            Logger.info("[SessionWorkManager] fetchSession() success: ${fetchedSessions.size}.")
            // The timestamp is written only on this success path, so a failed run does not start a
            // new cooldown.
            SharedPrefUtil.LAST_BACKGROUND_BACKEND_REFRESH.saveLong(appContext, System.currentTimeMillis())

            return Result.success()

        } catch (e: Exception) {
            Logger.error("[SessionWorkManager] fetchSession() failed: ${e.message}")
            // Result.failure tells WorkManager not to retry this run, unlike Result.retry.
            return Result.failure()
        }
    }

    override suspend fun doWork(): Result {
        // Check if we were called recently..
        val lastUpdate = SharedPrefUtil.LAST_BACKGROUND_BACKEND_REFRESH.getLong(appContext)
        val nextAllowedUpdate = Date(lastUpdate + REFRESH_COOLDOWN_MS)
        // The source string is only used in the log lines, and it may be null.
        val logTag = inputData.getString("WORK_SOURCE_KEY")
        return when {
            // For example, with the last refresh at 12:00:00 the next allowed time is 12:05:00. A
            // run at 12:04 falls through to the expedite check.
            Date().after(nextAllowedUpdate) -> {
                Logger.info("[SessionWorkManager] Update called from $logTag: \nLast backend update was more than ${TimeUnit.MILLISECONDS.toMinutes(
                    REFRESH_COOLDOWN_MS)} minutes ago. Fetching sessions....")
                updateSessionsFromBackend()
            }
            inputData.getBoolean("EXPEDITE_UPDATE", false) -> {
                Logger.info("[SessionWorkManager] Update called from $logTag: \nExpedited backend update requested before cooldown has passed. Fetching sessions....")
                updateSessionsFromBackend()
            }
            else -> {
                // Inside the cooldown with no expedite flag, the worker waits one second and
                // reports success without contacting the backend.
                delay(TimeUnit.SECONDS.toMillis(1))
                Result.success()
            }
        }
    }

    companion object {
        /**
         * Five minutes comes to 300,000 ms. It is added to the stored refresh time to get the
         * earliest time a normal refresh may run.
         */
        val REFRESH_COOLDOWN_MS = TimeUnit.MINUTES.toMillis(5)
    }
}
