/*
 * Drives the main screen end to end against the backend that MainTestSupport runs: a parking code
 * typed into the map tab's selector opens the checkout sheet, a car is picked from the vehicle
 * list, and Start either creates a running session or shows the backend's refusal. Each test gets
 * a fresh MainTestSupport in setUp and stops it in tearDown, so no backend or app state carries
 * over between tests. Each outcome is checked on screen and also against the backend's list of
 * running sessions.
 */
package com.landeto.mf4411.features.new_map

import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.landeto.mf4411.features.main.MainActivity
import com.landeto.mf4411.features.main.MainTestSupport
import com.landeto.mf4411.features.main.itemShowing
import com.landeto.mf4411.features.main.texts
import com.landeto.mf4411.features.profile.licenseplates.EasyLicensePlateListActivity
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
import org.robolectric.shadows.ShadowToast

@RunWith(AndroidJUnit4::class)
class StartSessionTest {

    private lateinit var support: MainTestSupport

    @Before
    fun setUp() {
        support = MainTestSupport()
    }

    @After
    fun tearDown() = support.stop()

    /**
     * Depth-first search for the first TextView whose text contains the given string. ViewGroups
     * are walked child by child in index order, and any other view yields null, so the result is
     * null when nothing matches.
     */
    private fun findText(view: View, text: String): View? = when (view) {
        is TextView -> view.takeIf { text in it.text.toString() }
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findText(view.getChildAt(it), text) }
        else -> null
    }

    /**
     * Raw response of the backend's running-sessions query; the tests only look for substrings
     * such as a zone code or a plate in it.
     */
    private fun runningSessions(): String = support.get("v2/sessions?status=running")

    /** Types a parking code in the map tab's selector and waits for the checkout to show it. */
    private fun openCheckout(main: MainActivity, code: String): View {
        // The field exists only once the map tab has laid out, so requireViewById would throw if
        // it were called before this wait.
        support.waitUntil(main) { main.findViewById<View>(R.id.parkingCodeEditText) != null }
        val codeField = main.requireViewById<EditText>(R.id.parkingCodeEditText)
        codeField.setText(code)
        // IME_ACTION_SEARCH is the keyboard's search key, which submits the code.
        codeField.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        val checkout = main.requireViewById<View>(R.id.checkoutBottomSheet)
        try {
            // waitUntil reports a timeout as an IllegalStateException; rethrowing it as an
            // AssertionError that lists the sheet's actual texts makes the failure readable.
            support.waitUntil(main) { texts(checkout).any { code in it } }
        } catch (e: IllegalStateException) {
            throw AssertionError("checkout shows ${texts(checkout)}", e)
        }
        return checkout
    }

    @Test
    fun aZoneFoundByItsCodeStartsASession() {
        val main = support.startApp()
        val checkout = openCheckout(main, "BXL2100")

        // The plate row opens the vehicle list, where the user picks the car.
        // (the row's card hands its click listener to the container inside it, where a tap lands)
        main.requireViewById<View>(R.id.licensePlateView).requireViewById<View>(R.id.session_property_view)
            .requireViewById<View>(R.id.container).performClick()
        // (the screens the home screen opened before, such as the terms, come first in the queue)
        var pick = shadowOf(main).nextStartedActivityForResult
        // Drains the queued activity-for-result starts until the vehicle list appears; pick
        // becomes null if it never does, and the assertion below then fails.
        while (pick != null && pick.intent.component?.className != EasyLicensePlateListActivity::class.java.name) {
            pick = shadowOf(main).nextStartedActivityForResult
        }
        assertEquals(EasyLicensePlateListActivity::class.java.name, pick?.intent?.component?.className)
        pick!!
        // Robolectric only records the start and does not run the target, so the picker is built
        // from the same intent the main screen sent.
        val picker = Robolectric.buildActivity(EasyLicensePlateListActivity::class.java, pick.intent).setup().get()
        val pickerRoot = picker.requireViewById<View>(android.R.id.content)
        support.waitUntil(picker) { findText(pickerRoot, "1ABC123") != null }
        var row: View? = findText(pickerRoot, "1ABC123")
        // The plate's TextView may not be clickable itself, so this climbs its parents until one
        // with a click listener is found.
        while (row != null && !row.hasOnClickListeners()) row = row.parent as? View
        row!!.performClick()
        assertEquals(android.app.Activity.RESULT_OK, shadowOf(picker).resultCode)
        // Delivers the picker's result to the main screen by hand, matched on the original intent,
        // as the system would on return.
        shadowOf(main).receiveResult(pick.intent, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)
        // Start becomes enabled only once the picked car shows in the checkout.
        support.waitUntil(main) { texts(checkout).any { "1ABC123" in it } && main.requireViewById<View>(R.id.btnStart).isEnabled }

        main.requireViewById<View>(R.id.btnStart).performClick()

        // Waiting on the zone code and then checking the plate confirms the session was created
        // with both values.
        support.waitUntil(main) { runningSessions().contains("BXL2100") }
        assertTrue(runningSessions().contains("1ABC123"))
        // The home screen switches to the current sessions, where the new one shows.
        support.waitUntil(main) { main.window.decorView.itemShowing(R.id.sessions_recycler_view, "1ABC123") != null }
    }

    @Test
    fun aRefusedStartShowsTheBackendsMessage() {
        // The same car already parks (started from another device): the backend refuses a second session.
        support.post("v2/parking/sessions", mapOf("customer" to "1000", "location" to "BXL1001", "licenseplate" to "1ABC123"))
        val main = support.startApp()
        // The existing session is in zone BXL1001, so a refusal here for zone BXL2100 can only
        // come from the plate.
        val checkout = openCheckout(main, "BXL2100")
        // The car parked last is the one offered.
        support.waitUntil(main) { texts(checkout).any { "1ABC123" in it } && main.requireViewById<View>(R.id.btnStart).isEnabled }

        main.requireViewById<View>(R.id.btnStart).performClick()

        val content = main.requireViewById<View>(android.R.id.content)
        support.waitUntil(main) {
            // The message may appear in the layout or as a toast, so either one is accepted.
            texts(content).any { "already running" in it } || ShadowToast.getTextOfLatestToast()?.contains("already running") == true
        }
        // No session may have been created in the requested zone.
        assertFalse(runningSessions().contains("BXL2100"))
    }
}
