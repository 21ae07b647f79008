/*
 * Robolectric tests of the offstreet hub: its garage list, search, detail sheet, map markers, ANPR
 * states and the entry points to garage settings, run against the app that ProfileTestSupport
 * starts. setUp grants the location permissions, fixes the phone's position and marks the hub's
 * introduction as seen before it starts the app, so each test begins on the main screen with a
 * known location. Each test reaches the hub through openHub and then polls the views with
 * support.waitUntil, because data loads asynchronously. Tests that change plates, ANPR providers,
 * feature flags or the location do so before openHub, so the hub loads the changed state.
 */
package com.landeto.mf4411.features.core.offstreet

import android.Manifest
import android.app.Application
import android.content.Context
import android.location.Location
import android.location.LocationManager
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.LatLng
import com.landeto.mf4411.domain.anpr.ANPREnabledParking
import com.landeto.mf4411.domain.anpr.ANPRGarageProvider
import com.landeto.mf4411.domain.garage.AnprGarageDB
import com.landeto.mf4411.features.core.offstreet.garage_settings.GarageSettingsActivity
import com.landeto.mf4411.features.core.offstreet.map.GarageMap
import com.landeto.mf4411.features.main.itemShowing
import com.landeto.mf4411.features.main.showsText
import com.landeto.mf4411.features.profile.ProfileTestSupport
import com.landeto.mf4411.utils.preferences.SharedPrefUtil
import kotlinx.coroutines.runBlocking
import marlon.mobilefor_4411.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Shadows.shadowOf
import unnamed.FeatureFlag
import unnamed.GarageRepository
import unnamed.LicensePlatesRepository

/** The offstreet hub's garage list (GET /anpr/locations): the garages nearby, all garages by city, and the search. */
@RunWith(AndroidJUnit4::class)
class OffstreetTest {

    /**
     * Recreated in setUp for each test; tests reassign support.activity when the activity is
     * recreated.
     */
    private lateinit var support: ProfileTestSupport

    @Before
    fun setUp() {
        support = ProfileTestSupport()
        val app = support.main.context as Application
        // Both location permissions are granted before the app starts, so the location fix
        // simulated next can reach the app.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        // The phone stands at Rogierplein in Brussels.
        standAtRogier(accuracy = 10f)
        // The hub's introduction was seen before.
        SharedPrefUtil.ANPR_REVAMP_VIEWED.saveBoolean(app, true)
        // Started only after the permissions, location and preference are in place, so the first
        // screen already sees them.
        support.activity = support.main.startApp()
        support.shown += support.activity
    }

    /** The phone's fix at Rogierplein, within [accuracy] metres. */
    private fun standAtRogier(accuracy: Float) =
        shadowOf(support.main.context.getSystemService(Context.LOCATION_SERVICE) as LocationManager).simulateLocation(
            Location(LocationManager.GPS_PROVIDER).apply {
                // Rogierplein's coordinates; the garages listed as nearby are judged against this
                // fix.
                latitude = 50.8550
                longitude = 4.3585
                // The parameter is named like the Location property, so this. is needed to assign
                // the property rather than the parameter.
                this.accuracy = accuracy
                // A current timestamp, so the fix reads as fresh rather than stale.
                time = System.currentTimeMillis()
            })

    /** The map tab's garages button opens the offstreet hub. */
    private fun openHub() {
        // The button may not be laid out yet after startup, so the test waits until it is shown
        // before clicking.
        support.waitUntil { support.activity.findViewById<View>(R.id.offstreetButton)?.isShown == true }
        support.activity.requireViewById<View>(R.id.offstreetButton).performClick()
        // Waits for the navigation to reach offstreetFragment, so callers can look up hub views
        // straight away.
        support.waitUntil { support.currentDestination() == R.id.offstreetFragment }
    }

    /** Plate 1XYZ789 of the phone, with ANPR asked, as another device of the user adds it. */
    private fun addAnprPlate() = support.main.post("v2/phone/licenseplates", mapOf("customer_number" to "1000",
        "vehicle[license_plate]" to "1XYZ789", "vehicle[country]" to "BE", "name" to "Van", "anpr[requested]" to "true", "anpr[allowed]" to "true"))

    /**
     * Asks the backend for the id of the phone the app is logged in on; the plate calls in the
     * ANPR test use it.
     */
    private fun phoneId() = support.get("v2/customer/customers/1000/phones/me").asJsonObject.get("id").asString

    @After
    fun tearDown() = support.stop()

    @Test
    fun theGaragesNearbyAndByCityAreListedAndTheSearchFiltersThem() {
        // Uses setUp's fix with 10 m accuracy, so the list has a nearby section as well as the
        // city sections.
        openHub()
        val root = support.activity.window.decorView
        val nearby = support.activity.getString(R.string.anpr_garages_list_divider_nearby)
        // The nearby divider and a city header must both be present: the list has a nearby section
        // followed by sections by city.
        support.waitUntil { root.itemShowing(R.id.garage_list, nearby) != null && root.itemShowing(R.id.garage_list, "Antwerpen") != null }
        support.waitUntil { root.itemShowing(R.id.garage_list, "Q-Park Rogier") != null }
        support.waitUntil { root.itemShowing(R.id.garage_list, "Q-Park Kouter") != null && root.itemShowing(R.id.garage_list, "Gent") != null }

        // Typing "Gent" filters the list to matches: the Antwerpen garage disappears while the
        // Gent one stays.
        support.activity.requireViewById<EditText>(R.id.search_input).setText("Gent")
        support.waitUntil { root.itemShowing(R.id.garage_list, "Q-Park Meir") == null && root.itemShowing(R.id.garage_list, "Q-Park Kouter") != null }
        // While a search text is entered, the nearby section is no longer shown.
        assertNull(root.itemShowing(R.id.garage_list, nearby))
    }

    @Test
    fun withoutAnAccurateFixTheGaragesAreListedByCity() {
        // Replaces setUp's 10 m fix with a 5000 m one before the hub opens, which is too coarse
        // for a nearby section.
        standAtRogier(accuracy = 5000f)
        openHub()
        val root = support.activity.window.decorView
        support.waitUntil { root.itemShowing(R.id.garage_list, "Antwerpen") != null && root.itemShowing(R.id.garage_list, "Q-Park Kouter") != null }
        // Only the city sections appear; the nearby divider string is absent.
        assertNull(root.itemShowing(R.id.garage_list, support.activity.getString(R.string.anpr_garages_list_divider_nearby)))
    }

    @Test
    fun aGarageTappedInTheListOrOnTheMapIsFocusedOnTheMapAndShownInTheDetailSheet() {
        openHub()
        val root = support.activity.window.decorView
        support.waitUntil { root.itemShowing(R.id.garage_list, "Q-Park Kouter") != null }
        val map = root.requireViewById<GarageMap>(R.id.map_view)
        val row = root.itemShowing(R.id.garage_list, "Q-Park Kouter")!!
        // The row's description joins its parts with "  ·  " and the distance comes first; for "X
        // ·  Y" this keeps "X", which the sheet must show as well.
        val distance = row.requireViewById<TextView>(R.id.description).text.split("  ·  ").first()
        row.performClick()

        val sheet = root.requireViewById<View>(R.id.garage_detail)
        // The sheet must show the same name, address and distance as the tapped row.
        support.waitUntil { sheet.showsText("Q-Park Kouter") && sheet.showsText("Kouter 1, 9000 Gent") && sheet.showsText(distance) }
        // Without the ANPR garages feature the sheet has no garage settings.
        assertFalse(sheet.requireViewById<View>(R.id.garage_settings).isShown)
        support.waitUntil { map.selectedMarker != null }
        // The selected marker sits at the tapped garage's coordinates, to within 1e-6 degrees.
        assertEquals(51.0515, map.selectedMarker!!.position.latitude, 1e-6)
        assertEquals(3.7236, map.selectedMarker!!.position.longitude, 1e-6)
        // The camera centres exactly on the garage: the comparison uses ==, with no tolerance.
        support.waitUntil { map.googleMap!!.cameraPosition.target.let { it.latitude == 51.0515 && it.longitude == 3.7236 } }
        // The stand-in's garage is open 00:00 - 23:59 every day: the opening hours page shows it.
        support.waitUntil { sheet.showsText("00:00 - 23:59") }

        // The user moves Q-Park Meir under the map's centre (the sheet's padding keeps the camera
        // target above it) and taps its marker there.
        val meir = LatLng(51.2182, 4.4090)
        val googleMap = map.googleMap!!
        // First centres the camera target on Meir at zoom 16; because of the sheet's padding, the
        // visible centre then differs from the target.
        googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(meir, 16f))
        // The visible centre is read from the projection, so the offset between the target and
        // what the user sees can be measured.
        val centre = googleMap.projection.visibleRegion.latLngBounds.center
        // Mirrors the target across Meir: new target = 2·meir − centre. If the visible centre sits
        // 0.0008° north of the target, the target moves to 51.2174 and the visible centre lands on
        // 51.2182, Meir itself.
        googleMap.moveCamera(CameraUpdateFactory.newLatLng(LatLng(2 * meir.latitude - centre.latitude, 2 * meir.longitude - centre.longitude)))
        // The click on the map view is meant to hit the marker now at the visible centre.
        map.performClick()
        support.waitUntil { sheet.showsText("Meir 50, 2000 Antwerpen") }
        // The selection moves from Kouter to Meir, the marker the click reached.
        assertEquals(51.2182, map.selectedMarker!!.position.latitude, 1e-6)
        assertEquals(4.4090, map.selectedMarker!!.position.longitude, 1e-6)
    }

    @Test
    fun aGarageShownAgainAfterTheHubIsTurnedShowsItsOpeningHours() {
        openHub()
        // Pass 0 opens the sheet and then recreates the activity; pass 1 checks that the sheet is
        // filled again in the recreated activity.
        repeat(2) {
            // Read on each pass, because after recreate() support.activity holds a new activity
            // with a new view tree.
            val root = support.activity.window.decorView
            support.waitUntil { root.itemShowing(R.id.garage_list, "Q-Park Kouter") != null }
            root.itemShowing(R.id.garage_list, "Q-Park Kouter")!!.performClick()
            val sheet = root.requireViewById<View>(R.id.garage_detail)
            support.waitUntil { sheet.showsText("Kouter 1, 9000 Gent") && sheet.showsText("00:00 - 23:59") }
            if (it == 0) {
                // Recreation, as on a screen rotation, replaces the activity; the test then waits
                // for the hub to be restored.
                support.activity = support.main.home.recreate().get()
                support.waitUntil { support.currentDestination() == R.id.offstreetFragment }
            }
        }
    }

    @Test
    fun theGarageStatesFollowThePlatesAnprProviders() {
        // 1XYZ789 asks ANPR, and its Q-Park provider lets it into Q-Park Kouter only.
        addAnprPlate()
        // Garages come from the GarageRepository held by Koin; first throws if no garage has that
        // name.
        val kouter = runBlocking { GlobalContext.get().get<GarageRepository>().loadGarages() }.first { it.commercialName == "Q-Park Kouter" }
        val repository = GlobalContext.get().get<LicensePlatesRepository>()
        runBlocking {
            // The plate added through addAnprPlate is read back through the repository for this
            // phone.
            val plate = repository.getPhoneLicensePlates(phoneId())!!.first { it.vehicle.licensePlate == "1XYZ789" }
            // Adds to the plate the Kouter garage's provider, with each of its floor ids as an
            // enabled parking, so only garages of that provider and floors count as enabled for
            // it.
            plate.anpr.providers.add(ANPRGarageProvider(kouter.providerId!!, false, ArrayList(kouter.garageFloors.map { ANPREnabledParking(it.id) })))
            // Saves the changed plate before openHub, so the hub loads the plate's providers when
            // it builds the list.
            repository.updatePhoneLicensePlate(phoneId(), plate)
        }
        openHub()

        val root = support.activity.window.decorView
        val enabled = support.activity.getString(R.string.anpr_garage_info_garage_toggle_label_enabled)
        val disabled = support.activity.getString(R.string.anpr_garage_info_garage_toggle_label_disabled)
        // Kouter shows the enabled label, while the Meir and Rogier garages, which are outside the
        // added provider, show the disabled label.
        support.waitUntil {
            root.itemShowing(R.id.garage_list, "Q-Park Kouter")?.showsText(enabled) == true &&
                root.itemShowing(R.id.garage_list, "Q-Park Meir")?.showsText(disabled) == true &&
                root.itemShowing(R.id.garage_list, "Q-Park Rogier")?.showsText(disabled) == true
        }
    }

    @Test
    fun theDetailSheetsButtonsOpenTheGarageSettingsOfThatGarageOrOfAll() {
        // Remote config override and the ANPR garages flag are both set before the hub opens;
        // unlike the tap test, the sheet then offers garage settings.
        SharedPrefUtil.OVERRIDE_REMOTE_CONFIG.saveBoolean(support.main.context, true)
        FeatureFlag.ANPR_GARAGES.getToggle().setTestingOverride(support.main.context, true)
        addAnprPlate()
        openHub()
        val root = support.activity.window.decorView
        support.waitUntil { root.itemShowing(R.id.garage_list, "Q-Park Kouter") != null }
        root.itemShowing(R.id.garage_list, "Q-Park Kouter")!!.performClick()

        // The phone has two plates: the sheet offers this garage's settings and those of all garages.
        val sheet = root.requireViewById<View>(R.id.garage_detail)
        // With two plates on the phone, the sheet shows the button for this garage's settings as
        // well as the one for all garages.
        support.waitUntil { sheet.showsText("Kouter 1, 9000 Gent") && sheet.requireViewById<View>(R.id.btn_setup_this_garage).isShown }
        // Empties the started-activity queue, so each nextStartedActivity below returns only what
        // these clicks start.
        shadowOf(support.activity).clearNextStartedActivities()
        sheet.requireViewById<View>(R.id.btn_garage_settings).performClick()
        // nextStartedActivity takes the oldest started intent from the queue, so the next call
        // returns the intent of the second click.
        val all = shadowOf(support.activity).nextStartedActivity
        assertEquals(GarageSettingsActivity::class.java.name, all.component!!.className)
        // The "all garages" intent carries no garage extra; only the single-garage intent does.
        assertFalse(all.hasExtra("garage"))

        sheet.requireViewById<View>(R.id.btn_setup_this_garage).performClick()
        val single = shadowOf(support.activity).nextStartedActivity
        // The single-garage intent carries the garage as an AnprGarageDB parcelable under
        // "garage".
        assertEquals("Q-Park Kouter", single.getParcelableExtra("garage", AnprGarageDB::class.java)!!.commercialName)
        // Starts the settings screen with that same intent, so the screen is built from the garage
        // extra.
        val settings = support.open(GarageSettingsActivity::class.java, single).get()
        // The plate added with ANPR requested is listed on the settings screen.
        support.waitUntil { settings.window.decorView.itemShowing(R.id.recycler_view, "1XYZ789") != null }
    }

    /** The switch that follows the text [text] in the Compose content. */
    private fun switchBeside(root: View, text: String): SemanticsNode? {
        // Finds the first Compose semantics node whose Text contains the given text; nodes without
        // text count as an empty list.
        val label = support.semanticsNodes(root).firstOrNull { n ->
            n.config.getOrElse(SemanticsProperties.Text) { emptyList() }.any { it.text.contains(text) }
        } ?: return null
        // Returns null when the label has no parent, since there are then no siblings to search.
        val siblings = label.parent?.children ?: return null
        // Searches only the siblings after the label: if the label is at index 2 of 5 siblings,
        // drop(3) leaves the last two, and the first of them with a ToggleableState is the switch.
        return siblings.drop(siblings.indexOfFirst { it.id == label.id } + 1)
            .firstOrNull { SemanticsProperties.ToggleableState in it.config }
    }

    /**
     * Reads the plate's anpr_requested flag straight from the backend's plate list; first throws
     * if the plate is absent.
     */
    private fun anprRequested(plate: String): Boolean = support.get("v2/customer/customers/1000/license-plates").asJsonArray
        .map { it.asJsonObject }.first { it.get("number").asString == plate }.get("anpr_requested").asBoolean

    @Test
    fun theGarageSettingsWhatsNewAsksAnprForThePlatePickedThere() {
        val context = support.main.context
        SharedPrefUtil.OVERRIDE_REMOTE_CONFIG.saveBoolean(context, true)
        FeatureFlag.ANPR_GARAGE_SETTINGS_ONBOARDING.getToggle().setTestingOverride(context, true)
        // Marks the what's-new as unseen, so the hub shows it when it opens.
        SharedPrefUtil.WHATSNEW_GARAGE_SETTINGS.saveBoolean(context, false)
        // The hub opens with the what's-new not yet seen.
        openHub()

        val root = support.activity.window.decorView
        val title = context.getString(R.string.anpr_garage_settings_whats_new_title)
        // Waits for both the title and the plate's switch, since the switch appears only once the
        // plates have loaded.
        support.waitUntil { title in support.composeTexts(root) && switchBeside(root, "1ABC123") != null }
        // Before the toggle, the backend shows no ANPR request for this plate.
        assertFalse(anprRequested("1ABC123"))

        // Runs the switch's OnClick semantics action directly instead of a touch event.
        switchBeside(root, "1ABC123")!!.config[SemanticsActions.OnClick].action!!.invoke()
        // The toggle reaches the backend asynchronously, so the test polls until the flag turns
        // true.
        support.waitUntil { anprRequested("1ABC123") }
        // Toggling also records the what's-new as seen.
        assertTrue(SharedPrefUtil.WHATSNEW_GARAGE_SETTINGS.getBoolean(context))
    }
}
