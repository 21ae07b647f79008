/*
 * Shows a home-screen widget with the current session of one of four kinds, or a no-session
 * screen. Each update enqueues a network-bound unique SessionWorkManager job and observes its
 * WorkInfo. On success, the injected DAOs are read in a fixed order (parking, ANPR, running train,
 * bus ticket), and the first non-empty one picks the layout. Failure, cancellation or blocking
 * shows the no-session layout. Sessions with an end time also schedule a uniquely named job ten
 * seconds after it, and onDisabled cancels every unique work name used here.
 */
package com.landeto.mf4411.features.widgets.session

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.RemoteViews
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap
import androidx.lifecycle.Observer
import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.workDataOf
import com.landeto.mf4411.domain.BundleDestination
import com.landeto.mf4411.features.main.MainActivity
import com.landeto.mf4411.features.sessions.SessionWorkManager
import java.util.Date
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import marlon.mobilefor_4411.R
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import unnamed.SessionBusTicketDB
import unnamed.ImageDao
import unnamed.Logger3
import unnamed.SessionNmbsDB
import unnamed.PageDao
import unnamed.SessionANPRDB
import unnamed.SessionDao
import unnamed.SessionParkingDB
import unnamed.TokenDao

/**
 * Implementation of App Widget functionality.
 */
class SessionWidget : AppWidgetProvider(), KoinComponent {

    /**
     * Shared by the update and auto-stop requests, so neither job runs without a connected
     * network.
     */
    private val workConstraints = Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build()

    /**
     * Built once per provider instance, so its id stays fixed for that instance; startUpdates both
     * enqueues and observes by this id, and the input data carries the class simple name under
     * WORK_SOURCE_KEY.
     */
    private val updateWorkRequest = OneTimeWorkRequestBuilder<SessionWorkManager>()
        .setConstraints(workConstraints)
        .setInputData(workDataOf("WORK_SOURCE_KEY" to this::class.simpleName))
        .build()

    /**
     * Only set by scheduleAutoStop on this instance; across instances, it is the REPLACE policy on
     * the unique auto-stop name that replaces an earlier request.
     */
    private var autoStopWorkRequest: OneTimeWorkRequest? = null

    /**
     * The observer last registered by startUpdates on this instance, kept so the next call can
     * detach it before enqueueing again.
     */
    private var updateObserver: Observer<WorkInfo?>? = null

    /**
     * Resolved lazily through Koin on first access; updateAppWidget reads it first, so any entry
     * here takes priority over every other session kind.
     */
    private val parkingRepository: TokenDao by inject()

    private val trainRepository: SessionDao by inject()

    private val anprRepository: PageDao by inject()

    private val busTicketRepository: ImageDao by inject()

    /**
     * Logs how many widget ids were passed, then hands them all to one shared update job.
     */
    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        Logger3.log("[SessionWidget] onUpdate() - ${appWidgetIds.size} widget(s)")

        startUpdates(context, appWidgetManager, appWidgetIds) // start update job
    }

    /**
     * Order matters: the old observer is detached first, then the unique work is replaced, then
     * the new LiveData is observed, so only the latest ids are redrawn by this instance.
     */
    fun startUpdates(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        val workManager = WorkManager.getInstance(context)

        // Null on a fresh instance, so nothing is removed the first time; removal goes through the
        // same request id's LiveData.
        updateObserver?.let {
            // remove previous observers
            workManager.getWorkInfoByIdLiveData(updateWorkRequest.id).removeObserver(it)
        }

        // REPLACE cancels any unfinished work under this name before this request is queued, so at
        // most one backend update is pending at a time.
        workManager.enqueueUniqueWork(
            SessionWorkManager::class.simpleName + "_update_from_backend",
            ExistingWorkPolicy.REPLACE,
            updateWorkRequest,
        )

        // Captures the widget ids of this call; ids passed to earlier calls stop being refreshed
        // once their observer is removed.
        // Each broadcast gets a new provider instance, so the observer detaches itself once the
        // work has finished instead of waiting for a later call on this instance.
        val workInfoLiveData = workManager.getWorkInfoByIdLiveData(updateWorkRequest.id)
        // Fires for every state change of the work, including ENQUEUED and RUNNING, which
        // onUpdatesChanged ignores.
        val observer = object : Observer<WorkInfo?> {
            override fun onChanged(value: WorkInfo?) {
                onUpdatesChanged(appWidgetIds, context, appWidgetManager, value)
                // Only SUCCEEDED, FAILED and CANCELLED count as finished; after BLOCKED, the
                // no-session UI is drawn but the observer stays attached until a finished state
                // arrives.
                if (value?.state?.isFinished == true) workInfoLiveData.removeObserver(this)
            }
        }
        updateObserver = observer

        // observeForever has no lifecycle owner, so this observer is detached only by the
        // self-removal above or by a later call on this instance.
        workInfoLiveData.observeForever(observer)
    }

    /**
     * Maps one WorkInfo state to a redraw of every id captured by the observer.
     */
    private fun onUpdatesChanged(
        appWidgetIds: IntArray,
        context: Context,
        appWidgetManager: AppWidgetManager,
        workInfo: WorkInfo?,
    ) {
        // A null WorkInfo leaves the widgets as they were.
        if (workInfo == null) {
            return
        }

        when (workInfo.state) {
            // Each id triggers its own DAO reads in updateAppWidget, so two ids cost two full
            // lookups.
            WorkInfo.State.SUCCEEDED -> {
                for (appWidgetId in appWidgetIds) {
                    updateAppWidget(context, appWidgetManager, appWidgetId)
                }
            }
            // BLOCKED is grouped with the failure states, so work that waits on prerequisites
            // first shows the no-session screen; the observer redraws again when a later state
            // arrives.
            WorkInfo.State.FAILED, WorkInfo.State.CANCELLED, WorkInfo.State.BLOCKED -> {
                for (appWidgetId in appWidgetIds) {
                    showNoSessionUi(context, appWidgetManager, appWidgetId)
                }
            }
            else -> {
                // NOOP
            }
        }
    }

    /**
     * Runs when the first widget is placed; KEEP leaves an already enqueued request in place, so
     * its 5000-day delay is not restarted.
     */
    override fun onEnabled(context: Context) {
        // Keeps a long-delayed unique work enqueued while any widget exists
        val pendingWorkRequest = OneTimeWorkRequestBuilder<SessionWorkManager>()
            .setInitialDelay(5000, TimeUnit.DAYS)
            .build()
        WorkManager.getInstance(context).enqueueUniqueWork(
            SessionWorkManager::class.simpleName + "_pending_work",
            ExistingWorkPolicy.KEEP,
            pendingWorkRequest,
        )
    }

    /**
     * Runs when the last widget is removed and cancels all three unique names this class enqueues,
     * including a pending auto-stop.
     */
    override fun onDisabled(context: Context) {
        val workManager = WorkManager.getInstance(context)
        workManager.cancelUniqueWork(SessionWorkManager::class.simpleName + "_pending_work")
        workManager.cancelUniqueWork(SessionWorkManager::class.simpleName + "_update_from_backend")
        workManager.cancelUniqueWork(SessionWorkManager::class.simpleName + "_autostop_update_from_backend")
    }

    /**
     * Each call launches in a new SupervisorJob scope with no dispatcher, so it runs on
     * Dispatchers.Default; every branch returns after rendering, and the first non-empty source
     * wins.
     */
    private fun updateAppWidget(context: Context, appWidgetManager: AppWidgetManager, appWidgetId: Int) {
        val coroutineScope = CoroutineScope(SupervisorJob())
        coroutineScope.launch {
            val activeParkingSessions = parkingRepository.getAll()
            // Presence and the auto-stop time come from the first entry, but the rendered session
            // is the last one; for a list [A, B], the stop is scheduled from A and B is drawn.
            activeParkingSessions.firstOrNull()?.let { activeSession ->
                activeSession.timeAutoStop?.let {
                    // A null timeAutoStop schedules nothing and leaves any earlier auto-stop
                    // request in place.
                    scheduleAutoStop(context, it)
                }
                updateOnStreetUi(context, appWidgetManager, appWidgetId, activeParkingSessions.last())
                return@launch
            }
            // Only reached when the parking DAO returned nothing; ANPR sessions schedule no
            // auto-stop.
            val activeAnprSessions = anprRepository.getAll()
            activeAnprSessions.firstOrNull()?.let {
                updateAnprUi(context, appWidgetManager, appWidgetId, activeAnprSessions.last())
                return@launch
            }
            // Only entries whose status equals "running" exactly count, so other status values
            // fall through to the bus ticket check.
            val activeNmbsSessions = trainRepository.getAll().filter { it.status == "running" }
            activeNmbsSessions.firstOrNull()?.let { activeSession ->
                updateTrainUi(context, appWidgetManager, appWidgetId, activeSession)
                return@launch
            }
            // Reached only when there are no parking, ANPR or running train sessions.
            val activeBusTicketSessions = busTicketRepository.getAll()
            activeBusTicketSessions.firstOrNull()?.let { activeSession ->
                activeSession.timeStart.let {
                    // The stop time is the start time plus the ticket duration. For example,
                    // 1,000,000 ms plus 90 min (5,400,000 ms) gives 6,400,000 ms.
                    val autoStopDate = Date(it.time + TimeUnit.MINUTES.toMillis(activeSession.duration.toLong()))
                    // A stop time already in the past is ignored by scheduleAutoStop.
                    scheduleAutoStop(context, autoStopDate)
                }
                updateBusTicketUi(context, appWidgetManager, appWidgetId, activeSession)
                return@launch
            }
            // Shown only when all four sources produced nothing.
            showNoSessionUi(context, appWidgetManager, appWidgetId)
        }
    }

    /**
     * The delay is the stop time minus now, plus ten seconds: a stop 60,000 ms ahead gives 70,000
     * ms; a zero or negative difference schedules nothing.
     */
    private fun scheduleAutoStop(context: Context, autoStopDate: Date) {
        val autoStopRequestTime = autoStopDate.time - System.currentTimeMillis()
        if (autoStopRequestTime > 0) {
            // Cancels only a request created by this same instance; the unique name below covers
            // requests created by others.
            autoStopWorkRequest?.let {
                WorkManager.getInstance(context).cancelWorkById(it.id)
            }

            // Carries the same source key as the regular update, plus the EXPEDITE_UPDATE flag set
            // to true.
            val autoStopInputData = workDataOf(
                "EXPEDITE_UPDATE" to true,
                "WORK_SOURCE_KEY" to this::class.simpleName,
            )
            // Stored before enqueueing so a later call on this instance can cancel it by id.
            autoStopWorkRequest = OneTimeWorkRequestBuilder<SessionWorkManager>()
                .setConstraints(workConstraints)
                .setInputData(autoStopInputData)
                .setInitialDelay(autoStopRequestTime + TimeUnit.SECONDS.toMillis(10), TimeUnit.MILLISECONDS)
                .build()

            // Uses its own unique name, so replacing an auto-stop never cancels the regular update
            // job, and the reverse holds as well.
            WorkManager.getInstance(context).enqueueUniqueWork(
                SessionWorkManager::class.simpleName + "_autostop_update_from_backend",
                ExistingWorkPolicy.REPLACE,
                autoStopWorkRequest!!,
            )
        }
    }

    /**
     * On-street layout: white parking icon, blue background and button text, active label shown,
     * and the session id passed so the button opens that session.
     */
    private fun updateOnStreetUi(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetId: Int,
        parkingSession: SessionParkingDB,
    ) {
        Logger3.log("[SessionWidget] Updating UI to on-street styling")
        val icon = (ContextCompat.getDrawable(context, R.drawable.ic_parking_meter_small))!!.apply {
            setTint(context.getColor(R.color.white))
        }
        // Null parts are skipped: "A12" with a null partner gives "A12", and with partner "P" it
        // gives "A12 - P".
        val title = listOfNotNull(parkingSession.locationCode, parkingSession.partner).joinToString(" - ")
        val description = parkingSession.licensePlate
        val buttonText = context.getString(R.string.session_home_screen_widget_view_session_button)

        renderWidget(
            context,
            appWidgetId,
            appWidgetManager,
            image = icon,
            title = title,
            description = description,
            buttonText = buttonText,
            buttonTextColor = R.color.blue,
            backgroundDrawableRes = R.drawable.bg_session_widget_blue,
            showActive = true,
            sessionId = parkingSession.id,
            analyticsType = "onstreet",
        )
    }

    /**
     * ANPR layout shares the on-street colours but uses a camera icon and the ANPR analytics type.
     */
    private fun updateAnprUi(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetId: Int,
        anprSession: SessionANPRDB,
    ) {
        Logger3.log("[SessionWidget] Updating UI to ANPR styling")
        val icon = (ContextCompat.getDrawable(context, R.drawable.ic_camera))!!.apply {
            setTint(context.getColor(R.color.white))
        }
        // detailType is upper-cased and joined with the location name, with a null location name
        // dropped: "zone" and "Lot 3" give "ZONE - Lot 3".
        val title = listOfNotNull(anprSession.detailType.uppercase(), anprSession.locationName).joinToString(" - ")
        val description = anprSession.licensePlate
        val buttonText = context.getString(R.string.session_home_screen_widget_view_session_button)

        renderWidget(
            context,
            appWidgetId,
            appWidgetManager,
            image = icon,
            title = title,
            description = description,
            buttonText = buttonText,
            buttonTextColor = R.color.blue,
            backgroundDrawableRes = R.drawable.bg_session_widget_blue,
            showActive = true,
            sessionId = anprSession.id,
            analyticsType = "anpr",
        )
    }

    /**
     * Bus ticket layout: yellow background and button text, with the ticket serial as the only
     * text line.
     */
    private fun updateBusTicketUi(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetId: Int,
        busTicketSession: SessionBusTicketDB,
    ) {
        Logger3.log("[SessionWidget] Updating UI to bus ticket styling")
        val icon = (ContextCompat.getDrawable(context, R.drawable.ic_bus_small))!!.apply {
            setTint(context.getColor(R.color.white))
        }
        // A null ticket serial gives an empty title.
        val title = busTicketSession.serial ?: ""
        // An empty description turns into null in toDisplayText, so only the title is drawn.
        val description = ""
        val buttonText = context.getString(R.string.bus_ticket)
        renderWidget(
            context,
            appWidgetId,
            appWidgetManager,
            image = icon,
            title = title,
            description = description,
            buttonText = buttonText,
            buttonTextColor = R.color.yellow,
            backgroundDrawableRes = R.drawable.bg_session_widget_yellow,
            showActive = true,
            sessionId = busTicketSession.id,
            analyticsType = "bus",
        )
    }

    /**
     * Train layout: dark blue styling, with departure and destination stations joined by " - " and
     * the product description beneath.
     */
    private fun updateTrainUi(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetId: Int,
        sessionNMBS: SessionNmbsDB,
    ) {
        Logger3.log("[SessionWidget] Updating UI to train ticket styling")
        val icon = (ContextCompat.getDrawable(context, R.drawable.ic_train_small))!!.apply {
            setTint(context.getColor(R.color.white))
        }
        val title = listOf(sessionNMBS.departureStation, sessionNMBS.destinationStation).joinToString(" - ")
        val description = sessionNMBS.product.description
        val buttonText = context.getString(R.string.train_ticket)

        renderWidget(
            context,
            appWidgetId,
            appWidgetManager,
            image = icon,
            title = title,
            description = description,
            buttonText = buttonText,
            buttonTextColor = R.color.blue_very_dark,
            backgroundDrawableRes = R.drawable.bg_session_widget_dark_blue,
            showActive = true,
            sessionId = sessionNMBS.id,
            analyticsType = "train",
        )
    }

    /**
     * Uses the app logo resource instead of a bitmap, hides the active label, and passes no
     * session id, so the button's intent carries only the analytics type.
     */
    private fun showNoSessionUi(context: Context, appWidgetManager: AppWidgetManager, appWidgetId: Int) {
        Logger3.log("[SessionWidget] Updating UI to no session styling")
        val title = context.getString(R.string.session_home_screen_widget_no_active_sessions)
        // A null description makes renderWidget draw the title alone.
        val description = null
        val buttonText = context.getString(R.string.new_session)

        renderWidget(
            context,
            appWidgetId,
            appWidgetManager,
            imageRes = R.drawable.ic_app_logo,
            image = null,
            title = title,
            description = description,
            buttonText = buttonText,
            buttonTextColor = R.color.colorPrimary,
            backgroundDrawableRes = R.drawable.bg_session_widget_green,
            showActive = false,
            sessionId = null,
            analyticsType = "new_session",
        )
    }

    /**
     * Builds a fresh RemoteViews for one widget id, so nothing from an earlier layout survives;
     * the inactive fields are always hidden and the text and icon views are always shown.
     */
    private fun renderWidget(
        context: Context,
        appWidgetId: Int,
        appWidgetManager: AppWidgetManager,
        imageRes: Int? = null,
        image: Drawable?,
        title: String,
        description: String?,
        buttonText: String,
        @ColorRes buttonTextColor: Int,
        backgroundDrawableRes: Int,
        showActive: Boolean,
        sessionId: Int? = null,
        analyticsType: String,
    ) {
        val views = RemoteViews(context.packageName, R.layout.session_widget).apply {
            // Session extras are added only when sessionId is non-null, so the no-session button
            // opens MainActivity with just the analytics type.
            val intent = Intent(context, MainActivity::class.java).apply {
                putExtra("WidgetAnalyticsType", analyticsType)
                sessionId?.let {
                    putExtra("sessionId", it)
                    putExtra("BUNDLEDESTINATION", BundleDestination.CURRENT)
                }
            }
            // PendingIntents are not told apart by extras, so with request code 0 every render
            // shares one PendingIntent; FLAG_UPDATE_CURRENT replaces its extras with the latest
            // ones.
            val pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)

            setViewVisibility(R.id.inactive_field_1, View.GONE)
            setViewVisibility(R.id.inactive_field_2, View.GONE)
            setViewVisibility(R.id.inactive_field_3, View.GONE)

            setViewVisibility(R.id.session_widget_text_tv, View.VISIBLE)
            // A blank description counts as absent, so "" or "  " gives a single-line text.
            val displayDescription = description?.toDisplayText()
            if (displayDescription != null) {
                setTextViewText(R.id.session_widget_text_tv, "$title\n$displayDescription")
            } else {
                setTextViewText(R.id.session_widget_text_tv, title)
            }

            setViewVisibility(R.id.session_widget_icon_iv, View.VISIBLE)

            // A Drawable is rasterised with toBitmap at its intrinsic size, because RemoteViews
            // cannot carry a Drawable.
            image?.let {
                setImageViewBitmap(R.id.session_widget_icon_iv, it.toBitmap())
            }

            // If both an image and a resource were given, the resource is applied last and wins;
            // callers here pass only one of them.
            imageRes?.let {
                setImageViewResource(R.id.session_widget_icon_iv, it)
            }

            // Sets the background by a reflective setBackgroundResource call on the view with id
            // android.R.id.background.
            setInt(android.R.id.background, "setBackgroundResource", backgroundDrawableRes)

            setViewVisibility(R.id.session_widget_active_tv, if (showActive) View.VISIBLE else View.GONE)

            // The colour resource is resolved to an int here, because RemoteViews.setTextColor
            // takes a colour value.
            setTextColor(R.id.session_widget_button_tv, context.getColor(buttonTextColor))
            setTextViewText(R.id.session_widget_button_tv, buttonText)
            setOnClickPendingIntent(R.id.session_widget_button_tv, pendingIntent)
        }

        // Replaces the whole view for this one id instead of merging with the views already shown.
        appWidgetManager.updateAppWidget(appWidgetId, views)
    }
}

/**
 * The description line of the widget, or null when there is nothing to show under the title.
 */
private fun String.toDisplayText(): String? = takeIf { it.isNotBlank() }
