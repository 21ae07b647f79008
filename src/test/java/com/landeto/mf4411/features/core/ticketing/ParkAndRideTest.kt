/*
 * Checks that a park-and-ride parking session offers an included bus ride in the current tab, and
 * that starting that ride replaces the offer with a bus-ticket session. The parking session is
 * created on the backend before the app starts, so the app finds it only when it loads its
 * sessions.
 */
package com.landeto.mf4411.features.core.ticketing

import android.view.View
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.landeto.mf4411.features.core.TicketScreens.await
import com.landeto.mf4411.features.core.TicketScreens.openTab
import com.landeto.mf4411.features.main.itemShowing
import com.landeto.mf4411.features.main.MainTestSupport
import marlon.mobilefor_4411.R
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

/**
 * The tall h1600dp qualifier keeps more session rows bound at once so itemShowing can find them.
 */
@RunWith(AndroidJUnit4::class)
@Config(qualifiers = "h1600dp")
class ParkAndRideTest {

    private lateinit var support: MainTestSupport

    @Before
    fun setUp() {
        support = MainTestSupport()
    }

    @After
    fun tearDown() = support.stop()

    @Test
    fun theRideIncludedWithAParkAndRideSessionStarts() {
        // Parked at the park-and-ride garage (as from the map tab or another phone).
        support.post("v2/parking/sessions", mapOf("customer" to "1000", "location" to "IP2002", "licenseplate" to "1ABC123"))

        val main = support.startApp()
        val root = main.window.decorView
        main.openTab(R.id.current_tab)
        support.await(main) { root.itemShowing(R.id.sessions_recycler_view, "M-ticket included") != null }
        // The click goes to the row's own btn_action button, not to the row itself.
        root.itemShowing(R.id.sessions_recycler_view, "M-ticket included")!!.requireViewById<View>(R.id.btn_action).performClick()

        // The bus ride replaces the offer in the list.
        support.await(main) { root.itemShowing(R.id.sessions_recycler_view, "De Lijn MLT60 ticket") != null }
        // This check runs only after the new row has appeared, so an offer that is gone cannot be
        // mistaken for a list that is still loading.
        support.await(main) { root.itemShowing(R.id.sessions_recycler_view, "M-ticket included") == null }
    }
}
