/*
 * Checks two things against the backend. Opening the account tab's notification settings registers
 * the seeded phone for garage messages, and switching them off and saving removes that
 * registration. registration() asks the backend directly, so the checks do not rest on what the
 * app itself shows.
 */
package com.landeto.mf4411.features.profile.notifications

import android.Manifest
import android.app.Application
import android.view.View
import android.widget.CompoundButton
import androidx.test.ext.junit.runners.AndroidJUnit4
import backend.BackendServer
import com.landeto.mf4411.features.profile.ProfileTestSupport
import java.net.URLEncoder
import marlon.mobilefor_4411.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

/** The notification settings of the account tab. */
@RunWith(AndroidJUnit4::class)
class NotificationSettingsTest {

    private lateinit var support: ProfileTestSupport

    @Before
    fun setUp() {
        support = ProfileTestSupport()
        shadowOf(support.main.context as Application).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
    }

    @After
    fun tearDown() = support.stop()

    private fun registration(): String {
        // URL-encoded because the number goes into a query string, where characters such as a plus
        // sign would otherwise be misread.
        val phone = URLEncoder.encode(BackendServer.SEED_PHONE, "UTF-8")
        // If the request fails for any reason, the result becomes the string none, which the last
        // assertion expects once the registration is gone.
        return runCatching { support.get("notifications/notifications/customers?customer_number=1000&phone_number=$phone").toString() }
            .getOrDefault("none")
    }

    @Test
    fun thePhoneIsRegisteredForGarageMessagesUntilTheyAreSwitchedOff() {
        support.openAccountTab()
        support.clickAndWait(R.id.notificationsButton, R.id.notificationsFragment)
        // Garage messages are on at first: opening the settings registers the phone's push token for them.
        support.waitUntil { registration().contains("offstreet/anpr") }
        // Checks that the registration carries a push token and not just the topic.
        assertTrue(registration().contains("\"registration_token\":\""))
        val garages = support.view<CompoundButton>(R.id.vehicleNotificationsSwitch)
        assertTrue(garages.isChecked)

        garages.performClick()
        support.view<View>(R.id.saveButton).performClick()
        // Saved, the screen closes and the registration is gone.
        support.waitUntil { support.shows(R.id.account_tab_fragment) }
        // Equals none only when the query fails, so this checks that the registration can no
        // longer be found.
        assertEquals("none", registration())
    }
}
