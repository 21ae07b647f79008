package com.landeto.mf4411.features.main

import android.app.Activity
import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.os.Bundle
import android.os.Looper
import android.view.Choreographer
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.platform.AndroidUiDispatcher
import androidx.compose.ui.platform.AndroidUiFrameClock
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import backend.BackendServer
import com.google.firebase.messaging.RemoteMessage
import com.google.gson.Gson
import com.google.gson.JsonParser
import com.landeto.mf4411.domain.Customer
import com.landeto.mf4411.features.launch.LaunchActivity
import com.landeto.mf4411.utils.notification.push.PushNotificationService
import com.landeto.mf4411.utils.preferences.SharedPrefUtil
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import java.time.Duration
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.EmptyCoroutineContext
import org.junit.Assert.assertEquals
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSystemClock
import unnamed.CustomerStore2

/**
 * What the home-screen tests share: the backend stand-in with the seeded user logged in (its token
 * and customers stored as the app's login stores them), and the app started from its launcher.
 */
internal class MainTestSupport {

    val backend: BackendServer = BackendServer.start(0)
    val context: Context = ApplicationProvider.getApplicationContext()
    val token: String

    init {
        restartComposeDispatcher()
        SharedPrefUtil.SERVER_URL.saveString(context, backend.baseUrl())
        token = JsonParser.parseString(
            post("v2/oauth/token", mapOf(
                "grant_type" to "password",
                "username" to BackendServer.SEED_PHONE,
                "password" to BackendServer.SEED_PASSWORD,
            ), authorized = false)
        ).asJsonObject.getAsJsonObject("content").get("access_token").asString
        SharedPrefUtil.ACCESS_TOKEN.saveString(context, token)
        // The app's login stores the user's customers too (CustomerRepository.loadCustomers).
        CustomerStore2.selectAndSaveCustomer(Gson().fromJson(JsonParser.parseString(get("v2/customer/customers")).asJsonObject
            .get("content"), Array<Customer>::class.java).toList())
    }

    /**
     * Compose's UI dispatcher is one per JVM and keeps the Choreographer it was made with, while Robolectric
     * drops the main looper's queue and makes a new Choreographer between tests: a dispatch or frame that an
     * earlier test left pending would stall every later Compose screen. Point it at this test's Choreographer
     * and run what it holds.
     */
    private fun restartComposeDispatcher() {
        val dispatcher = AndroidUiDispatcher.Main[ContinuationInterceptor] as AndroidUiDispatcher
        val choreographer = Choreographer.getInstance()
        fun set(owner: Any, name: String, value: Any) =
            owner.javaClass.getDeclaredField(name).apply { isAccessible = true }.set(owner, value)
        set(dispatcher, "choreographer", choreographer)
        set(dispatcher.frameClock as AndroidUiFrameClock, "choreographer", choreographer)
        set(dispatcher, "scheduledTrampolineDispatch", false)
        set(dispatcher, "scheduledFrameDispatch", false)
        Class.forName("androidx.compose.ui.platform.GlobalSnapshotManager").getDeclaredField("sent")
            .apply { isAccessible = true }.let { (it.get(null) as AtomicBoolean).set(false) }
        dispatcher.dispatch(EmptyCoroutineContext, Runnable {})
        AndroidUiDispatcher::class.java.getDeclaredMethod("postFrameCallback\$ui_release", Choreographer.FrameCallback::class.java)
            .apply { isAccessible = true }.invoke(dispatcher, Choreographer.FrameCallback {})
    }

    /** The home screen that startApp opened, to be turned as the system does. */
    lateinit var home: ActivityController<MainActivity>

    /** Starts the app as the launcher does and returns the home screen it opens. */
    fun startApp(): MainActivity {
        val launch = Robolectric.buildActivity(LaunchActivity::class.java).setup().get()
        val next = shadowOf(launch).nextStartedActivity
        assertEquals(MainActivity::class.java.name, next.component?.className)
        home = Robolectric.buildActivity(MainActivity::class.java, next).setup()
        return home.get()
    }

    /** Runs the main looper until [done] holds (the app's calls to the stand-in run on other threads). */
    fun waitUntil(activity: Activity? = null, timeoutMs: Long = 10_000, done: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            idleMainLooper()
            if (done()) return
            check(System.currentTimeMillis() < end) { "timed out" + (activity?.let { " on ${it.javaClass.simpleName}" } ?: "") }
            Thread.sleep(50)
        }
    }

    /** A form POST to the stand-in, as another device of the same user would send it. */
    fun post(path: String, form: Map<String, String>, authorized: Boolean = true): String = send("POST", path, form, authorized)

    /** A form PUT to the stand-in (a session stopped, a customer's services changed), as another device would send it. */
    fun put(path: String, form: Map<String, String> = emptyMap()): String = send("PUT", path, form, true)

    /** A JSON PUT to the stand-in (a label added), as another device would send it. */
    fun putJson(path: String, json: String): String = send("PUT", path, emptyMap(), true, json)

    private fun send(method: String, path: String, form: Map<String, String>, authorized: Boolean, json: String? = null): String {
        val connection = URL(backend.baseUrl() + path).openConnection() as HttpURLConnection
        connection.requestMethod = method
        connection.doOutput = true
        connection.setRequestProperty("Content-Type", if (json != null) "application/json" else "application/x-www-form-urlencoded")
        if (authorized) connection.setRequestProperty("Authorization", "Bearer $token")
        connection.outputStream.use { out ->
            out.write((json ?: form.entries.joinToString("&") { (k, v) -> k + "=" + URLEncoder.encode(v, "UTF-8") }).toByteArray())
        }
        val body = (if (connection.responseCode < 400) connection.inputStream else connection.errorStream)
            .bufferedReader().readText()
        check(connection.responseCode < 400) { "$method $path: ${connection.responseCode} $body" }
        return body
    }

    /** A GET from the stand-in with the user's token. */
    fun get(path: String): String {
        val connection = URL(backend.baseUrl() + path).openConnection() as HttpURLConnection
        connection.setRequestProperty("Authorization", "Bearer $token")
        return connection.inputStream.bufferedReader().readText()
    }

    /** The backend's push that session [id] started, as Firebase hands it to the app; returns the notification it posts. */
    fun pushSessionStarted(id: Int): Notification {
        Robolectric.buildService(PushNotificationService::class.java).create().get().onMessageReceived(RemoteMessage(Bundle().apply {
            putString("type", "session")
            putString("session_id", id.toString())
            putString("session_status", "started")
            putString("gcm.n.e", "1")
            putString("gcm.n.title", "Session started")
            putString("gcm.n.body", "Your session has started.")
        }))
        return shadowOf(context.getSystemService(NotificationManager::class.java)).getNotification("SESSION_PUSH", 666)
    }

    /** Stops the stand-in and the app's Koin (Robolectric makes a new App, which starts Koin again, for each test). */
    fun stop() {
        backend.stop()
        stopKoin()
    }
}

/**
 * Runs the main looper's tasks that are due once the app's clock is [ms] on, a thousand at the most: a screen with an
 * endless animation (a spinner, a text cursor) asks for frame after frame, each moving the clock on, and Robolectric's
 * idle() would then never return to the test.
 */
internal fun idleMainLooper(ms: Long = 0) {
    ShadowSystemClock.advanceBy(Duration.ofMillis(ms))
    val looper = shadowOf(Looper.getMainLooper())
    repeat(1000) { if (looper.isIdle) return; looper.runOneTask() }
}

/** The item of the list [listId] that shows [text], if any. */
internal fun View.itemShowing(listId: Int, text: String): View? {
    val list = findViewById<RecyclerView>(listId) ?: return null
    return (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { it.showsText(text) }
}

/** Every text inside [view], shown or not. */
internal fun texts(view: View): List<String> = when (view) {
    is TextView -> listOf(view.text.toString())
    is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
    else -> emptyList()
}

/** Whether this view, or one inside it, is shown with a text that contains [text]. */
internal fun View.showsText(text: String): Boolean = when (this) {
    is TextView -> this.text?.toString()?.contains(text) == true && isShown
    is ViewGroup -> (0 until childCount).any { getChildAt(it).showsText(text) }
    else -> false
}
