package com.landeto.mf4411.features.tolling

import android.view.View
import androidx.navigation.findNavController
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.landeto.mf4411.features.new_map.NewMapSessionTabDirections
import com.landeto.mf4411.features.profile.ProfileTestSupport
import com.landeto.mf4411.features.tolling.navigation.TollingNavigationInput
import marlon.mobilefor_4411.R
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AndroidJUnit4::class)
class TollingTest {

    private lateinit var support: ProfileTestSupport

    @Before
    fun setUp() {
        support = ProfileTestSupport()
        support.activity = support.main.startApp()
        support.shown += support.activity
        // The map tab opens the toll roads of the customer.
        support.activity.findNavController(R.id.nav_host_fragment)
            .navigate(NewMapSessionTabDirections.actionNewMapSessionTabToTollingFragment(TollingNavigationInput("1000")))
    }

    @After
    fun tearDown() = support.stop()

    private fun texts() = support.composeTexts(support.activity.window.decorView)

    @Test
    fun theTollRoadsListTheBackendsGatesAndTheInfoIconOpensHowTollingWorks() {
        support.waitUntil { texts().contains("Liefkenshoektunnel") }
        support.activity.requireViewById<View>(R.id.btn_toolbar_action).performClick()

        val header = support.activity.getString(R.string.tolling_info_header)
        support.waitUntil { support.latestDialog()?.window?.decorView?.let { support.composeTexts(it).contains(header) } == true }
    }
}
