/*
 * Checks that a start with nothing stored routes from LaunchActivity to LoginActivity, and that
 * the login screen then shows the phone and password fields.
 */
package com.landeto.mf4411.features.launch

import android.view.View
import com.landeto.mf4411.features.login.LoginActivity
import marlon.mobilefor_4411.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class LaunchActivityTest {

    /**
     * Koin is started when the app starts, and stopping it after each test lets the next test
     * start a new one.
     */
    @After
    fun tearDown() = stopKoin()

    @Test
    fun freshInstallStartsAtLogin() {
        val launch = Robolectric.buildActivity(LaunchActivity::class.java).setup().get()

        // Robolectric records the next activity start rather than performing it, so LoginActivity
        // is built below from the recorded intent.
        val next = shadowOf(launch).nextStartedActivity
        assertEquals(LoginActivity::class.java.name, next.component?.className)
        assertTrue(launch.isFinishing)

        val login = Robolectric.buildActivity(LoginActivity::class.java, next).setup().get()
        assertEquals(View.VISIBLE, login.requireViewById<View>(R.id.phone).visibility)
        assertEquals(View.VISIBLE, login.requireViewById<View>(R.id.passwordView).visibility)
    }
}
