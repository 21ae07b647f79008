package com.landeto.mf4411.features.core.offstreet

import android.Manifest
import android.app.Application
import android.content.Context
import android.location.Location
import android.location.LocationManager
import android.view.View
import android.widget.EditText
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.navigation.findNavController
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.landeto.mf4411.features.core.offstreet.map.GarageMap
import com.landeto.mf4411.features.main.itemShowing
import com.landeto.mf4411.features.main.showsText
import com.landeto.mf4411.features.new_map.NewMapSessionTabDirections
import com.landeto.mf4411.features.profile.ProfileTestSupport
import com.landeto.mf4411.utils.preferences.SharedPrefUtil
import marlon.mobilefor_4411.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import unnamed.FeatureFlag

/** The offstreet hub's garage list (GET /anpr/locations): the garages nearby, all garages by city, and the search. */
@RunWith(AndroidJUnit4::class)
class OffstreetTest {

    private lateinit var support: ProfileTestSupport

    @Before
    fun setUp() {
        support = ProfileTestSupport()
        val app = support.main.context as Application
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        // The phone stands at Rogierplein in Brussels.
        shadowOf(app.getSystemService(Context.LOCATION_SERVICE) as LocationManager).simulateLocation(
            Location(LocationManager.GPS_PROVIDER).apply {
                latitude = 50.8550
                longitude = 4.3585
                accuracy = 10f
                time = System.currentTimeMillis()
            })
        support.activity = support.main.startApp()
        support.shown += support.activity
        // The map tab opens the offstreet hub (nothing in the app's screens calls this action yet).
        support.activity.findNavController(R.id.nav_host_fragment)
            .navigate(NewMapSessionTabDirections.actionNewMapSessionTabToOffstreetFragment().setSuppressOnboarding(true))
    }

    @After
    fun tearDown() = support.stop()

    @Test
    fun theGaragesNearbyAndByCityAreListedAndTheSearchFiltersThem() {
        val root = support.activity.window.decorView
        val nearby = support.activity.getString(R.string.anpr_garages_list_divider_nearby)
        support.waitUntil { root.itemShowing(R.id.garage_list, nearby) != null && root.itemShowing(R.id.garage_list, "Antwerpen") != null }
        support.waitUntil { root.itemShowing(R.id.garage_list, "Q-Park Rogier") != null }
        support.waitUntil { root.itemShowing(R.id.garage_list, "Q-Park Kouter") != null && root.itemShowing(R.id.garage_list, "Gent") != null }

        support.activity.requireViewById<EditText>(R.id.search_input).setText("Gent")
        support.waitUntil { root.itemShowing(R.id.garage_list, "Q-Park Meir") == null && root.itemShowing(R.id.garage_list, "Q-Park Kouter") != null }
        assertNull(root.itemShowing(R.id.garage_list, nearby))
    }

    @Test
    fun aGarageTappedInTheListIsFocusedOnTheMapAndShownInTheDetailSheet() {
        val root = support.activity.window.decorView
        support.waitUntil { root.itemShowing(R.id.garage_list, "Q-Park Kouter") != null }
        val map = root.requireViewById<GarageMap>(R.id.map_view)
        root.itemShowing(R.id.garage_list, "Q-Park Kouter")!!.performClick()

        val sheet = root.requireViewById<View>(R.id.garage_detail)
        support.waitUntil { sheet.showsText("Q-Park Kouter") && sheet.showsText("Kouter 1, 9000 Gent") }
        support.waitUntil { map.selectedMarker != null }
        assertEquals(51.0515, map.selectedMarker!!.position.latitude, 1e-6)
        assertEquals(3.7236, map.selectedMarker!!.position.longitude, 1e-6)
        support.waitUntil { map.googleMap!!.cameraPosition.target.let { it.latitude == 51.0515 && it.longitude == 3.7236 } }
        // The stand-in's garage is open 00:00 - 23:59 every day: the opening hours page shows it.
        support.waitUntil { sheet.showsText("00:00 - 23:59") }
    }

    /** The switch that follows the text [text] in the Compose content. */
    private fun switchBeside(root: View, text: String): SemanticsNode? {
        val label = support.semanticsNodes(root).firstOrNull { n ->
            n.config.getOrElse(SemanticsProperties.Text) { emptyList() }.any { it.text.contains(text) }
        } ?: return null
        val siblings = label.parent?.children ?: return null
        return siblings.drop(siblings.indexOfFirst { it.id == label.id } + 1)
            .firstOrNull { SemanticsProperties.ToggleableState in it.config }
    }

    private fun anprRequested(plate: String): Boolean = support.get("v2/customer/customers/1000/license-plates").asJsonArray
        .map { it.asJsonObject }.first { it.get("number").asString == plate }.get("anpr_requested").asBoolean

    @Test
    fun theGarageSettingsWhatsNewAsksAnprForThePlatePickedThere() {
        val context = support.main.context
        SharedPrefUtil.OVERRIDE_REMOTE_CONFIG.saveBoolean(context, true)
        FeatureFlag.ANPR_GARAGE_SETTINGS_ONBOARDING.getToggle().setTestingOverride(context, true)
        SharedPrefUtil.WHATSNEW_GARAGE_SETTINGS.saveBoolean(context, false)
        // The hub is opened again, now with the what's-new not yet seen.
        val nav = support.activity.findNavController(R.id.nav_host_fragment)
        nav.popBackStack()
        nav.navigate(NewMapSessionTabDirections.actionNewMapSessionTabToOffstreetFragment().setSuppressOnboarding(true))

        val root = support.activity.window.decorView
        val title = context.getString(R.string.anpr_garage_settings_whats_new_title)
        support.waitUntil { title in support.composeTexts(root) && switchBeside(root, "1ABC123") != null }
        assertFalse(anprRequested("1ABC123"))

        switchBeside(root, "1ABC123")!!.config[SemanticsActions.OnClick].action!!.invoke()
        support.waitUntil { anprRequested("1ABC123") }
        assertTrue(SharedPrefUtil.WHATSNEW_GARAGE_SETTINGS.getBoolean(context))
    }
}
