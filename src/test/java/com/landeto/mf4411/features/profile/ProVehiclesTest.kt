/*
 * Robolectric tests for the pro menu's vehicle list and the form that adds or edits a vehicle,
 * checked against the backend's stored license plates. setUp creates a pro customer with an
 * administrator and one driver phone, then posts a single company plate assigned to that driver,
 * so every test starts with exactly one listed vehicle. The tests move through the screens with
 * ProfileTestSupport: the list, the form, the country picker activity and the phone picker. They
 * then read the results back over HTTP or from the form's warning view.
 */
package com.landeto.mf4411.features.profile

import android.app.Activity
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import androidx.test.ext.junit.runners.AndroidJUnit4
import backend.BackendServer
import com.google.android.material.textfield.TextInputLayout
import com.landeto.mf4411.features.search.countrypicker.CountryPickerActivity
import marlon.mobilefor_4411.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

/** The pro account's vehicles, from the pro menu: listed, renamed, and the custom-plate warning while typing. */
@RunWith(AndroidJUnit4::class)
class ProVehiclesTest {

    private lateinit var support: ProfileTestSupport
    private lateinit var pro: String

    @Before
    fun setUp() {
        support = ProfileTestSupport()
        // Same pro account as in the phone tests; the driver's number is then given the plate
        // posted below.
        pro = support.main.backend.addProCustomer(BackendServer.SEED_PHONE, "Acme", "+32470111111", "Driver Dave")
        // A company car of the pro account, added from another device.
        support.main.post("v2/customer/customers/$pro/license-plates",
            mapOf("licenseplate" to "1PRO123", "country" to "BE", "name" to "Company car", "phone" to "+32470111111"))
    }

    @After
    fun tearDown() = support.stop()

    /**
     * Maps each plate number to its name, turning a JSON null name into Kotlin null.
     */
    private fun names(): Map<String, String?> = support.get("v2/customer/customers/$pro/license-plates").asJsonArray
        .associate { it.asJsonObject.get("number").asString to it.asJsonObject.get("name").let { n -> if (n.isJsonNull) null else n.asString } }

    /**
     * Form inputs are TextInputLayouts, so the test types into the EditText each one wraps; the !!
     * fails the test if a layout has none.
     */
    private fun field(id: Int): EditText = support.view<TextInputLayout>(id).editText!!

    /** Opens the pro menu's vehicles list, as the administrator reaches it from the account tab. */
    private fun openProVehicles(): RecyclerView {
        support.openProMenu()
        support.clickAndWait(R.id.vehiclesButton, R.id.proLicensePlatesListFragment)
        return support.view(R.id.recyclerView)
    }

    @Test
    fun aProVehicleIsListedAndRenamed() {
        // A var, because the list's view is replaced after the form returns and is looked up again
        // below.
        var plates = openProVehicles()
        support.waitUntil { support.showsText(plates, "1PRO123") }

        // The account holds only the plate from setUp, so the first row is that plate.
        plates.getChildAt(0).performClick()
        support.waitUntil { support.shows(R.id.proAddLicensePlateFragment) }
        // The form fills in asynchronously; typing the new name before the plate shows could get
        // overwritten by the loaded values.
        support.waitUntil { field(R.id.licensePlateTextInputView).text.toString() == "1PRO123" }
        field(R.id.licensePlateNameTextInputView).setText("Pool car")
        support.view<View>(R.id.saveButton).performClick()
        support.waitUntil { support.shows(R.id.proLicensePlatesListFragment) }
        // A whole-map comparison, so it also proves that renaming did not add a second plate.
        assertEquals(mapOf("1PRO123" to "Pool car"), names())

        // The list fragment shown after saving has a new view, so the old reference would no
        // longer update.
        plates = support.view(R.id.recyclerView)
        support.waitUntil { support.showsText(plates, "Pool car") }
    }

    @Test
    fun aNonStandardBelgianPlateWithAnprShowsTheCustomPlateWarning() {
        val plates = openProVehicles()
        support.waitUntil { support.showsText(plates, "1PRO123") }
        support.clickAndWait(R.id.addVehicleButton, R.id.proAddLicensePlateFragment)

        // Belgium from the country picker.
        support.view<View>(R.id.countryPicker).performClick()
        // The click started the picker activity; pickCountry takes that intent, picks the single
        // matching country and delivers the result back to the form.
        support.pickCountry(support.activity, "Belg")

        // ANPR on, confirmed in the app's dialog.
        support.view<View>(R.id.enableAnprSwitch).performClick()
        // The default button is the positive one, which accepts turning ANPR on.
        support.clickDialogButton()
        val warning = support.view<View>(R.id.customLicensePlatesWarningTv)

        // This plate lacks the digit, letters, digits shape of the seeded plate, so the warning is
        // expected to appear.
        field(R.id.licensePlateTextInputView).setText("AB1234")
        support.waitUntil { warning.visibility == View.VISIBLE }

        // A plate with the same shape as the seeded one hides the warning again, showing that the
        // check follows the typed text.
        field(R.id.licensePlateTextInputView).setText("1ABC234")
        support.waitUntil { warning.visibility == View.GONE }
        // GONE also means isShown is false, which confirms the warning is hidden.
        assertFalse(warning.isShown)
    }

    @Test
    fun aProVehicleIsAddedWithItsCountryAndThePickedPhone() {
        val plates = openProVehicles()
        support.waitUntil { support.showsText(plates, "1PRO123") }
        support.clickAndWait(R.id.addVehicleButton, R.id.proAddLicensePlateFragment)

        // The country first, then the phone from the pro account's phones.
        support.view<View>(R.id.countryPicker).performClick()
        support.pickCountry(support.activity, "Belg")
        field(R.id.licensePlateTextInputView).setText("2PRO456")
        // The phone picker reuses the phones list screen of the pro menu.
        support.clickAndWait(R.id.phonePicker, R.id.phonesFragment)
        val phones = support.view<RecyclerView>(R.id.recyclerView)
        support.waitUntil { support.showsText(phones, "Driver Dave") }
        (0 until phones.childCount).map { phones.getChildAt(it) }.first { support.showsText(it, "Driver Dave") }.performClick()
        // Picking a phone returns to the same form, with the country and plate typed earlier still
        // in place.
        support.waitUntil { support.shows(R.id.proAddLicensePlateFragment) }

        support.view<View>(R.id.saveButton).performClick()
        support.waitUntil { support.shows(R.id.proLicensePlatesListFragment) }
        // The new plate is found by its number; first throws, failing the test, if the save did
        // not store it.
        val added = support.get("v2/customer/customers/$pro/license-plates").asJsonArray
            .map { it.asJsonObject }.first { it.get("number").asString == "2PRO456" }
        assertEquals("BE", added.get("country").asString)
        assertEquals("+32470111111", added.get("phone").asString)
    }
}
