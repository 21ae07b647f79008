package com.landeto.mf4411.features.sessions

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.landeto.mf4411.features.main.MainTestSupport
import com.landeto.mf4411.features.main.itemShowing
import com.landeto.mf4411.features.main.showsText
import marlon.mobilefor_4411.R
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AndroidJUnit4::class)
class SessionsTabsTest {

    private lateinit var support: MainTestSupport

    @Before
    fun setUp() {
        support = MainTestSupport()
    }

    @After
    fun tearDown() = support.stop()

    @Test
    fun aStartedSessionIsCurrentUntilStoppedThenInTheHistory() {
        // A parking session started for the seeded car (as from the map tab or another phone).
        support.post("v2/parking/sessions", mapOf(
            "customer" to "C1000",
            "location" to "BXL1001",
            "licenseplate" to "1ABC123",
        ))

        val main = support.startApp()
        val root = main.window.decorView
        main.requireViewById<BottomNavigationView>(R.id.bottom_navigation)!!.selectedItemId = R.id.current_tab

        support.waitUntil(main) { root.itemShowing(R.id.sessions_recycler_view, "1ABC123") != null }
        val card = root.itemShowing(R.id.sessions_recycler_view, "1ABC123")!!
        card.requireViewById<View>(R.id.tv_stop)!!.performClick()

        support.waitUntil(main) { root.itemShowing(R.id.sessions_recycler_view, "1ABC123") == null }

        main.requireViewById<BottomNavigationView>(R.id.bottom_navigation)!!.selectedItemId = R.id.history_tab
        // The history card names the partner in the app's language (Brussel, Brussels).
        support.waitUntil(main) { root.itemShowing(R.id.recycler_view, "Brussel") != null }
    }
}
