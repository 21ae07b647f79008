/*
 * Checks the checkout's tariff row with the PARKING_TARIFFS flag switched on. Typing a location
 * code in the map tab fills the row from the backend's tariffs, a tap on it opens
 * TariffDetailActivity, and a location without tariffs shows the app's error text. MainTestSupport
 * provides the logged-in app and the backend. The flag is set in setUp, before startApp builds any
 * activity.
 */
package com.landeto.mf4411.features.new_map

import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.landeto.mf4411.features.checkout.tariffs.detail.TariffDetailActivity
import com.landeto.mf4411.features.main.MainActivity
import com.landeto.mf4411.features.main.MainTestSupport
import com.landeto.mf4411.features.main.itemShowing
import com.landeto.mf4411.features.main.showsText
import com.landeto.mf4411.utils.preferences.SharedPrefUtil
import marlon.mobilefor_4411.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import unnamed.FeatureFlag

/** The checkout's tariff row (PARKING_TARIFFS on): the tariffs of the typed location, and their detail. */
@RunWith(AndroidJUnit4::class)
class CheckoutTariffsTest {

    private lateinit var support: MainTestSupport

    @Before
    fun setUp() {
        support = MainTestSupport()
        // Switched on as the test settings' feature-flag screen does.
        SharedPrefUtil.OVERRIDE_REMOTE_CONFIG.saveBoolean(support.context, true)
        FeatureFlag.PARKING_TARIFFS.getToggle().setTestingOverride(support.context, true)
    }

    @After
    fun tearDown() = support.stop()

    /** Types a parking code in the map tab's selector and gives the tariff row once the checkout shows the code. */
    private fun openTariffRow(main: MainActivity, code: String): ViewGroup {
        support.waitUntil(main) { main.findViewById<View>(R.id.parkingCodeEditText) != null }
        val codeField = main.requireViewById<EditText>(R.id.parkingCodeEditText)
        codeField.setText(code)
        codeField.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        support.waitUntil(main) { main.requireViewById<View>(R.id.checkoutBottomSheet).showsText(code) }
        // The row is returned as soon as the sheet shows the code, while its tariffs may still be
        // loading, so callers wait on its text.
        return main.requireViewById(R.id.tariffsView)
    }

    @Test
    fun theRowShowsTheLocationsTariffsFromTheBackendAndOpensTheirDetail() {
        val main = support.startApp()
        val row = openTariffRow(main, "BXL2200")

        // BXL2200 costs €1.00 an hour all day, at most 4 hours.
        support.waitUntil(main) { row.showsText("€1.00 per hour") }
        // Besides the hourly price, the row must show the whole-day text and not the error text.
        assertTrue(row.showsText(main.getString(R.string.parking_tariffs_checkout_paid_parking_entire_day)))
        assertFalse(row.showsText(main.getString(R.string.parking_tariffs_checkout_error_state)))

        // The row's first child takes the tap, which starts the detail screen.
        row.getChildAt(0).performClick()
        var started = shadowOf(main).nextStartedActivity
        // Intents the home screen started earlier are still queued, so they are dropped until the
        // detail screen's.
        while (started != null && started.component?.className != TariffDetailActivity::class.java.name) {
            started = shadowOf(main).nextStartedActivity
        }
        assertEquals(TariffDetailActivity::class.java.name, started?.component?.className)
        // The detail screen is built from the captured intent, so it gets the extras the row put
        // in it.
        val detail = Robolectric.buildActivity(TariffDetailActivity::class.java, started).setup().get()
        val root = detail.window.decorView
        support.waitUntil(detail) { root.itemShowing(R.id.recycler, "€1.00 per hour") != null }
        // The detail list's row with the hourly price must also carry the whole-day text, as the
        // checkout row does.
        assertTrue(root.itemShowing(R.id.recycler, "€1.00 per hour")!!
            .showsText(main.getString(R.string.parking_tariffs_checkout_paid_parking_entire_day)))
        // The partner's tariff page is offered.
        assertTrue(detail.requireViewById<View>(R.id.btnAvailableLocationUrl).isShown)
    }

    @Test
    fun aLocationWithoutTariffsShowsTheAppsError() {
        val main = support.startApp()
        val row = openTariffRow(main, "AMS1000")

        // For this location the row settles on the error text, and no hourly price is shown.
        support.waitUntil(main) { row.showsText(main.getString(R.string.parking_tariffs_checkout_error_state)) }
        assertFalse(row.showsText("per hour"))
    }
}
