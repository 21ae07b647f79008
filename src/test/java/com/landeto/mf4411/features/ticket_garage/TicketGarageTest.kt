/*
 * Opens the garage list through the map tab's ticketGarageButton and checks two garages from the
 * backend's list. It also starts a garage session with the ticket number T-4711. openGarages waits
 * for the button to be shown before clicking, so both tests begin once the map tab is ready. The
 * second test submits the ticket, waits to be on new_map_session_tab and then finds a card with
 * that number in the current tab.
 */
package com.landeto.mf4411.features.ticket_garage

import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.landeto.mf4411.features.main.MainActivity
import com.landeto.mf4411.features.main.MainTestSupport
import com.landeto.mf4411.features.main.itemShowing
import com.landeto.mf4411.features.main.showsText
import marlon.mobilefor_4411.R
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith

/** Ticket garages, opened from the map tab's ticket-garage button. */
@RunWith(AndroidJUnit4::class)
class TicketGarageTest {

    private lateinit var support: MainTestSupport

    @Before
    fun setUp() {
        support = MainTestSupport()
    }

    @After
    fun tearDown() = support.stop()

    /** The map tab's ticket-garage button opens the garage list. */
    private fun openGarages(main: MainActivity) {
        // findViewById with a null-safe isShown keeps the wait from throwing while the button does
        // not exist yet, which requireViewById would do.
        support.waitUntil(main) { main.findViewById<View>(R.id.ticketGarageButton)?.isShown == true }
        main.requireViewById<View>(R.id.ticketGarageButton).performClick()
    }

    @Test
    fun theGarageListShowsTheServedGarages() {
        val main = support.startApp()
        val root = main.window.decorView
        openGarages(main)

        support.waitUntil(main) { root.itemShowing(R.id.list, "Interparking Grand-Place") != null }
        // Each garage has its own wait, so the order in which items appear does not matter.
        support.waitUntil(main) { root.itemShowing(R.id.list, "Q-Park Rogier") != null }
    }

    @Test
    fun aTicketNumberStartsAGarageSessionShownInTheCurrentList() {
        val main = support.startApp()
        val root = main.window.decorView
        openGarages(main)
        support.waitUntil(main) { root.itemShowing(R.id.list, "Interparking Grand-Place") != null }
        root.itemShowing(R.id.list, "Interparking Grand-Place")!!.performClick()

        support.waitUntil(main) { root.findViewById<View>(R.id.value_edit_text)?.isShown == true }
        main.requireViewById<EditText>(R.id.value_edit_text)!!.setText("T-4711")
        // submit_button is clicked only once it is enabled, which the test expects after a value
        // is typed.
        support.waitUntil(main) { main.requireViewById<View>(R.id.submit_button)!!.isEnabled }
        main.requireViewById<View>(R.id.submit_button)!!.performClick()

        // Reaching new_map_session_tab marks the end of the submit, and only then is the current
        // tab selected.
        support.waitUntil(main) { main.findNavController(R.id.nav_host_fragment).currentDestination?.id == R.id.new_map_session_tab }
        main.requireViewById<BottomNavigationView>(R.id.bottom_navigation)!!.selectedItemId = R.id.current_tab
        support.waitUntil(main) { root.itemShowing(R.id.sessions_recycler_view, "T-4711") != null }
    }
}
