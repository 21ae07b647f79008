/*
 * Drives the Compose vehicle screens from the account tab with the license-plate screens flag
 * forced on. The tests add a plate with a name and a country, and rename and then delete the
 * seeded one. Each helper finds an element by its exact text, climbs to the nearest ancestor
 * offering the wanted semantics action, and invokes OnClick or SetText. Each call sits in
 * support.waitUntil, so it retries until the screen is ready. texts collects every shown and
 * editable text, and plates reads the customer's plates back from the backend to check what was
 * saved.
 */
package com.landeto.mf4411.features.licenseplates

import android.app.Activity
import android.view.View
import android.widget.EditText
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.text.AnnotatedString
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.landeto.mf4411.features.profile.ProfileTestSupport
import com.landeto.mf4411.features.search.countrypicker.CountryPickerActivity
import com.landeto.mf4411.utils.preferences.SharedPrefUtil
import marlon.mobilefor_4411.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import unnamed.FeatureFlag

/** The new vehicle screens (feature flag on): the account tab's vehicles list, a plate added there. */
@RunWith(AndroidJUnit4::class)
class LicensePlatesTest {

    private lateinit var support: ProfileTestSupport

    @Before
    fun setUp() {
        support = ProfileTestSupport()
        // Switched on as the test settings' feature-flag screen does.
        SharedPrefUtil.OVERRIDE_REMOTE_CONFIG.saveBoolean(support.main.context, true)
        FeatureFlag.TOLLING_LICENSEPLATE_SCREENS_REFACTOR.getToggle().setTestingOverride(support.main.context, true)
    }

    @After
    fun tearDown() = support.stop()

    private fun string(id: Int) = support.main.context.getString(id)

    /**
     * Editable text is included, so a field's typed value counts as shown and not only its label.
     */
    private fun texts(): List<String> = support.semanticsNodes(support.activity.window.decorView)
        .flatMap { n ->
            n.config.getOrElse(SemanticsProperties.Text) { emptyList() }.map { it.text } +
                listOfNotNull(n.config.getOrElseNullable(SemanticsProperties.EditableText) { null }?.text)
        }

    /** The nearest element around the text [text] that takes [action]. */
    private fun around(text: String, root: View, hasAction: (SemanticsNode) -> Boolean): SemanticsNode? {
        var node = support.semanticsNodes(root).firstOrNull { n ->
            n.config.getOrElse(SemanticsProperties.Text) { emptyList() }.any { it.text == text }
        }
        // The loop climbs from the text node to the first ancestor that hasAction accepts, and
        // gives null if there is none.
        while (node != null && !hasAction(node)) node = node.parent
        return node
    }

    /**
     * OnClick is invoked on the element around the text. The result is false when there is no such
     * element, so waitUntil retries.
     */
    private fun click(text: String, root: View = support.activity.window.decorView): Boolean =
        around(text, root) { SemanticsActions.OnClick in it.config }
            ?.config?.get(SemanticsActions.OnClick)?.action?.invoke() ?: false

    /**
     * The label text must sit inside the node that has SetText, like a field's placeholder, and
     * the field's content is replaced with value.
     */
    private fun type(label: String, value: String): Boolean =
        around(label, support.activity.window.decorView) { SemanticsActions.SetText in it.config }
            ?.config?.get(SemanticsActions.SetText)?.action?.invoke(AnnotatedString(value)) ?: false

    /**
     * A JSON null name becomes null in the map, and if a number appears twice, the later entry
     * wins.
     */
    private fun plates(): Map<String, String?> = support.get("v2/customer/customers/1000/license-plates").asJsonArray
        .associate { it.asJsonObject.get("number").asString to it.asJsonObject.get("name").let { n -> if (n.isJsonNull) null else n.asString } }

    @Test
    fun aPlateIsAddedFromTheVehiclesOverview() {
        val main = support.openAccountTab()
        // The tap opens the overview once the account's customer is known.
        support.waitUntil {
            // Each poll clicks the button again and then checks whether the destination has
            // changed.
            support.view<View>(R.id.vehiclesButton).performClick()
            support.currentDestination() == R.id.licensePlatesFragment
        }
        support.waitUntil { "1ABC123" in texts() }

        support.waitUntil { click(string(R.string.add_vehicle)) }
        val plateLabel = string(R.string.add_vehicle_license_plate_placeholder)
        // Typing looks up the field by its placeholder label, which stays findable while the form
        // is open.
        support.waitUntil { type(plateLabel, "AB12") }
        support.waitUntil { type(string(R.string.add_vehicle_car_name_placeholder), "Van") }

        // The country comes from the app's country picker.
        support.waitUntil { click(string(R.string.offstreet_license_plate_country_selector)) }
        // The country is picked through support.pickCountry with the text Belg.
        support.pickCountry(main, "Belg")

        // With garages (ANPR) on, a Belgian plate that does not look like one gets the app's warning.
        support.waitUntil { click(string(R.string.licenseplate_detail_screen_offstreet_action_title)) }
        val warning = string(R.string.add_vehicle_custom_number_plate_warning)
        support.waitUntil { warning in texts() }
        // The typed plate replaces AB12, and once the plate matches a Belgian plate the warning
        // goes away.
        support.waitUntil { type(plateLabel, "2XYZ789") }
        support.waitUntil { warning !in texts() }

        support.waitUntil { click(string(R.string.save)) }
        // The form has closed when its plate label is gone and the new plate is listed.
        support.waitUntil { "2XYZ789" in texts() && plateLabel !in texts() }
        assertEquals("Van", plates()["2XYZ789"])
        // Saving leaves the main activity running.
        assertFalse(main.isFinishing)
    }

    /**
     * Follows the same opening steps as the first test and ends with the seeded plate 1ABC123
     * listed.
     */
    private fun openOverview() {
        support.openAccountTab()
        support.waitUntil {
            support.view<View>(R.id.vehiclesButton).performClick()
            support.currentDestination() == R.id.licensePlatesFragment
        }
        support.waitUntil { "1ABC123" in texts() }
    }

    @Test
    fun aPlateIsRenamedAndThenDeleted() {
        openOverview()
        val plateLabel = string(R.string.add_vehicle_license_plate_placeholder)
        val nameLabel = string(R.string.add_vehicle_car_name_placeholder)

        // A tap on the plate opens it with its stored name; the new name is saved.
        support.waitUntil { click("1ABC123") }
        // The stored name My car shows once the plate's detail has loaded.
        support.waitUntil { "My car" in texts() }
        support.waitUntil { type(nameLabel, "Work car") }
        support.waitUntil { click(string(R.string.save)) }
        support.waitUntil { plateLabel !in texts() && "1ABC123" in texts() }
        assertEquals("Work car", plates()["1ABC123"])

        // Opened again once the overview has reloaded (half a second after a save, then the stand-in's
        // answer, which takes real time), the plate is deleted after the app's confirmation.
        repeat(60) { support.waitUntil { true }; Thread.sleep(20) }
        // The pause just above is 60 polls with 20 ms of real sleep each, about 1.2 s, which is
        // longer than the half-second reload.
        support.waitUntil { click("1ABC123") }
        support.waitUntil { "Work car" in texts() }
        support.waitUntil { click(string(R.string.general_delete)) }
        support.waitUntil {
            // (the confirmation is a dialog window of its own, laid out here as the screen is)
            val root = ShadowDialog.getLatestDialog()?.window?.decorView
            // AT_MOST lets the dialog take its own size up to the screen's, and it is then laid
            // out at the size it measured.
            root?.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST))
            root?.layout(0, 0, root.measuredWidth, root.measuredHeight)
            // The confirm button is searched only within the dialog's root and not in the
            // activity's window.
            root != null && click(string(R.string.license_plates_delete_confirmation_delete), root)
        }
        support.waitUntil { plateLabel !in texts() && "1ABC123" !in texts() }
        // An empty plate list from the backend confirms the delete.
        assertTrue(plates().isEmpty())
    }
}
