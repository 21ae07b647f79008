/*
 * Walks the map tab's two pickers for MainTestSupport's logged-in user. MainActivity starts each
 * picker for a result, and the picker is built from that intent. A search is typed through pickRow
 * and a row clicked. The picker's result intent is handed back to MainActivity with receiveResult,
 * since nothing carries it between the separately built activities. The city must then show in the
 * partner text and the zone in the checkout bottom sheet. The zone screen is also recreated while
 * its results are listed.
 */
package com.landeto.mf4411.features.search

import android.app.Activity
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.landeto.mf4411.features.main.MainTestSupport
import com.landeto.mf4411.features.main.showsText
import com.landeto.mf4411.features.search.searchcity.SearchCityActivity
import com.landeto.mf4411.features.search.searchplace.SearchParkingLocationActivity
import marlon.mobilefor_4411.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** The map tab's pickers: search a city among the backend's partners, then a zone of that city by its code. */
@RunWith(AndroidJUnit4::class)
class SearchFromMapTest {

    /**
     * Created per test: logging in and storing the token happen before the app starts.
     */
    private lateinit var support: MainTestSupport

    @Before
    fun setUp() {
        support = MainTestSupport()
    }

    @After
    fun tearDown() = support.stop()

    /** Types [text] in the screen's search field and returns the list row that then shows [shown]. */
    private fun pickRow(screen: Activity, text: String, shown: String, listId: Int): View {
        // Setting the text starts the search; its results arrive later, hence the poll below.
        screen.requireViewById<EditText>(R.id.search_edit_text).setText(text)
        val list = screen.requireViewById<RecyclerView>(listId)
        var row: View? = null
        support.waitUntil(screen) {
            // The list is measured and laid out by hand on every poll, so rows for the latest
            // results exist as children. Robolectric gives it no real frame here, so 1080 by 1920
            // is forced.
            list.measure(0, 0); list.layout(0, 0, 1080, 1920)
            // Only attached children are searched, and showsText also requires the text to be
            // shown.
            row = (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { it.showsText(shown) }
            row != null
        }
        // Not null here, since the wait returns only once a row was found.
        return row!!
    }

    @Test
    fun aCityAndThenAZoneArePickedFromTheirSearchScreens() {
        val main = support.startApp()
        // The partner label being shown means the map tab is ready.
        support.waitUntil(main) { main.findViewById<View>(R.id.partnerTextView)?.isShown == true }

        main.requireViewById<View>(R.id.partnerTextView).performClick()
        // The intent is kept, because receiveResult matches the result to it.
        val cityIntent = shadowOf(main).nextStartedActivityForResult.intent
        assertEquals(SearchCityActivity::class.java.name, cityIntent.component?.className)
        val cities = Robolectric.buildActivity(SearchCityActivity::class.java, cityIntent).setup().get()
        pickRow(cities, "Bru", "Brussel", R.id.recycler).performClick()
        assertEquals(Activity.RESULT_OK, shadowOf(cities).resultCode)
        // The result is delivered by hand, because the picker was built apart from MainActivity.
        shadowOf(main).receiveResult(cityIntent, Activity.RESULT_OK, shadowOf(cities).resultIntent)
        support.waitUntil(main) { main.requireViewById<TextView>(R.id.partnerTextView).text.contains("Brussel") }

        main.requireViewById<View>(R.id.parkingLocationChevron).performClick()
        val placeIntent = shadowOf(main).nextStartedActivityForResult.intent
        assertEquals(SearchParkingLocationActivity::class.java.name, placeIntent.component?.className)
        val placesScreen = Robolectric.buildActivity(SearchParkingLocationActivity::class.java, placeIntent).setup()
        // This first search only ensures zones are listed before the recreate; the row is not
        // clicked.
        pickRow(placesScreen.get(), "2100", "BXL2100", R.id.recycler)
        // Turned while the zones are listed, the screen is made anew and lists them again.
        val places = placesScreen.recreate().get()
        // The new instance is searched again, and its row is the one clicked.
        pickRow(places, "2100", "BXL2100", R.id.recycler).performClick()
        assertEquals(Activity.RESULT_OK, shadowOf(places).resultCode)
        shadowOf(main).receiveResult(placeIntent, Activity.RESULT_OK, shadowOf(places).resultIntent)
        // The chosen zone code must appear in the checkout bottom sheet.
        support.waitUntil(main) { main.requireViewById<View>(R.id.checkoutBottomSheet).showsText("BXL2100") }
    }
}
