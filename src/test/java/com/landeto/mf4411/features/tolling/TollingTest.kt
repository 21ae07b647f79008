/*
 * Checks the map tab's toll-roads entry for a customer whose tolling service is on or off. setUp
 * saves OVERRIDE_REMOTE_CONFIG and gives TOLLING_PHASE_ONE a testing override before any app
 * starts. startApp PUTs the service's active value first and only then starts the app, so the
 * change is in place before the activity exists.
 */
package com.landeto.mf4411.features.tolling

import android.view.View
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.landeto.mf4411.features.profile.ProfileTestSupport
import com.landeto.mf4411.utils.preferences.SharedPrefUtil
import marlon.mobilefor_4411.R
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import unnamed.FeatureFlag

@RunWith(AndroidJUnit4::class)
class TollingTest {

    private lateinit var support: ProfileTestSupport

    @Before
    fun setUp() {
        support = ProfileTestSupport()
        // Tolling is rolled out (its phase-one flag).
        val context = support.main.context
        SharedPrefUtil.OVERRIDE_REMOTE_CONFIG.saveBoolean(context, true)
        FeatureFlag.TOLLING_PHASE_ONE.getToggle().setTestingOverride(context, true)
    }

    @After
    fun tearDown() = support.stop()

    private fun texts() = support.composeTexts(support.activity.window.decorView)

    /** Starts the app once the customer's tolling service is [active] (set from another device). */
    private fun startApp(active: Boolean) {
        // The Boolean is sent as the string "true" or "false" under the bracketed form key
        // services[anpr-tolling][active].
        support.main.put("v2/customer/customers/1000", mapOf("services[anpr-tolling][active]" to "$active"))
        support.activity = support.main.startApp()
        support.shown += support.activity
    }

    @Test
    fun theTollRoadsListTheBackendsGatesAndTheInfoIconOpensHowTollingWorks() {
        startApp(active = true)
        // The map tab's toll-roads button opens the toll roads of the customer.
        support.waitUntil { support.activity.findViewById<View>(R.id.tollingButton)?.isShown == true }
        support.activity.requireViewById<View>(R.id.tollingButton).performClick()
        support.waitUntil { texts().contains("Liefkenshoektunnel") }
        // btn_toolbar_action is the toll-roads screen's info icon. The dialog it opens is read
        // through latestDialog and its Compose texts.
        support.activity.requireViewById<View>(R.id.btn_toolbar_action).performClick()

        // The header comes from resources, so the check follows the current locale rather than a
        // fixed English text.
        val header = support.activity.getString(R.string.tolling_info_header)
        support.waitUntil { support.latestDialog()?.window?.decorView?.let { support.composeTexts(it).contains(header) } == true }
    }

    @Test
    fun withoutTheTollingServiceTheMapTabHasNoTollRoadsButton() {
        startApp(active = false)
        // The customer's services are known once the buttons of its other services show.
        support.waitUntil { support.activity.findViewById<View>(R.id.busTicketButton)?.isShown == true }
        // requireViewById means the button must exist in the layout and only be hidden. The prior
        // wait keeps this from passing before the services are known.
        assertFalse(support.activity.requireViewById<View>(R.id.tollingButton).isShown)
    }
}
