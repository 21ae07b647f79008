/*
 * Checks the home screen's bottom navigation against the NavController of nav_host_fragment, both
 * right after a logged-in start and after selecting each tab in turn. MainTestSupport sets up the
 * backend and the logged-in state before each test and stops them after it. Every helper here
 * reads the same NavHostFragment, either for the fragment it shows or for its current destination.
 */
package com.landeto.mf4411.features.main

import androidx.fragment.app.Fragment
import androidx.navigation.NavDestination.Companion.hierarchy
import androidx.navigation.fragment.NavHostFragment
import androidx.test.ext.junit.runners.AndroidJUnit4
import marlon.mobilefor_4411.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AndroidJUnit4::class)
class MainActivityTest {

    private lateinit var support: MainTestSupport

    @Before
    fun setUp() {
        support = MainTestSupport()
    }

    @After
    fun tearDown() = support.stop()

    /**
     * The child manager's primaryNavigationFragment is the fragment of the current destination,
     * null before the host has navigated.
     */
    private fun MainActivity.shownFragment(): Fragment? =
        (supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment

    /**
     * This is null until the NavController has set its start destination, which
     * loggedInAppOpensOnTheFirstTab waits for.
     */
    private fun MainActivity.currentDestination(): Int? =
        (supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment)
            .navController.currentDestination?.id

    /** A tab is a screen of main_graph or, for the account, a nested graph showing its first screen. */
    private fun MainActivity.isOnTab(tab: Int): Boolean =
        (supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment)
            .navController.currentDestination?.hierarchy?.any { it.id == tab } == true

    @Test
    fun loggedInAppOpensOnTheFirstTab() {
        val main = support.startApp()
        support.waitUntil(main) { main.currentDestination() != null }

        val bottomNavigation = main.requireViewById<com.google.android.material.bottomnavigation.BottomNavigationView>(R.id.bottom_navigation)!!
        // The first tab is new_map_session_tab: the selected menu item and the destination must
        // both be it.
        assertEquals(R.id.new_map_session_tab, bottomNavigation.selectedItemId)
        assertEquals(R.id.new_map_session_tab, main.currentDestination())
    }

    @Test
    fun eachTabShowsItsScreen() {
        val main = support.startApp()
        val bottomNavigation = main.requireViewById<com.google.android.material.bottomnavigation.BottomNavigationView>(R.id.bottom_navigation)!!

        // Ending on new_map_session_tab also covers returning to the start tab from another tab.
        for (tab in listOf(R.id.current_tab, R.id.history_tab, R.id.account_tab, R.id.new_map_session_tab)) {
            bottomNavigation.selectedItemId = tab
            // The wait also needs the shown fragment's view, so each tab's screen is created
            // before the next tab is selected.
            support.waitUntil(main) { main.isOnTab(tab) && main.shownFragment()?.view != null }
            assertTrue(main.isOnTab(tab))
            assertEquals(tab, bottomNavigation.selectedItemId)
        }
    }
}
