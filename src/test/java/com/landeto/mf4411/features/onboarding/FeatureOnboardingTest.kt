/*
 * Drives the two feature onboarding screens under Robolectric and checks the preferences they
 * leave behind. The charging test recreates the screen first, then clicks Continue three times.
 * The button label must change from the next label to the discover label before the last click
 * finishes the activity with RESULT_OK, and the shown flag must be set once the activity is
 * destroyed. The geofenced test clears its enabled flag first. For each location permission it
 * clicks Continue, checks that only that permission was requested, grants it and hands the result
 * back by hand. It ends expecting the screen to be finishing with the flag on. Koin is stopped
 * after each test.
 */
package com.landeto.mf4411.features.onboarding

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.pm.PackageManager
import android.os.Looper
import android.widget.Button
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.landeto.mf4411.features.onboarding.features.charging.ChargingOnboardingActivity
import com.landeto.mf4411.features.onboarding.features.geofenced_notifications.GeofencedNotificationsOnboardingActivity
import com.landeto.mf4411.utils.preferences.SharedPrefUtil
import marlon.mobilefor_4411.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** The paged feature onboardings: Continue pages through the slides; permission slides ask first. */
@RunWith(AndroidJUnit4::class)
class FeatureOnboardingTest {

    /**
     * The application context: SharedPrefUtil flags are read and written through it, and
     * permissions are granted on its shadow.
     */
    private val app: Application = ApplicationProvider.getApplicationContext()

    /**
     * Each new App starts Koin, so the instance this test started is stopped here.
     */
    @After
    fun tearDown() = stopKoin()

    /**
     * Runs the main looper's pending tasks before the lookup, so the label and title asserted next
     * reflect any page change that an earlier click posted. The button is looked up again on every
     * call rather than kept.
     */
    private fun continueButton(activity: Activity): Button {
        shadowOf(Looper.getMainLooper()).idle()
        return activity.requireViewById(R.id.continueButton)
    }

    @Test
    fun chargingOnboardingPagesToItsEndAndCountsAsShown() {
        // setup() takes the activity through create, start and resume. recreate() then replaces it
        // with a new instance built from its saved state, and the controller follows that new
        // instance.
        val controller = Robolectric.buildActivity(ChargingOnboardingActivity::class.java).setup()
        // Turned, the screen shows its first slide again, with its title.
        val onboarding = controller.recreate().get()
        assertEquals(app.getString(R.string.general_next), continueButton(onboarding).text.toString())
        assertEquals(app.getString(R.string.charging_onboarding_title_slide1),
            onboarding.requireViewById<TextView>(R.id.titleTextView).text.toString())
        // Two clicks bring the last slide, where the label turns into the discover label.
        continueButton(onboarding).performClick()
        continueButton(onboarding).performClick()
        assertEquals(app.getString(R.string.general_discover), continueButton(onboarding).text.toString())
        // Reaching the last slide does not finish the screen by itself; only a click on its button
        // does.
        assertFalse(onboarding.isFinishing)

        continueButton(onboarding).performClick()
        assertTrue(onboarding.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(onboarding).resultCode)
        // The shown flag is checked only after destroy, so it may be written at any point up to
        // the activity's end.
        controller.pause().stop().destroy()
        assertTrue(SharedPrefUtil.CHARGING_ONBOARDING_SHOWN.getBoolean(app))
    }

    @Test
    fun geofencedOnboardingAsksForEachLocationPermissionThenEnablesTheFeature() {
        // Starting from disabled means the final assertion can only pass if this onboarding turned
        // the flag on.
        SharedPrefUtil.GEOFENCED_NOTIFICATIONS_ENABLED.saveBoolean(app, false)
        val controller = Robolectric.buildActivity(GeofencedNotificationsOnboardingActivity::class.java).setup()
        val onboarding = controller.get()
        assertFalse(onboarding.isFinishing)

        // Order matters: each click must request exactly one permission, fine location before
        // background location.
        for (permission in listOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_BACKGROUND_LOCATION)) {
            continueButton(onboarding).performClick()
            val request = shadowOf(onboarding).lastRequestedPermission
            assertEquals(listOf(permission), request.requestedPermissions.toList())
            // The grant goes to the application shadow before the result is delivered, so any
            // permission check the activity makes on the result sees it granted. No system dialog
            // appears under Robolectric, so the result is delivered by hand.
            shadowOf(app).grantPermissions(permission)
            onboarding.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
            // The system's permission dialog pauses the screen; it resumes when the dialog closes.
            controller.pause().resume()
        }
        // After the second grant and resume, with no further click, the screen finishes and the
        // feature flag is on.
        assertTrue(onboarding.isFinishing)
        assertTrue(SharedPrefUtil.GEOFENCED_NOTIFICATIONS_ENABLED.getBoolean(app))
    }
}
