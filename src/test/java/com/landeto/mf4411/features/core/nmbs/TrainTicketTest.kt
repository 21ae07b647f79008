/*
 * Drives the app under Robolectric against a test backend held by MainTestSupport. Most tests
 * reach the train purchase screen by reopening the seeded past ticket from the history and tapping
 * its session action. An activity that another one starts is built here by hand from the intent
 * the shadow recorded. Its result is handed back with receiveResult, since nothing else runs the
 * started screen. Every wait goes through support.await with a condition on the view tree, and
 * prices are compared as PriceFormatter output, so both sides of an assertion use the same
 * formatting.
 */
package com.landeto.mf4411.features.core.nmbs

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.google.gson.JsonParser
import com.landeto.mf4411.custom_view.SearchView
import com.landeto.mf4411.features.core.TicketScreens.await
import com.landeto.mf4411.features.core.TicketScreens.openTab
import com.landeto.mf4411.features.main.itemShowing
import com.landeto.mf4411.features.core.TicketScreens.tap
import com.landeto.mf4411.features.main.showsText
import com.landeto.mf4411.features.core.TicketScreens.textOf
import com.landeto.mf4411.features.core.TicketScreens.viewWithText
import com.landeto.mf4411.features.core.nmbs.station.NmbsStationSearchActivity
import com.landeto.mf4411.features.core.nmbs.ticketing.NmbsTicketingActivity
import com.landeto.mf4411.features.core.nmbs.traveller.NmbsTravellerActivity
import com.landeto.mf4411.features.main.MainActivity
import com.landeto.mf4411.features.main.MainTestSupport
import java.net.HttpURLConnection
import java.net.URL
import java.time.LocalDate
import marlon.mobilefor_4411.R
import org.junit.After
import unnamed.PriceFormatter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

@RunWith(AndroidJUnit4::class)
class TrainTicketTest {

    /**
     * A new support per test, stopped in tearDown; startApp, await, get, backend and token all
     * come from it.
     */
    private lateinit var support: MainTestSupport

    @Before
    fun setUp() {
        support = MainTestSupport()
    }

    @After
    fun tearDown() = support.stop()

    /** The seeded train ticket of last week (Brussel-Centraal to Antwerpen-Centraal, € 8,15) opened from the history. */
    private fun openPastTicket(main: MainActivity) {
        val root = main.window.decorView
        main.openTab(R.id.history_tab)
        // The row is found by its formatted price of 815 cents, the € 8,15 of the seeded ticket,
        // once the history list has loaded.
        support.await(main) { root.itemShowing(R.id.recycler_view, PriceFormatter.format(815)) != null }
        root.itemShowing(R.id.recycler_view, PriceFormatter.format(815))!!.tap()
        // The detail screen counts as open once its product description is bound.
        support.await(main) { root.textOf(R.id.product_description) != null }
    }

    /** "Buy again" on the past ticket: the purchase screen the home screen opens for it. */
    private fun buyAgain(main: MainActivity): NmbsTicketingActivity {
        openPastTicket(main)
        main.window.decorView.requireViewById<View>(R.id.session_action).performClick()
        // Buy again starts an activity, so the test waits until the shadow has recorded the start,
        // takes that intent and checks its target.
        support.await(main) { shadowOf(main).peekNextStartedActivity() != null }
        val intent = shadowOf(main).nextStartedActivity
        assertEquals(NmbsTicketingActivity::class.java.name, intent.component?.className)
        // setup() takes the activity through create, start and resume, so its views exist before
        // callers look them up.
        return Robolectric.buildActivity(NmbsTicketingActivity::class.java, intent).setup().get()
    }

    @Test
    fun aPastTrainTicketShowsItsJourneyAndTraveller() {
        val main = support.startApp()
        openPastTicket(main)
        val root = main.window.decorView
        assertEquals("Standard Ticket", root.textOf(R.id.product_description))
        assertEquals("Test User", root.textOf(R.id.traveller_name))
        // The total is the same 815 cents the history row was found by.
        assertEquals(PriceFormatter.format(815), root.textOf(R.id.total_cost))
        // The journey's track marks no end as selected.
        assertEquals(View.GONE, root.requireViewById<View>(R.id.iv_start_selected).visibility)
    }

    @Test
    fun aTicketBoughtAgainIsPaidAndRuns() {
        val main = support.startApp()
        val ticketing = buyAgain(main)
        val root = ticketing.window.decorView
        // The same ticket is still offered today, so the overview opens at once.
        support.await(ticketing) { root.textOf(R.id.ticket_info)?.startsWith("Standard Ticket") == true }
        support.await(ticketing) { root.textOf(R.id.traveller_name) == "Test User" }
        // The customer it is billed to comes from the backend.
        support.await(ticketing) { root.showsText("EASY - Test User") }
        // The bought ticket must then run in the current tab at the same 815 cents.
        buy(main, ticketing, 815)
    }

    @Test
    fun theStationSearchPicksTheDeparture() {
        val main = support.startApp()
        val ticketing = buyAgain(main)
        val root = ticketing.window.decorView
        // Edit journey appears only once the overview has loaded, so the test waits for it before
        // clicking.
        support.await(ticketing) { root.viewWithText("Edit journey") != null }
        root.viewWithText("Edit journey")!!.performClick()
        support.await(ticketing) { root.textOf(R.id.departure) == "Brussel-Centraal / Bruxelles-Central" }
        root.requireViewById<View>(R.id.departure).performClick()

        // The departure field starts the station search for a result, and the request is kept so
        // its intent can carry the result back.
        val request = shadowOf(ticketing).nextStartedActivityForResult
        assertEquals(NmbsStationSearchActivity::class.java.name, request.intent.component?.className)
        val search = Robolectric.buildActivity(NmbsStationSearchActivity::class.java, request.intent).setup().get()
        val searchRoot = search.window.decorView
        support.await(search) { searchRoot.itemShowing(R.id.stations_list, "Gent-Sint-Pieters") != null }
        // The destination of the journey is not offered as its departure.
        assertTrue(searchRoot.itemShowing(R.id.stations_list, "Antwerpen-Centraal") == null)
        // findEditText digs the text field out of the custom SearchView; typing there filters the
        // list.
        search.requireViewById<SearchView>(R.id.search_bar).findEditText().setText("Liège")
        // The test waits for a non-matching station to vanish, which shows the filter has run
        // before the matching row is tapped.
        support.await(search) { searchRoot.itemShowing(R.id.stations_list, "Gent-Sint-Pieters") == null }
        searchRoot.itemShowing(R.id.stations_list, "Liège-Guillemins")!!.tap()

        assertTrue(search.isFinishing)
        // Tapping a station finishes the search with a result intent, which is handed to the
        // purchase screen as the system would hand it.
        shadowOf(ticketing).receiveResult(request.intent, Activity.RESULT_OK, shadowOf(search).resultIntent)
        support.await(ticketing) { root.textOf(R.id.departure) == "Liège-Guillemins" }

        // The destination's search lists the stations known by now, without the departure.
        root.requireViewById<View>(R.id.destination).performClick()
        val second = Robolectric.buildActivity(NmbsStationSearchActivity::class.java,
            shadowOf(ticketing).nextStartedActivityForResult.intent).setup().get()
        support.await(second) { second.window.decorView.itemShowing(R.id.stations_list, "Gent-Sint-Pieters") != null }
        // Antwerpen-Centraal, the current destination, is offered here, unlike in the departure's
        // search, while Liège-Guillemins, now the departure, is not.
        assertTrue(second.window.decorView.itemShowing(R.id.stations_list, "Antwerpen-Centraal") != null)
        assertTrue(second.window.decorView.itemShowing(R.id.stations_list, "Liège-Guillemins") == null)
    }

    @Test
    fun aClassChangedAfterAPickNeedsANewPickAndBuysThatTicket() {
        val main = support.startApp()
        val ticketing = buyAgain(main)
        val root = ticketing.window.decorView
        // The overview's enabled state tells whether a ticket is currently picked.
        val overview = root.requireViewById<View>(R.id.overview)
        support.await(ticketing) { root.textOf(R.id.ticket_info)?.startsWith("Standard Ticket") == true }

        // First class: the flex ticket of that class is picked and shown in the overview.
        root.viewWithText("Edit journey")!!.performClick()
        // The class toggle's lhs_container picks first class and rhs_container second class, as
        // the ticket_info texts checked later confirm.
        root.requireViewById<View>(R.id.class_type).requireViewById<View>(R.id.lhs_container).performClick()
        root.requireViewById<View>(R.id.submit).performClick()
        // The first-class flex ticket is listed at 1422 cents.
        support.await(ticketing) { root.itemShowing(R.id.recycler_view, PriceFormatter.format(1422)) != null }
        root.itemShowing(R.id.recycler_view, PriceFormatter.format(1422))!!.tap()
        support.await(ticketing) { overview.isEnabled }
        overview.performClick()
        support.await(ticketing) { root.textOf(R.id.ticket_info) == "Flex Ticket, first class" }

        // Second class again: no ticket is picked until one of that class is, also while the list loads.
        root.viewWithText("Edit journey")!!.performClick()
        root.requireViewById<View>(R.id.class_type).requireViewById<View>(R.id.rhs_container).performClick()
        root.requireViewById<View>(R.id.submit).performClick()
        // Right after submit, before the new list loads, the earlier first-class pick must no
        // longer enable the overview.
        assertFalse(overview.isEnabled)
        support.await(ticketing) { root.itemShowing(R.id.recycler_view, PriceFormatter.format(948)) != null }
        // The overview is still disabled with the second-class list shown, until a row at 948
        // cents is tapped.
        assertFalse(overview.isEnabled)
        root.itemShowing(R.id.recycler_view, PriceFormatter.format(948))!!.tap()
        support.await(ticketing) { overview.isEnabled }
        overview.performClick()
        // After this pick, buy expects the session at 948 + 25 = 973 cents, not the 948 shown in
        // the list.
        support.await(ticketing) { root.textOf(R.id.ticket_info) == "Flex Ticket, second class" }

        // Bought, the ticket is the one picked last.
        buy(main, ticketing, 948 + 25)
    }

    @Test
    fun theTravellerIsCheckedAndSaved() {
        val main = support.startApp()
        val ticketing = buyAgain(main)
        val root = ticketing.window.decorView
        support.await(ticketing) { root.viewWithText("Edit traveller") != null }
        root.viewWithText("Edit traveller")!!.performClick()
        // Edit traveller starts the traveller screen for a result, and the test waits for that
        // start to be recorded.
        support.await(ticketing) { shadowOf(ticketing).peekNextStartedActivityForResult() != null }

        val request = shadowOf(ticketing).nextStartedActivityForResult
        assertEquals(NmbsTravellerActivity::class.java.name, request.intent.component?.className)
        val traveller = Robolectric.buildActivity(NmbsTravellerActivity::class.java, request.intent).setup().get()
        val firstName = traveller.requireViewById<EditText>(R.id.firstname)
        val submit = traveller.requireViewById<View>(R.id.submit)
        // The form opens filled with the stored traveller, and submit is enabled only for a
        // complete one.
        support.await(traveller) { firstName.text.toString() == "Test" && submit.isEnabled }
        // An empty name is not a complete traveller.
        firstName.setText("")
        support.await(traveller) { !submit.isEnabled }
        firstName.setText("Ann")
        support.await(traveller) { submit.isEnabled }
        submit.performClick()

        // Submitting finishes the screen, and its result intent goes back to the purchase screen.
        support.await(traveller) { traveller.isFinishing }
        shadowOf(ticketing).receiveResult(request.intent, Activity.RESULT_OK, shadowOf(traveller).resultIntent)
        support.await(ticketing) { root.showsText("Ann User") }
        // The backend's traveller list must hold the new first name, so the change is saved there
        // and not only shown.
        val stored = JsonParser.parseString(support.get("v2/nmbs/travelers")).asJsonObject.getAsJsonArray("content")
        assertEquals("Ann", stored[0].asJsonObject.get("firstname").asString)
    }

    @Test
    fun theCurrentTicketShowsItsNumber() {
        // Creates a first-class single trip for today directly on the test backend, so the current
        // tab has a running ticket to show.
        val ticket = postJson("v2/nmbs/tickets", """{"customer":"1000","departure_date":"${LocalDate.now()}",
            "departure_station_id":"008813003","destination_station_id":"008892007","journey_type":"singletrip",
            "travel_class":"firstclass","traveler_type":"adult","traveler_id":${travellerId()},
            "product_id":"STD-008813003-008892007-firstclass-singletrip-adult"}""")
        // The ticket number the backend assigned is read from content.details, to compare with the
        // detail screen.
        val number = JsonParser.parseString(ticket).asJsonObject.getAsJsonObject("content")
            .getAsJsonObject("details").get("ticket_number").asString

        val main = support.startApp()
        val root = main.window.decorView
        main.openTab(R.id.current_tab)
        // The created session is found in the current list by a station name in its row.
        support.await(main) { root.itemShowing(R.id.sessions_recycler_view, "Gent-Sint-Pieters") != null }
        root.itemShowing(R.id.sessions_recycler_view, "Gent-Sint-Pieters")!!.tap()

        support.await(main) { root.textOf(R.id.ticket_number_text_view) == number }
        assertTrue(root.textOf(R.id.traveller_text_view)!!.contains("Test User"))
    }

    /**
     * The ticket is made for the first traveller the backend lists.
     */
    private fun travellerId(): Int =
        JsonParser.parseString(support.get("v2/nmbs/travelers")).asJsonObject.getAsJsonArray("content")[0].asJsonObject.get("traveler_id").asInt

    /** Accepts the conditions and buys: the ticket then runs in the current tab at [cents]. */
    private fun buy(main: MainActivity, ticketing: Activity, cents: Int) {
        val root = ticketing.window.decorView
        // The conditions checkbox must be ticked before the buy button enables.
        root.requireViewById<View>(R.id.tac).performClick()
        support.await(ticketing) { root.requireViewById<View>(R.id.buy).isEnabled }
        root.requireViewById<View>(R.id.buy).performClick()
        support.await(ticketing) { ticketing.isFinishing }
        // The purchase screen must finish with RESULT_OK before the main screen's current tab is
        // checked.
        assertEquals(Activity.RESULT_OK, shadowOf(ticketing).resultCode)
        main.openTab(R.id.current_tab)
        support.await(main) { main.window.decorView.itemShowing(R.id.sessions_recycler_view, PriceFormatter.format(cents)) != null }
    }

    private fun postJson(path: String, json: String): String {
        val connection = URL(support.backend.baseUrl() + path).openConnection() as HttpURLConnection
        connection.requestMethod = "POST"
        connection.doOutput = true
        connection.setRequestProperty("Content-Type", "application/json")
        connection.setRequestProperty("Authorization", "Bearer ${support.token}")
        // toByteArray encodes the JSON as UTF-8, and use closes the stream once it is written.
        connection.outputStream.use { it.write(json.toByteArray()) }
        // For any status of 400 or above, check throws with the backend's error body as its
        // message; otherwise the response body is returned as text.
        check(connection.responseCode < 400) { connection.errorStream.bufferedReader().readText() }
        return connection.inputStream.bufferedReader().readText()
    }

    /**
     * A depth-first search for the first EditText. A child that is neither an EditText nor a
     * ViewGroup throws on the cast, which runCatching turns into no result. first() throws if no
     * child yields one.
     */
    private fun View.findEditText(): EditText =
        if (this is EditText) this else (this as android.view.ViewGroup).let { g ->
            (0 until g.childCount).mapNotNull { runCatching { g.getChildAt(it).findEditText() }.getOrNull() }.first()
        }
}
