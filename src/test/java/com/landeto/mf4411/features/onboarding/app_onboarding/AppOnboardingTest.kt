/*
 * Follows a first start. The launch screen starts the login screen, which starts the app
 * onboarding because the shown flag is unset. The onboarding sets that flag as it opens and, on
 * Next, finishes and starts the notification permission prompt, while a second login screen then
 * starts nothing. A local BackendServer is written as the server URL before anything starts, and
 * it is stopped after the test along with Koin.
 */
package com.landeto.mf4411.features.onboarding.app_onboarding

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import backend.BackendServer
import com.landeto.mf4411.features.launch.LaunchActivity
import com.landeto.mf4411.features.login.LoginActivity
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

/** On a first start the login screen opens the app onboarding, which marks itself as shown. */
@RunWith(AndroidJUnit4::class)
class AppOnboardingTest {

    private lateinit var backend: BackendServer
    private val context: Context = ApplicationProvider.getApplicationContext()

    @Before
    fun setUp() {
        // Port 0 lets the system pick a free port, and baseUrl() reports the one chosen.
        backend = BackendServer.start(0)
        SharedPrefUtil.SERVER_URL.saveString(context, backend.baseUrl())
    }

    @After
    fun tearDown() {
        backend.stop()
        stopKoin()
    }

    @Test
    fun firstStartShowsTheOnboardingOnce() {
        // The flag must start false; otherwise login would skip the onboarding and the chain below
        // would go untested.
        assertFalse(SharedPrefUtil.APP_ONBOARDING_SHOWN.getBoolean(context))
        val launch = Robolectric.buildActivity(LaunchActivity::class.java).setup().get()
        // Each hop is built from the intent the previous screen started, since Robolectric only
        // records starts.
        val login = Robolectric.buildActivity(LoginActivity::class.java, shadowOf(launch).nextStartedActivity).setup().get()
        val onboardingIntent = shadowOf(login).nextStartedActivity
        assertEquals(AppOnboardingActivity::class.java.name, onboardingIntent.component?.className)

        val onboarding = Robolectric.buildActivity(AppOnboardingActivity::class.java, onboardingIntent).setup().get()
        // The flag is already set right after setup, before any user action.
        assertTrue(SharedPrefUtil.APP_ONBOARDING_SHOWN.getBoolean(context))
        onboarding.requireViewById<android.view.View>(R.id.nextButton).performClick()

        assertTrue(onboarding.isFinishing)
        // On Android 13+ the next step asks for the notification permission.
        assertEquals(
            NotificationPermissionWhatsNewActivity::class.java.name,
            shadowOf(onboarding).nextStartedActivity.component?.className
        )

        // The next start goes straight to the login screen.
        val secondLogin = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        // The flag set above is what now routes login past the onboarding, so no activity is
        // started.
        assertEquals(null, shadowOf(secondLogin).nextStartedActivity)
    }
}
