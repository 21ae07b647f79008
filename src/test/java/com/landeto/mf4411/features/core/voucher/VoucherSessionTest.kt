/*
 * Tests how voucher parking sessions appear in the current and history tabs. startVoucherSession
 * creates a session with a voucher code on the backend before the app starts. Each test then opens
 * the app, finds the session's row and waits for the detail's texts.
 */
package com.landeto.mf4411.features.core.voucher

import androidx.test.ext.junit.runners.AndroidJUnit4
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.landeto.mf4411.features.core.TicketScreens.await
import com.landeto.mf4411.features.core.TicketScreens.openTab
import com.landeto.mf4411.features.main.itemShowing
import com.landeto.mf4411.features.core.TicketScreens.tap
import com.landeto.mf4411.features.main.showsText
import com.landeto.mf4411.features.main.MainTestSupport
import java.text.SimpleDateFormat
import java.time.OffsetDateTime
import java.util.Date
import marlon.mobilefor_4411.R
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AndroidJUnit4::class)
class VoucherSessionTest {

    private lateinit var support: MainTestSupport

    @Before
    fun setUp() {
        support = MainTestSupport()
    }

    @After
    fun tearDown() = support.stop()

    /** A voucher parking session started for the seeded car (as a partner's voucher does); its id. */
    private fun startVoucherSession(): JsonObject = JsonParser.parseString(support.post("v2/parking/sessions", mapOf(
        "customer" to "1000", "location" to "BXL1001", "licenseplate" to "1ABC123", "voucher_code" to "VOUCHER1",
    ))).asJsonObject.getAsJsonObject("content")

    @Test
    fun aRunningVoucherSessionShowsWhenItStopsByItself() {
        // The backend gives the automatic stop as an ISO offset timestamp. It is turned into a
        // Date so SimpleDateFormat can print it as HH:mm in the device's default time zone, which
        // is what the detail is expected to show.
        val autoStop = Date.from(OffsetDateTime.parse(startVoucherSession().getAsJsonObject("details").get("time_auto_stop").asString).toInstant())
        val main = support.startApp()
        val root = main.window.decorView
        main.openTab(R.id.current_tab)
        support.await(main) { root.itemShowing(R.id.sessions_recycler_view, "1ABC123") != null }
        root.itemShowing(R.id.sessions_recycler_view, "1ABC123")!!.tap()

        // The voucher pays until the end of the day.
        support.await(main) { root.showsText("Voucher") && root.showsText(SimpleDateFormat("HH:mm").format(autoStop)) }
    }

    @Test
    fun aStoppedVoucherSessionShowsInTheHistory() {
        val id = startVoucherSession().get("id").asInt
        // This put on the session's own path, sent with no fields, stops the session before the
        // app starts, so the app only ever meets it in the history.
        support.put("v2/parking/sessions/$id")

        val main = support.startApp()
        val root = main.window.decorView
        main.openTab(R.id.history_tab)
        // The history row is found by the location's city, Brussels, and not by the plate, which
        // is checked on the detail instead.
        support.await(main) { root.itemShowing(R.id.recycler_view, "Brussels") != null }
        root.itemShowing(R.id.recycler_view, "Brussels")!!.tap()

        // Both texts must be present at once, which shows that the voucher session's detail has
        // loaded.
        support.await(main) { root.showsText("Voucher") && root.showsText("1ABC123") }
    }
}
