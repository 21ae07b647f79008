/*
 * Robolectric tests of the bus ticket flows in the main activity: a past ticket's details in the
 * history, buying a 10-ride bundle after accepting the general conditions, a purchase the backend
 * refuses, and the checksums of a current ticket. Each test starts the app through
 * MainTestSupport, changes backend state first when it needs to, and polls the views with
 * support.await. buyTheTenRideBundle holds the shared path from the history through ticket
 * selection, the conditions dialog and the confirmation dialog; the bundle tests check what
 * follows. The ride and bundle counts are read back from the backend.
 */
package com.landeto.mf4411.features.core.ticketing

import android.content.DialogInterface
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.google.gson.JsonParser
import com.landeto.mf4411.features.core.TicketScreens.await
import com.landeto.mf4411.features.core.TicketScreens.openTab
import com.landeto.mf4411.features.main.idleMainLooper
import com.landeto.mf4411.features.main.itemShowing
import com.landeto.mf4411.features.core.TicketScreens.tap
import com.landeto.mf4411.features.core.TicketScreens.textOf
import com.landeto.mf4411.features.main.MainActivity
import com.landeto.mf4411.features.main.MainTestSupport
import marlon.mobilefor_4411.R
import org.junit.After
import unnamed.PriceFormatter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/**
 * Runs each test on a screen 1600dp tall, a Robolectric resource qualifier.
 */
@RunWith(AndroidJUnit4::class)
@Config(qualifiers = "h1600dp")
class BusTicketTest {

    /**
     * A new MainTestSupport per test, stopped in tearDown.
     */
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
        support.await(main) { root.itemShowing(R.id.recycler_view, "De Lijn MLT60 ticket") != null }
        root.itemShowing(R.id.recycler_view, "De Lijn MLT60 ticket")!!.tap()

        support.await(main) { root.textOf(R.id.ticket_type) == "De Lijn MLT60 ticket" }
        // The cost shows 250 formatted with PriceFormatter, so the check does not depend on the
        // currency format.
        assertEquals(PriceFormatter.format(250), root.textOf(R.id.cost))
    }

    @Test
    fun aBundleBoughtAfterAcceptingTheConditionsStartsARide() {
        val main = support.startApp()
        val root = main.window.decorView
        buyTheTenRideBundle(main)

        // The bought bundle is selected under the open cards; its first ride starts at once.
        support.await(main) { root.itemShowing(R.id.recycler_view, "Open cards") != null && root.textOf(R.id.button_buy) == "Start ride" }
        // The button's label is now "Start ride"; clicking it uses one ride of the bought bundle.
        root.requireViewById<View>(R.id.button_buy).performClick()

        support.await(main) { root.itemShowing(R.id.sessions_recycler_view, "De Lijn MLT60 ticket") != null }
        val bundles = JsonParser.parseString(support.get("v2/ticketing/ticket-bundles")).asJsonObject.getAsJsonArray("content")
        // The bundle's ten rides minus the one just started leave a balance of 9; single() also
        // requires that exactly one bundle exists.
        assertEquals(9, bundles.single().asJsonObject.get("balance").asInt)
    }

    @Test
    fun aBundleTheBackendRefusesShowsWhy() {
        // Ticketing is switched off for the customer (from another device), so the backend refuses the purchase.
        support.put("v2/customer/customers/1000", mapOf("services[ticketing][active]" to "false"))

        val main = support.startApp()
        val root = main.window.decorView
        buyTheTenRideBundle(main)

        // The backend's refusal reaches the user as a toast with its message.
        support.await(main) { ShadowToast.getTextOfLatestToast()?.contains("The ticketing service is not active for this customer") == true }
        // No open cards section appears and the button keeps its "Buy ticket" label: nothing was
        // bought.
        assertNull(root.itemShowing(R.id.recycler_view, "Open cards"))
        assertEquals("Buy ticket", root.textOf(R.id.button_buy))
    }

    /** Opens the bus tickets from a past ride in the history, accepts the general conditions and buys the 10-ride bundle. */
    private fun buyTheTenRideBundle(main: MainActivity) {
        val root = main.window.decorView
        main.openTab(R.id.history_tab)
        support.await(main) { root.itemShowing(R.id.recycler_view, "De Lijn MLT60 ticket") != null }
        root.itemShowing(R.id.recycler_view, "De Lijn MLT60 ticket")!!.tap()
        // Waits for the park_and_ride view to have text before clicking it, which opens the ticket
        // selection.
        support.await(main) { root.textOf(R.id.park_and_ride) != null }
        root.requireViewById<View>(R.id.park_and_ride).performClick()

        // The general conditions text is still shown at this point: they have not been accepted
        // yet.
        support.await(main) { root.itemShowing(R.id.recycler_view, "Select ticket type") != null && root.textOf(R.id.tv_terms_n_conditions) != null }
        // Picks the ticket row priced 2000; the total must then show the same amount.
        root.itemShowing(R.id.recycler_view, PriceFormatter.format(2000))!!.tap()
        support.await(main) { root.textOf(R.id.tv_sum) == PriceFormatter.format(2000) && root.requireViewById<View>(R.id.button_buy).isEnabled }

        // The general conditions come first: accepting them lets the purchase go on.
        root.requireViewById<View>(R.id.button_buy).performClick()
        // Runs the main looper so the conditions dialog exists before getLatestDialog reads it.
        shadowOf(Looper.getMainLooper()).idle()
        (ShadowDialog.getLatestDialog() as android.app.AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Once accepted, the conditions text disappears and the buy button is enabled again.
        support.await(main) { root.textOf(R.id.tv_terms_n_conditions) == null && root.requireViewById<View>(R.id.button_buy).isEnabled }

        root.requireViewById<View>(R.id.button_buy).performClick()
        // The conditions dialog is a framework AlertDialog and the confirmation an AppCompat one,
        // so the safe cast waits until the AppCompat dialog is the latest and showing.
        support.await(main) { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true }
        val confirm = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(confirm.requireViewById<TextView>(android.R.id.message).text.startsWith("Buy a bundle valid for"))
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
    }

    @Test
    fun theCurrentTicketShowsItsQuickChecksum() {
        // A session created for another device id before the app starts; the current tab must
        // still list it.
        val ticket = JsonParser.parseString(support.post("v2/ticketing/sessions", mapOf(
            "ticket_id" to "1", "customer" to "1000", "device_id" to "another-phone",
        ))).asJsonObject.getAsJsonObject("content")
        val checksum = ticket.getAsJsonObject("details").get("quick_checksum").asString

        val main = support.startApp()
        val root = main.window.decorView
        main.openTab(R.id.current_tab)
        support.await(main) { root.itemShowing(R.id.sessions_recycler_view, "De Lijn MLT60 ticket") != null }
        val card = root.itemShowing(R.id.sessions_recycler_view, "De Lijn MLT60 ticket")!!
        val timeLeft = card.requireViewById<TextView>(R.id.tv_time)
        card.tap()

        // The detail screen shows the quick checksum the backend returned for the session.
        support.await(main) { root.textOf(R.id.quick_checksum) == checksum }
        // The list is left, so its card no longer counts down.
        timeLeft.text = ""
        idleMainLooper(2_000)
        assertEquals("", timeLeft.text.toString())
        // The detail screen shows the type in lower case, followed by its duration.
        assertEquals("de lijn mlt60 ticket, 60 min", root.textOf(R.id.ticket_type))
        assertEquals(ticket.getAsJsonObject("details").get("checksum").asString, root.textOf(R.id.checksum))
    }
}
