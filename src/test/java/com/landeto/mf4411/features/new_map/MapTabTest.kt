/*
 * Exercises the map tab of MainActivity: the bus, voucher and train buttons, and the ANPR
 * destination handed to the launcher. It also covers the country picker feeding the city search,
 * park-and-ride markers, and parking again from the history. Every test starts from a
 * MainTestSupport with the seeded user logged in and waits through await. A screen opened for a
 * result is built from the captured intent, and its result is handed back with receiveResult.
 * tearDown puts CountryCodeStore back to BE before stopping the support.
 */
package com.landeto.mf4411.features.new_map

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.google.android.gms.maps.model.LatLng
import com.google.gson.JsonParser
import com.landeto.mf4411.domain.BundleDestination
import com.landeto.mf4411.features.core.TicketScreens.await
import com.landeto.mf4411.features.core.TicketScreens.openTab
import com.landeto.mf4411.features.core.nmbs.ticketing.NmbsTicketingActivity
import com.landeto.mf4411.features.launch.LaunchActivity
import com.landeto.mf4411.features.main.MainActivity
import com.landeto.mf4411.features.main.MainTestSupport
import com.landeto.mf4411.features.main.idleMainLooper
import com.landeto.mf4411.features.main.itemShowing
import com.landeto.mf4411.features.main.showsText
import com.landeto.mf4411.features.main.texts
import com.landeto.mf4411.features.search.countrypicker.CountryPickerActivity
import com.landeto.mf4411.features.search.searchcity.SearchCityActivity
import marlon.mobilefor_4411.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import unnamed.CountryCodeStore
import unnamed.PriceFormatter

/** The map tab's session buttons and what the tab carries into the screens it opens. */
@RunWith(AndroidJUnit4::class)
class MapTabTest {

    private lateinit var support: MainTestSupport

    @Before
    fun setUp() {
        support = MainTestSupport()
    }

    @After
    fun tearDown() {
        // The country the map searches in outlives the test, as it outlives a screen.
        CountryCodeStore.countryCode = "BE"
        support.stop()
    }

    /**
     * This is null while the NavController has no destination yet.
     */
    private fun MainActivity.destination(): Int? = findNavController(R.id.nav_host_fragment).currentDestination?.id

    /** Taps the map tab's session button [id] once the customer's services show it. */
    private fun tapSessionButton(main: MainActivity, id: Int) {
        support.await(main) { main.findViewById<View>(id)?.isShown == true }
        main.requireViewById<View>(id).performClick()
    }

    @Test
    fun theBusButtonShowsTheTicketPriceAndOpensTheBusTickets() {
        val main = support.startApp()
        // The button exists right away but its price text may not, so only the text is awaited.
        val button = main.requireViewById<View>(R.id.busTicketButton)
        // The backend's first bus product, the single ride, costs 2.50.
        support.await(main) { button.showsText(PriceFormatter.format(250)) }

        button.performClick()
        // The click navigates inside the nav graph instead of starting an activity, so the
        // destination id is checked.
        support.await(main) { main.destination() == R.id.newBusTicketSessionFragment }
        // The bus tickets list must then show a row with the amount 2000 as PriceFormatter writes
        // it.
        support.await(main) { main.window.decorView.itemShowing(R.id.recycler_view, PriceFormatter.format(2000)) != null }
    }

    @Test
    fun theVoucherButtonOpensTheCouponScreen() {
        val main = support.startApp()
        tapSessionButton(main, R.id.voucherButton)
        support.await(main) { main.destination() == R.id.redeemableCouponFragment }
        // The coupon screen's toolbar must show the app's voucher title.
        assertTrue(main.requireViewById<View>(R.id.toolbar).showsText(main.getString(R.string.general_voucher)))
    }

    @Test
    fun theTrainButtonStartsATrainTicketPurchase() {
        val main = support.startApp()
        tapSessionButton(main, R.id.trainButton)
        var started = shadowOf(main).nextStartedActivity
        // (the screens the home screen opened before, such as the terms, come first in the queue)
        while (started != null && started.component?.className != NmbsTicketingActivity::class.java.name) {
            started = shadowOf(main).nextStartedActivity
        }
        // A null started means the queue ran out with no ticketing intent, which fails this
        // assert.
        assertEquals(NmbsTicketingActivity::class.java.name, started?.component?.className)
    }

    @Test
    fun theAnprMapDestinationOpensTheGaragesHubOnItsMap() {
        // As the ANPR what's new leaves it, handed to the launcher.
        val launch = Robolectric.buildActivity(LaunchActivity::class.java,
            Intent(ApplicationProvider.getApplicationContext(), LaunchActivity::class.java)
                .putExtra(BundleDestination.BUNDLE_DESTINATION, BundleDestination.ANPR_MAP)).setup().get()
        val next = shadowOf(launch).nextStartedActivity
        val main = Robolectric.buildActivity(MainActivity::class.java, next).setup().get()

        // The ANPR_MAP extra must land the home screen on offstreetFragment with goToMap true in
        // its back-stack entry's arguments.
        support.await(main) { main.destination() == R.id.offstreetFragment }
        assertEquals(true, main.findNavController(R.id.nav_host_fragment).currentBackStackEntry?.arguments?.getBoolean("goToMap"))
        // Back from the hub, the map tab stays.
        main.onBackPressedDispatcher.onBackPressed()
        // The wait also needs the bus button shown, so the map tab's view is back and not only its
        // destination.
        support.await(main) { main.destination() == R.id.new_map_session_tab && main.findViewById<View>(R.id.busTicketButton)?.isShown == true }
        assertEquals(R.id.new_map_session_tab, main.destination())
    }

    @Test
    fun theCountryPickedOnTheMapIsWhereTheCitySearchLooks() {
        val main = support.startApp()
        support.await(main) { main.findViewById<View>(R.id.countryFlagContainer)?.isShown == true }
        main.requireViewById<View>(R.id.countryFlagContainer).performClick()
        // The flag container opens CountryPickerActivity for a result; the picker is built from
        // that request's intent.
        val pickerRequest = shadowOf(main).nextStartedActivityForResult
        assertEquals(CountryPickerActivity::class.java.name, pickerRequest.intent.component?.className)
        val picker = Robolectric.buildActivity(CountryPickerActivity::class.java, pickerRequest.intent).setup().get()
        picker.viewBinding.searchView.requireViewById<EditText>(R.id.search_edit_text).setText("Nether")
        // Typing the filter text must narrow the list to one row, which is then clicked.
        support.await(picker) { picker.viewBinding.recyclerView.childCount == 1 }
        picker.viewBinding.recyclerView.getChildAt(0).performClick()
        // RESULT_OK is passed explicitly together with the picker's result intent.
        shadowOf(main).receiveResult(pickerRequest.intent, Activity.RESULT_OK, shadowOf(picker).resultIntent)

        // The partner text opens SearchCityActivity for a result; the assertion checks the class
        // of that intent.
        main.requireViewById<View>(R.id.partnerTextView).performClick()
        val cityIntent = shadowOf(main).nextStartedActivityForResult.intent
        assertEquals(SearchCityActivity::class.java.name, cityIntent.component?.className)
        val cities = Robolectric.buildActivity(SearchCityActivity::class.java, cityIntent).setup().get()
        cities.requireViewById<EditText>(R.id.search_edit_text).setText("Ams")
        val list = cities.requireViewById<RecyclerView>(R.id.recycler)
        support.await(cities) {
            // The list is measured and laid out by hand at 1080 by 1920 each round, so the rows
            // for the filtered cities are attached as children before they are searched.
            list.measure(0, 0); list.layout(0, 0, 1080, 1920)
            (0 until list.childCount).any { list.getChildAt(it).showsText("Amsterdam") }
        }
    }

    @Test
    fun aParkAndRideMarkerOpensTheCheckoutEachTimeTheMapShowsIt() {
        val main = support.startApp()
        support.await(main) { main.findViewById<NewMapSessionMapView>(R.id.mapView)?.googleMap != null }
        val map = main.requireViewById<NewMapSessionMapView>(R.id.mapView)
        // The map tab's fragment is the nav host's primary navigation fragment; its view model's
        // placeMarkers are read below.
        val mapTab = main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
            .childFragmentManager.primaryNavigationFragment as NewMapSessionFragment
        // The user moves the map onto the park-and-ride of Ceria, away to the Grand-Place's garage, and back.
        val ceria = LatLng(50.8122, 4.2980)
        // Ceria comes twice, so the third pass checks that the checkout opens again for a marker
        // the map dropped and then shows again.
        for ((position, code) in listOf(ceria to "IP2002", LatLng(50.8467, 4.3536) to "IP2001", ceria to "IP2002")) {
            // (a tapped marker is centred first, in an animation of half a second)
            idleMainLooper(1000)
            map.moveCameraTo(position, 16f, false)
            // The wait compares the camera's target to the exact LatLng that was given.
            support.await(main) { map.googleMap!!.cameraPosition.target == position }
            support.await(main) {
                // The map is clicked again on every round of the wait, until the checkout shows
                // this marker's code.
                map.performClick()
                main.requireViewById<View>(R.id.checkoutBottomSheet).showsText(code) &&
                    // away from Ceria, its park-and-ride marker goes
                    (code == "IP2002" || mapTab.viewModel.placeMarkers.keys.none { it.b2cCode == "IP2002" })
            }
        }
    }

    @Test
    fun parkAgainTakesTheLocationsOwnPartnerCountryAndLabels() {
        // A past session in a Brussels zone with the label "Work".
        val id = JsonParser.parseString(support.post("v2/parking/sessions", mapOf(
            "customer" to "1000", "location" to "BXL2200", "licenseplate" to "1ABC123", "labels[]" to "Work",
        ))).asJsonObject.getAsJsonObject("content").get("id").asInt
        // Stopping the session created above leaves it as a past session for the history tab.
        support.put("v2/parking/sessions/$id")

        val main = support.startApp()
        val root = main.window.decorView
        val checkout = main.requireViewById<View>(R.id.checkoutBottomSheet)
        // The user looks at a zone in Amsterdam first.
        support.await(main) { main.findViewById<View>(R.id.parkingCodeEditText) != null }
        // An Amsterdam zone is shown first, so parking again must replace the tab's current
        // location and country instead of keeping them.
        main.requireViewById<EditText>(R.id.parkingCodeEditText).apply {
            setText("AMS1000")
            onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        }
        support.await(main) { checkout.showsText("AMS1000") }

        // Then parks again from the history.
        main.openTab(R.id.history_tab)
        support.await(main) { root.itemShowing(R.id.recycler_view, "Brussel") != null }
        // The history row with Brussel in its text is the session created above.
        root.itemShowing(R.id.recycler_view, "Brussel")!!.performClick()
        // tv_restart must both be shown and have a click listener before it is clicked.
        support.await(main) { main.findViewById<View>(R.id.tv_restart)?.let { it.isShown && it.hasOnClickListeners() } == true }
        main.requireViewById<View>(R.id.tv_restart).performClick()

        support.await(main) { main.destination() == R.id.new_map_session_tab }
        // The checkout is looked up again here instead of reusing the view found before the tab
        // changed.
        val newCheckout = main.requireViewById<View>(R.id.checkoutBottomSheet)
        // The checkout must show the past zone's code, and the partner text its city, in place of
        // AMS1000.
        support.await(main) { newCheckout.showsText("BXL2200") && main.requireViewById<TextView>(R.id.partnerTextView).text.contains("Brussel") }
        // The checkout's label row takes the session's labels.
        support.await(main) { texts(main.requireViewById(R.id.labelsView)).contains("Work") }

        // The past session's plate fills the checkout too, and Start is clicked only once it is
        // enabled.
        support.await(main) { newCheckout.showsText("1ABC123") && main.requireViewById<View>(R.id.btnStart).isEnabled }
        main.requireViewById<View>(R.id.btnStart).performClick()
        support.await(main) { support.get("v2/sessions?status=running").contains("BXL2200") }
        // single fails if no running session, or more than one, has location_code BXL2200.
        val running = JsonParser.parseString(support.get("v2/sessions?status=running")).asJsonObject.getAsJsonArray("content")
            .map { it.asJsonObject }.single { it.getAsJsonObject("details").get("location_code").asString == "BXL2200" }
        // Country BE shows that the session took the zone's own country and not the one of the
        // Amsterdam zone viewed before.
        assertEquals("BE", running.get("country").asString)
        assertTrue(running.getAsJsonObject("details").get("licenseplate").asString == "1ABC123")
    }
}
