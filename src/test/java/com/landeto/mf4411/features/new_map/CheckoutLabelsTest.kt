/*
 * Drives a pro customer's checkout in the map tab through the screens it opens: the plate list,
 * the billing dialog and the labels screen. Each screen is built from the intent captured for it,
 * and its result is handed back to MainActivity with receiveResult. Whether the picked label went
 * with the started session is then read from the backend's running sessions. support.main carries
 * the backend and the logged-in start, and setUp adds the company to the seeded user before any
 * activity exists.
 */
package com.landeto.mf4411.features.new_map

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.test.ext.junit.runners.AndroidJUnit4
import backend.BackendServer
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.landeto.mf4411.features.checkout.label.LabelsActivity
import com.landeto.mf4411.features.main.MainActivity
import com.landeto.mf4411.features.main.showsText
import com.landeto.mf4411.features.profile.ProfileTestSupport
import com.landeto.mf4411.features.profile.licenseplates.EasyLicensePlateListActivity
import marlon.mobilefor_4411.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The checkout of a pro customer: labels picked in the labels screen go with the session started. */
@RunWith(AndroidJUnit4::class)
class CheckoutLabelsTest {

    private lateinit var support: ProfileTestSupport

    @Before
    fun setUp() {
        support = ProfileTestSupport()
        // The company is added before startApp; startWithLabel later picks it by name from the
        // billing dialog.
        support.main.backend.addProCustomer(BackendServer.SEED_PHONE, "Acme", "+32470111111", "Driver Dave")
    }

    @After
    fun tearDown() = support.stop()

    /** Taps the checkout row [rowId] where a tap lands (the container inside its card). */
    private fun tapRow(main: MainActivity, rowId: Int) = main.requireViewById<View>(rowId)
        .requireViewById<View>(R.id.session_property_view).requireViewById<View>(R.id.container).performClick()

    /** The screen [type] that [host] started for a result (the screens it opened before come first in the queue). */
    private fun startedForResult(host: Activity, type: Class<*>): Intent {
        // nextStartedActivityForResult removes one request at a time, so earlier ones are dropped
        // until the wanted class. If none matches, pick ends up null and the assert fails.
        var pick = shadowOf(host).nextStartedActivityForResult
        while (pick != null && pick.intent.component?.className != type.name) pick = shadowOf(host).nextStartedActivityForResult
        assertEquals(type.name, pick?.intent?.component?.className)
        return pick!!.intent
    }

    /** Clicks the nearest clickable view around the text [text] under [root]. */
    private fun clickText(root: View, text: String): Boolean {
        // Depth-first, this finds the first TextView whose whole text equals text, not one that
        // only contains it.
        fun find(v: View): View? = when {
            v is android.widget.TextView && v.text.toString() == text -> v
            v is android.view.ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { find(v.getChildAt(it)) }
            else -> null
        }
        var row = find(root)
        // Walks up the parents to the first view with an OnClickListener; with none found the
        // result is false, which the callers' waits treat as not yet.
        while (row != null && !row.hasOnClickListeners()) row = row.parent as? View
        return row?.performClick() ?: false
    }

    @Test
    fun aLabelPickedInTheCheckoutGoesWithTheStartedSession() = startWithLabel("Work")

    /** A label's text is no format pattern: a percent sign in it neither breaks the checkout nor the start. */
    @Test
    fun aLabelWithAPercentSignGoesWithTheStartedSession() {
        // The label is added for customer 1000 before the app starts, so the labels screen can
        // offer it.
        support.main.putJson("v3/customer/customers/1000/labels", "{\"sessionLabel\": \"50% Work\"}")
        startWithLabel("50% Work")
        // Once started, the app shows the current sessions.
        support.waitUntil { support.activity.requireViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId == R.id.current_tab }
    }

    /** Picks the plate, the company and then [label] in the checkout of BXL2100, and starts the session. */
    private fun startWithLabel(label: String) {
        val main = support.main.startApp()
        support.activity = main
        support.shown += main
        // The parking code field only exists once the map tab's view is created.
        support.waitUntil { main.findViewById<View>(R.id.parkingCodeEditText) != null }
        val codeField = main.requireViewById<EditText>(R.id.parkingCodeEditText)
        codeField.setText("BXL2100")
        // The search action submits the code; the checkout sheet counts as open once it shows the
        // code.
        codeField.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        val checkout = main.requireViewById<View>(R.id.checkoutBottomSheet)
        support.waitUntil { checkout.showsText("BXL2100") }

        // The car.
        tapRow(main, R.id.licensePlateView)
        val plateIntent = startedForResult(main, EasyLicensePlateListActivity::class.java)
        val plates = support.open(EasyLicensePlateListActivity::class.java, plateIntent).get()
        // clickText returns false until the plate's row is in the tree, so the wait keeps retrying
        // the click.
        support.waitUntil { clickText(plates.window.decorView, "1ABC123") }
        // The plate list's result code and intent are handed to main, as a return from that screen
        // would deliver them.
        shadowOf(main).receiveResult(plateIntent, shadowOf(plates).resultCode, shadowOf(plates).resultIntent)

        // The company pays: its labels row shows.
        tapRow(main, R.id.billingView)
        // The billing row opens an AlertDialog that lists one title per customer; the company's
        // row is clicked by its position.
        val customers = ShadowDialog.getLatestDialog() as AlertDialog
        val titles = (0 until customers.listView.adapter.count).map { customers.listView.adapter.getItem(it).toString() }
        val acme = titles.indexOfFirst { "Acme" in it }
        // performItemClick with a null view still calls the list's item listener with that
        // position and id.
        customers.listView.performItemClick(null, acme, acme.toLong())
        support.waitUntil { main.requireViewById<View>(R.id.labelsView).isShown }

        // The labels screen: the label is ticked and picked.
        tapRow(main, R.id.labelsView)
        val labelsIntent = startedForResult(main, LabelsActivity::class.java)
        val labels = support.open(LabelsActivity::class.java, labelsIntent).get()
        val labelsRoot = labels.window.decorView
        // clickCompose looks for the text in the labels screen's Compose content: the first wait
        // ticks the label, and the second presses the single-label select button.
        support.waitUntil { support.clickCompose(labelsRoot, label) }
        support.waitUntil { support.clickCompose(labelsRoot, labels.getString(R.string.labels_select_labels_button_title_single)) }
        support.waitUntil { labels.isFinishing }
        // RESULT_OK is required before the result is handed back, so a cancelled labels screen
        // fails here and not later.
        assertEquals(Activity.RESULT_OK, shadowOf(labels).resultCode)
        shadowOf(main).receiveResult(labelsIntent, shadowOf(labels).resultCode, shadowOf(labels).resultIntent)
        // The labels row must show the picked label before the session is started.
        support.waitUntil { main.requireViewById<View>(R.id.labelsView).showsText(label) }

        support.waitUntil { main.requireViewById<View>(R.id.btnStart).isEnabled }
        main.requireViewById<View>(R.id.btnStart).performClick()

        // The session is created on the server asynchronously, so the running sessions are polled
        // until one mentions the code.
        support.waitUntil { support.get("v2/sessions?status=running").toString().contains("BXL2100") }
        val session = support.get("v2/sessions?status=running").asJsonArray.map { it.asJsonObject }
            .first { it.toString().contains("BXL2100") }
        // The label must equal one of the strings in the session's labels array, so the percent
        // case compares the raw text; on failure the message holds the whole session.
        assertTrue(session.toString(), session.getAsJsonArray("labels").any { it.asString == label })
    }
}
