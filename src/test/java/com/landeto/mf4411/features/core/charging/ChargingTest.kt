/*
 * Drives the charging map inside the home screen. openMap navigates to its destination and waits
 * until the Google map is ready and every ChargingLocation has markers. tapCharger pans onto a
 * location, clicks the map, and waits for the checkout sheet to name its address. The tests read
 * that sheet, apply a speed filter and check marker visibility and the saved preference. They also
 * follow Start charging to a point's tariffs.
 */
package com.landeto.mf4411.features.core.charging

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.navigation.findNavController
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.landeto.mf4411.features.core.charging.domain.ChargingLocation
import com.landeto.mf4411.features.core.charging.map.ChargingMap
import com.landeto.mf4411.features.core.charging.map.filter_bottomsheet.views.ChargingFilterItemView
import com.landeto.mf4411.features.main.MainActivity
import com.landeto.mf4411.features.main.MainTestSupport
import com.landeto.mf4411.features.main.itemShowing
import com.landeto.mf4411.features.main.showsText
import com.landeto.mf4411.utils.preferences.SharedPrefUtil
import java.time.Duration
import marlon.mobilefor_4411.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import unnamed.ChargingSpeed
import unnamed.findButton

/** The charging map (nothing in the app opens it yet: the tests open its destination in the home screen's graph). */
@RunWith(AndroidJUnit4::class)
class ChargingTest {

    /**
     * Created per test in setUp and stopped in tearDown.
     */
    private lateinit var support: MainTestSupport

    @Before
    fun setUp() {
        support = MainTestSupport()
    }

    @After
    fun tearDown() = support.stop()

    private fun openMap(): Pair<MainActivity, ChargingMap> {
        val main = support.startApp()
        main.findNavController(R.id.nav_host_fragment).navigate(R.id.chargingMapFragment)
        // googleMap stays null until the map is ready, and markers are only looked up after that.
        support.waitUntil(main) { main.findViewById<ChargingMap>(R.id.mapView)?.googleMap != null }
        val map = main.requireViewById<ChargingMap>(R.id.mapView)!!
        // Every location needs its markers before a test taps one or checks their visibility.
        support.waitUntil(main) { ChargingLocation.getLocations().all { map.getMarkers(it) != null } }
        return main to map
    }

    /** Pans the map onto [location] and taps its marker. */
    private fun tapCharger(main: MainActivity, map: ChargingMap, location: ChargingLocation) {
        map.moveCameraTo(location.latLng, 16f, false)
        // Draining the looper lets the camera move finish before the click.
        shadowOf(Looper.getMainLooper()).idle()
        map.performClick()
        // The wait passes only once the checkout sheet shows this location's address, so a click
        // that picked nothing times out.
        support.waitUntil(main) { main.requireViewById<View>(R.id.checkoutSheet)!!.showsText(location.adres) }
    }

    @Test
    fun aTappedChargerShowsInTheCheckoutSheet() {
        val (main, map) = openMap()
        // The tests rely on the first location being the Veenendaal charger whose texts the sheet
        // shows.
        val veenendaal = ChargingLocation.getLocations()[0]
        tapCharger(main, map, veenendaal)

        val sheet = main.requireViewById<View>(R.id.checkoutSheet)!!
        assertTrue(sheet.showsText("Veenendaal"))
        assertTrue(sheet.showsText("Lastmilesolutions"))
        // The text reads 0 of 2 available, and the start button is still expected to be enabled.
        assertEquals("0/2 available", main.requireViewById<TextView>(R.id.availabilityText)!!.text.toString())
        assertTrue(main.requireViewById<View>(R.id.startChargingButton)!!.isEnabled)
    }

    @Test
    fun theSpeedFilterLeavesOnlyChargersOfThatSpeed() {
        val (main, map) = openMap()
        map.findButton()!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val filterSheet = main.requireViewById<View>(R.id.filterSheet)!!
        // The filter sheet fills asynchronously; its Ultra-fast label shows it is ready.
        support.waitUntil(main) { filterSheet.showsText("Ultra-fast") }
        val speeds = main.requireViewById<ViewGroup>(R.id.speedsContainer)!!
        // Every child of speedsContainer is cast to ChargingFilterItemView, and first throws if no
        // child holds ULTRA_FAST.
        val tile = (0 until speeds.childCount).map { speeds.getChildAt(it) as ChargingFilterItemView }
            .first { it.filterItem == ChargingSpeed.ULTRA_FAST }
        tile.performClick()
        // Two seconds of clock let delayed filter work run before the checks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))

        // The badge counts the chosen filters: one speed gives "1".
        assertEquals("1", map.findButton()!!.requireViewById<TextView>(R.id.badgeText)!!.text.toString())
        assertTrue(SharedPrefUtil.CHARGING_FILTERED_SPEEDS.getString(main)!!.contains(ChargingSpeed.ULTRA_FAST.name))
        // Each location lands in exactly one group, so both sides of the filter are checked.
        val (ultraFast, others) = ChargingLocation.getLocations().partition { it.chargingSpeed == ChargingSpeed.ULTRA_FAST }
        assertTrue(ultraFast.all { location -> map.getMarkers(location)!!.all { it.isVisible } })
        // Being filtered out means none of a location's markers are visible, not just its first.
        assertTrue(others.all { location -> map.getMarkers(location)!!.none { it.isVisible } })
    }

    @Test
    fun startChargingListsTheChargingPointsAndOpensTheirTariffs() {
        val (main, map) = openMap()
        val veenendaal = ChargingLocation.getLocations()[0]
        tapCharger(main, map, veenendaal)
        main.requireViewById<View>(R.id.startChargingButton)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        val root = main.window.decorView
        // The charging points list loads asynchronously; the Voorbeeldstraat 1 row marks it as
        // loaded.
        support.waitUntil(main) { root.itemShowing(R.id.rvItems, "Voorbeeldstraat 1") != null }
        assertTrue(root.itemShowing(R.id.rvItems, "Charging points available") != null)
        root.itemShowing(R.id.rvItems, "Voorbeeldstraat 1")!!.performClick()

        // Tapping a point opens its tariffs, which the three price labels below confirm.
        support.waitUntil(main) { main.findViewById<View>(R.id.tariffContainer) != null }
        val tariffs = main.requireViewById<View>(R.id.tariffContainer)!!
        assertTrue(tariffs.showsText("Price per kWh"))
        assertTrue(tariffs.showsText("Price per minute"))
        assertTrue(tariffs.showsText("Transaction fee"))
    }
}
