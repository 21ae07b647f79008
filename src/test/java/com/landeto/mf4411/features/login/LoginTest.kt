/*
 * Robolectric tests of logging in against BackendServer, going from LaunchActivity to
 * LoginActivity and then MainActivity. setUp starts the server, stores its URL as the server
 * address and marks onboarding as shown; tearDown stops the server and Koin, so the next test
 * starts both afresh. startLogin asserts that the launch screen forwards to login, signIn fills
 * the form and submits it with the keyboard's Done action, and waitUntil drives the main looper
 * while backend calls finish on other threads. One test follows a good login to a working home
 * screen; the other checks the error message for a wrong password and that it stays hidden once it
 * has gone.
 */
package com.landeto.mf4411.features.login

import android.content.Context
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import backend.BackendServer
import com.landeto.mf4411.features.launch.LaunchActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.landeto.mf4411.features.main.MainActivity
import com.landeto.mf4411.features.main.itemShowing
import com.landeto.mf4411.utils.preferences.SharedPrefUtil
import marlon.mobilefor_4411.R
import org.junit.After
import org.koin.core.context.stopKoin
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast
import java.time.Duration
import unnamed.PriceFormatter

/** Log in from the app's start against the backend stand-in (seeded user +32470000000 / secret123). */
@RunWith(AndroidJUnit4::class)
class LoginTest {

    private lateinit var backend: BackendServer
    private val context: Context = ApplicationProvider.getApplicationContext()

    @Before
    fun setUp() {
        // Started with port argument 0; the address is read back through baseUrl() rather than
        // built here.
        backend = BackendServer.start(0)
        SharedPrefUtil.SERVER_URL.saveString(context, backend.baseUrl())
        // Set so the start skips onboarding and goes straight to login, as startLogin asserts.
        SharedPrefUtil.APP_ONBOARDING_SHOWN.saveBoolean(context, true)
    }

    @After
    fun tearDown() {
        backend.stop()
        // Stops the global Koin context the app started, so the next test can start it again.
        stopKoin()
    }

    @Test
    fun seededUserLogsInAndLeavesLogin() {
        val login = startLogin().get()
        // The phone field defaults to country BE, so only the national number is typed.
        assertEquals("BE", login.viewBinding.phone.country?.code)

        login.signIn("470000000", BackendServer.SEED_PASSWORD)
        waitUntil { login.isFinishing }

        // A successful login leaves a non-empty access token in the preferences.
        assertFalse(SharedPrefUtil.ACCESS_TOKEN.getString(context).isNullOrEmpty())
        val next = shadowOf(login).nextStartedActivity
        assertEquals(MainActivity::class.java.name, next.component?.className)

        // The home screen starts (its invoices load for the customer the login stored) and its tabs open without an error.
        val main = Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
        // A stored invoice date above 0 shows the invoices have loaded for the customer the login
        // stored.
        waitUntil { SharedPrefUtil.LAST_INVOICE_DATE_MILLIS.getLong(context) > 0 }
        val tabs = main.requireViewById<BottomNavigationView>(R.id.bottom_navigation)
        tabs.selectedItemId = R.id.current_tab
        waitUntil { main.viewModel.currentSessions.value != null }
        tabs.selectedItemId = R.id.history_tab
        waitUntil { main.window.decorView.itemShowing(R.id.recycler_view, PriceFormatter.format(815)) != null }
        // No toast at all was shown, so no tab reported an error.
        assertEquals(0, ShadowToast.shownToastCount())
    }

    @Test
    fun wrongPasswordShowsTheBackendMessage() {
        val screen = startLogin()
        val login = screen.get()

        login.signIn("470000000", "wrong-password")
        val message = login.viewBinding.notificationView.requireViewById<TextView>(R.id.message)
        // The message arrives asynchronously, so the test waits until it is non-empty.
        waitUntil { message.text.isNotEmpty() }

        assertEquals("Phone number or password is incorrect", message.text.toString())
        assertFalse(login.isFinishing)
        assertTrue(SharedPrefUtil.ACCESS_TOKEN.getString(context).isNullOrEmpty())

        // Once the message has gone, it is not shown again when the user leaves the screen and comes back.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        assertFalse(login.viewBinding.notificationView.isShown)
        // Leaving the screen and coming back must not bring the hidden message back.
        screen.pause().stop().restart().resume()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(login.viewBinding.notificationView.isShown)
    }

    private fun startLogin(): ActivityController<LoginActivity> {
        val launch = Robolectric.buildActivity(LaunchActivity::class.java).setup().get()
        val next = shadowOf(launch).nextStartedActivity
        assertEquals(LoginActivity::class.java.name, next.component?.className)
        // setup() runs the activity through create, start and resume, so its views are ready.
        return Robolectric.buildActivity(LoginActivity::class.java, next).setup()
    }

    /** Types the national number and the password, then presses the keyboard's Done key. */
    private fun LoginActivity.signIn(number: String, password: String) {
        viewBinding.phone.requireViewById<EditText>(R.id.phone_input).setText(number)
        // The password field is a composite view, so its EditText is found by search rather than
        // by id.
        val passwordInput = viewBinding.passwordView.firstEditText()
        passwordInput.setText(password)
        // Sends Done through onEditorAction, the same path the keyboard key takes, which submits
        // the form.
        passwordInput.onEditorAction(EditorInfo.IME_ACTION_DONE)
    }

    /**
     * Depth-first search: a branch without an EditText throws NoSuchElementException, runCatching
     * swallows it and the loop goes on to the next child.
     */
    private fun View.firstEditText(): EditText {
        if (this is EditText) return this
        if (this is ViewGroup) for (i in 0 until childCount) {
            // The return inside the inline runCatching lambda returns from firstEditText with the
            // first match.
            runCatching { return getChildAt(i).firstEditText() }
        }
        throw NoSuchElementException("no EditText in $this")
    }

    /** Runs the main looper until [done] holds (the calls to the stand-in run on other threads). */
    private fun waitUntil(timeoutMs: Long = 10_000, done: () -> Boolean) {
        // With the default 10_000 ms and a 50 ms sleep between rounds, the check runs about 200
        // times at most.
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            // Idles the main looper before each check, so results posted back from background
            // threads are handled first.
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            // Fails with IllegalStateException "timed out" once the deadline has passed.
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(50)
        }
    }
}
