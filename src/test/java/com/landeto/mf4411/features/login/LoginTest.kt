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
import com.landeto.mf4411.features.main.MainActivity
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

/** Log in from the app's start against the backend stand-in (seeded user +32470000000 / secret123). */
@RunWith(AndroidJUnit4::class)
class LoginTest {

    private lateinit var backend: BackendServer
    private val context: Context = ApplicationProvider.getApplicationContext()

    @Before
    fun setUp() {
        backend = BackendServer.start(0)
        SharedPrefUtil.SERVER_URL.saveString(context, backend.baseUrl())
        SharedPrefUtil.APP_ONBOARDING_SHOWN.saveBoolean(context, true)
    }

    @After
    fun tearDown() {
        backend.stop()
        stopKoin()
    }

    @Test
    fun seededUserLogsInAndLeavesLogin() {
        val login = startLogin()
        assertEquals("BE", login.viewBinding.phone.country?.code)

        login.signIn("470000000", BackendServer.SEED_PASSWORD)
        waitUntil { login.isFinishing }

        assertFalse(SharedPrefUtil.ACCESS_TOKEN.getString(context).isNullOrEmpty())
        assertEquals(MainActivity::class.java.name, shadowOf(login).nextStartedActivity.component?.className)
    }

    @Test
    fun wrongPasswordShowsTheBackendMessage() {
        val login = startLogin()

        login.signIn("470000000", "wrong-password")
        val message = login.viewBinding.notificationView.requireViewById<TextView>(R.id.message)
        waitUntil { message.text.isNotEmpty() }

        assertEquals("Phone number or password is incorrect", message.text.toString())
        assertFalse(login.isFinishing)
        assertTrue(SharedPrefUtil.ACCESS_TOKEN.getString(context).isNullOrEmpty())
    }

    private fun startLogin(): LoginActivity {
        val launch = Robolectric.buildActivity(LaunchActivity::class.java).setup().get()
        val next = shadowOf(launch).nextStartedActivity
        assertEquals(LoginActivity::class.java.name, next.component?.className)
        return Robolectric.buildActivity(LoginActivity::class.java, next).setup().get()
    }

    /** Types the national number and the password, then presses the keyboard's Done key. */
    private fun LoginActivity.signIn(number: String, password: String) {
        viewBinding.phone.requireViewById<EditText>(R.id.phone_input).setText(number)
        val passwordInput = viewBinding.passwordView.firstEditText()
        passwordInput.setText(password)
        passwordInput.onEditorAction(EditorInfo.IME_ACTION_DONE)
    }

    private fun View.firstEditText(): EditText {
        if (this is EditText) return this
        if (this is ViewGroup) for (i in 0 until childCount) {
            runCatching { return getChildAt(i).firstEditText() }
        }
        throw NoSuchElementException("no EditText in $this")
    }

    /** Runs the main looper until [done] holds (the calls to the stand-in run on other threads). */
    private fun waitUntil(timeoutMs: Long = 10_000, done: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(50)
        }
    }
}
