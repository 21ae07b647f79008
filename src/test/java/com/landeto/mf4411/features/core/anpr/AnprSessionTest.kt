/*
 * Tests garage sessions that the backend's anprEntry and anprExit start and stop for a plate.
 * Before each test, a PUT registers plate 1ABC123 with ANPR requested for two providers. Each test
 * then makes the camera event, starts the app and opens the current or history tab. It taps the
 * garage's row and checks the detail screen it opens.
 */
package com.landeto.mf4411.features.core.anpr

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.landeto.mf4411.features.main.MainTestSupport
import com.landeto.mf4411.features.main.itemShowing
import com.landeto.mf4411.features.main.showsText
import marlon.mobilefor_4411.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import unnamed.PriceFormatter
import java.net.HttpURLConnection
import java.net.URL

/** ANPR garage sessions, started and stopped by the garage's cameras (the stand-in's anprEntry/anprExit). */
@RunWith(AndroidJUnit4::class)
class AnprSessionTest {

    /**
     * Made anew in setUp for each test and stopped in tearDown.
     */
    private lateinit var support: MainTestSupport

    @Before
    fun setUp() {
        support = MainTestSupport()
        // The garages' cameras start a session only for a plate with ANPR requested at their provider.
        val put = URL(support.backend.baseUrl() + "v2/phone/licenseplates").openConnection() as HttpURLConnection
        put.requestMethod = "PUT"
        put.doOutput = true
        put.setRequestProperty("Authorization", "Bearer ${support.token}")
        put.setRequestProperty("Content-Type", "application/json")
        // The first provider allows every parking; the second allows only TF-01, which the
        // stopped-session test uses.
        put.outputStream.use { it.write(("""{"customer_number":"1000","vehicle":{"license_plate":"1ABC123","country":"BE"},""" +
            """"anpr":{"requested":true,"allowed":true,"providers":[{"name":"qpark","all_parkings_allowed":true,"enabled_parkings":[]},""" +
            """{"name":"trupark","all_parkings_allowed":false,"enabled_parkings":[{"id":"TF-01"}]}]}}""").toByteArray()) }
        // Setup fails at once unless the backend accepted the plate.
        check(put.responseCode == 200)
    }

    @After
    fun tearDown() = support.stop()

    @Test
    fun aRunningGarageSessionShowsItsDetailWithTheAccessButtons() {
        // QR-01 is the garage that the list shows as Q-Park Rogier.
        support.backend.anprEntry("1ABC123", "QR-01")

        val main = support.startApp()
        val root = main.window.decorView
        // Selecting the current tab's id switches the bottom navigation to that tab.
        main.requireViewById<BottomNavigationView>(R.id.bottom_navigation)!!.selectedItemId = R.id.current_tab
        // Rows load asynchronously, so the test waits for the row before clicking it.
        support.waitUntil(main) { root.itemShowing(R.id.sessions_recycler_view, "Q-Park Rogier") != null }
        root.itemShowing(R.id.sessions_recycler_view, "Q-Park Rogier")!!.performClick()

        support.waitUntil(main) { root.findViewById<View>(R.id.location_name_view) != null }
        assertEquals("Q-Park Rogier", main.requireViewById<TextView>(R.id.location_name_view)!!.text.toString())
        assertEquals("Q-Park", main.requireViewById<TextView>(R.id.type_name_view)!!.text.toString())
        // The access buttons can appear after the name does, hence a separate wait.
        support.waitUntil(main) { main.requireViewById<View>(R.id.open_entrance)!!.isShown }
        assertTrue(main.requireViewById<View>(R.id.open_barrier)!!.isShown)
    }

    @Test
    fun theEntranceButtonShowsTheAccessQrCodeAndPin() {
        // The session id that anprEntry returns is what the expected access codes are derived
        // from.
        val id = support.backend.anprEntry("1ABC123", "QR-01")

        val main = support.startApp()
        val root = main.window.decorView
        main.requireViewById<BottomNavigationView>(R.id.bottom_navigation)!!.selectedItemId = R.id.current_tab
        support.waitUntil(main) { root.itemShowing(R.id.sessions_recycler_view, "Q-Park Rogier") != null }
        root.itemShowing(R.id.sessions_recycler_view, "Q-Park Rogier")!!.performClick()
        support.waitUntil(main) { root.findViewById<View>(R.id.open_entrance)?.isShown == true }
        main.requireViewById<View>(R.id.open_entrance)!!.performClick()

        support.waitUntil(main) { root.findViewById<View>(R.id.qr_code_text_view) != null }
        assertEquals("ENTRY-$id", main.requireViewById<TextView>(R.id.qr_code_text_view)!!.text.toString())
        // The PIN is 4000 plus the id's last three digits, with a dash between digits: id 1042
        // gives 4042, read as 4-0-4-2.
        val pin = (4000 + id % 1000).toString().chunked(1).joinToString("-")
        assertTrue(main.requireViewById<TextView>(R.id.entrance_code_text_view)!!.text.contains(pin))
        // The QR image can be drawn after its text, so its drawable is awaited on its own.
        support.waitUntil(main) { main.requireViewById<ImageView>(R.id.qr_code_image_view)!!.drawable != null }
    }

    @Test
    fun aStoppedGarageSessionShowsInTheHistoryDetail() {
        support.backend.anprEntry("1ABC123", "TF-01")
        // An exit right after the entry stops the session, so it is listed under history, not the
        // current tab.
        support.backend.anprExit("1ABC123")

        val main = support.startApp()
        val root = main.window.decorView
        // Stopped sessions are listed in the history tab's recycler_view, not in
        // sessions_recycler_view.
        main.requireViewById<BottomNavigationView>(R.id.bottom_navigation)!!.selectedItemId = R.id.history_tab
        support.waitUntil(main) { root.itemShowing(R.id.recycler_view, "Trupark Flagey") != null }
        root.itemShowing(R.id.recycler_view, "Trupark Flagey")!!.performClick()

        support.waitUntil(main) { root.findViewById<View>(R.id.detail_location_view) != null }
        val detail = main.requireViewById<View>(R.id.detail_location_view)!!
        assertTrue(detail.showsText("Trupark Flagey"))
        assertTrue(detail.showsText("1ABC123"))
        // A garage hour begun costs € 3.00, with the € 0.35 transaction cost.
        assertEquals(PriceFormatter.format(335), main.requireViewById<TextView>(R.id.tv_price).text.toString())
    }
}
