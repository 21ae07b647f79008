package com.landeto.mf4411.features.core.ticketing

import android.content.DialogInterface
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.google.gson.JsonParser
import com.landeto.mf4411.features.core.TicketScreens.await
import com.landeto.mf4411.features.core.TicketScreens.openTab
import com.landeto.mf4411.features.core.TicketScreens.rowShowing
import com.landeto.mf4411.features.core.TicketScreens.tap
import com.landeto.mf4411.features.core.TicketScreens.textOf
import com.landeto.mf4411.features.main.MainTestSupport
import marlon.mobilefor_4411.R
import org.junit.After
import unnamed.PriceFormatter
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(AndroidJUnit4::class)
@Config(qualifiers = "h1600dp")
class BusTicketTest {

    private lateinit var support: MainTestSupport

    @Before
    fun setUp() {
        support = MainTestSupport()
    }

    @After
    fun tearDown() = support.stop()

    @Test
    fun aPastBusTicketShowsItsTypeAndCostInTheHistory() {
        val main = support.startApp()
        val root = main.window.decorView
        main.openTab(R.id.history_tab)
        support.await(main) { root.rowShowing(R.id.recycler_view, "De Lijn MLT60 ticket") != null }
        root.rowShowing(R.id.recycler_view, "De Lijn MLT60 ticket")!!.tap()

        support.await(main) { root.textOf(R.id.ticket_type) == "De Lijn MLT60 ticket" }
        assertEquals(PriceFormatter.format(250), root.textOf(R.id.cost))
    }

    @Test
    fun theCurrentTicketShowsItsQuickChecksum() {
        val ticket = JsonParser.parseString(support.post("v2/ticketing/sessions", mapOf(
            "ticket_id" to "1", "customer" to "C1000", "device_id" to "another-phone",
        ))).asJsonObject.getAsJsonObject("content")
        val checksum = ticket.getAsJsonObject("details").get("quick_checksum").asString

        val main = support.startApp()
        val root = main.window.decorView
        main.openTab(R.id.current_tab)
        support.await(main) { root.rowShowing(R.id.sessions_recycler_view, "De Lijn MLT60 ticket") != null }
        root.rowShowing(R.id.sessions_recycler_view, "De Lijn MLT60 ticket")!!.tap()

        support.await(main) { root.textOf(R.id.quick_checksum) == checksum }
        assertEquals(ticket.getAsJsonObject("details").get("checksum").asString, root.textOf(R.id.checksum))
    }
}
