/*
 * Exercises the account tab's vehicle screens through ProfileTestSupport, opening each activity
 * from the intent the one before it started. The first test adds a plate, renames it and deletes
 * it through the UI. After each step it reads customer 1000's plates straight from the backend, so
 * what is asserted is what was stored, not what the list shows. The second test first switches
 * that customer to the telco payment method on the backend. It then switches ANPR on for a new
 * plate and expects a sheet whose button starts MainActivity, also after the edit screen is
 * recreated.
 */
package com.landeto.mf4411.features.profile

import android.app.Activity
import android.content.DialogInterface
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.google.android.material.textfield.TextInputLayout
import com.landeto.mf4411.features.profile.licenseplates.EasyEditLicensePlateActivity
import com.landeto.mf4411.features.profile.licenseplates.EasyLicensePlateListActivity
import com.landeto.mf4411.features.main.MainActivity
import com.landeto.mf4411.features.search.countrypicker.CountryPickerActivity
import marlon.mobilefor_4411.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

/** The account tab's vehicles: a plate added, renamed and deleted, as the stand-in then holds them. */
@RunWith(AndroidJUnit4::class)
class VehiclesTest {

    /**
     * Created fresh in setUp for every test and stopped in tearDown.
     */
    private lateinit var support: ProfileTestSupport

    @Before
    fun setUp() {
        support = ProfileTestSupport()
    }

    @After
    fun tearDown() = support.stop()

    /**
     * Maps each plate number on the backend to its name, with a JSON null name turned into Kotlin
     * null. For example, [{"number":"1ABC123","name":null}] gives {1ABC123=null}. associate keeps
     * the last entry if a number repeats.
     */
    private fun plates(): Map<String, String?> = support.get("v2/customer/customers/1000/license-plates").asJsonArray
        .associate { it.asJsonObject.get("number").asString to it.asJsonObject.get("name").let { n -> if (n.isJsonNull) null else n.asString } }

    /**
     * The id names a TextInputLayout, and the text goes into the EditText inside it. The !! throws
     * if the layout holds none.
     */
    private fun field(activity: Activity, id: Int): EditText = activity.requireViewById<TextInputLayout>(id).editText!!

    @Test
    fun aVehicleIsAddedRenamedAndDeleted() {
        val main = support.openAccountTab()
        support.view<View>(R.id.vehiclesButton).performClick()
        // The controller is kept so the list can be paused and resumed later, which makes it
        // reload.
        val listScreen = support.open(EasyLicensePlateListActivity::class.java, shadowOf(main).nextStartedActivity)
        val list = listScreen.get()
        val plates = list.requireViewById<RecyclerView>(R.id.recyclerView)
        // The plate already on the backend must be listed before anything is added, which shows
        // the list has loaded.
        support.waitUntil { support.showsText(plates, "1ABC123") }

        // Add: plate, name, country from the picker, save.
        list.requireViewById<View>(R.id.addNewLicensePlateButton).performClick()
        // A var, because three edit screens are opened in turn below.
        var edit = support.open(EasyEditLicensePlateActivity::class.java, shadowOf(list).nextStartedActivity).get()
        // The ANPR box opens its description when its header is tapped.
        val anprInfo = edit.requireViewById<View>(R.id.anprCollapsableInfoView)
        anprInfo.requireViewById<View>(R.id.header).performClick()
        assertEquals(View.VISIBLE, anprInfo.requireViewById<View>(R.id.description_text).visibility)
        // Typed in lower case, but expected as 2XYZ789 on the backend and in the list, so it ends
        // up upper-cased.
        field(edit, R.id.licensePlateTextInputView).setText("2xyz789")
        field(edit, R.id.licensePlateNameTextInputView).setText("Van")
        edit.requireViewById<View>(R.id.countryPicker).performClick()
        support.pickCountry(edit, "Belg")
        edit.requireViewById<View>(R.id.saveButton).performClick()
        // Each screen is captured in a val, so the wait checks that screen even after edit is
        // reassigned. A lambda reading the var would see whatever edit holds when it runs.
        val added = edit
        support.waitUntil { added.isFinishing }
        assertEquals("Van", plates()["2XYZ789"])

        // Rename: back on the list (it reloads when shown again), tapping the new plate opens it for editing.
        listScreen.pause().resume()
        support.waitUntil { support.showsText(plates, "2XYZ789") }
        // first() throws if no row shows the plate, which the wait above already rules out.
        val row = (0 until plates.childCount).map { plates.getChildAt(it) }.first { support.showsText(it, "2XYZ789") }
        row.performClick()
        // Kept, because the same intent opens the plate again below for deletion.
        val editIntent = shadowOf(list).nextStartedActivity
        edit = support.open(EasyEditLicensePlateActivity::class.java, editIntent).get()
        field(edit, R.id.licensePlateNameTextInputView).setText("Work van")
        edit.requireViewById<View>(R.id.saveButton).performClick()
        val renamed = edit
        support.waitUntil { renamed.isFinishing }
        // The key is still 2XYZ789, so the rename changed the existing plate rather than adding
        // one.
        assertEquals("Work van", plates()["2XYZ789"])

        // Delete, after the app's confirmation.
        edit = support.open(EasyEditLicensePlateActivity::class.java, editIntent).get()
        edit.requireViewById<View>(R.id.deleteButton).performClick()
        // The deletion goes ahead only once the app's confirmation is accepted.
        support.clickDialogButton(DialogInterface.BUTTON_POSITIVE)
        val deleted = edit
        support.waitUntil { deleted.isFinishing }
        // Only the plate that was there before the test remains.
        assertEquals(setOf("1ABC123"), plates().keys)
    }

    @Test
    fun aPhoneBillPayerAskingForAnprIsSentToThePaymentMethodsEvenAfterTheScreenIsRecreated() {
        // Makes customer 1000 pay by phone bill on the backend before the app loads the account
        // tab.
        support.main.post("v2/customer/customers/1000/payment-method", mapOf("payment_method" to "telco"))
        val main = support.openAccountTab()
        support.view<View>(R.id.vehiclesButton).performClick()
        val list = support.open(EasyLicensePlateListActivity::class.java, shadowOf(main).nextStartedActivity).get()
        list.requireViewById<View>(R.id.addNewLicensePlateButton).performClick()
        val editScreen = support.open(EasyEditLicensePlateActivity::class.java, shadowOf(list).nextStartedActivity)
        // With that payment method, switching ANPR on brings up a sheet instead.
        editScreen.get().requireViewById<View>(R.id.enableAnprSwitch).performClick()
        val title = main.getString(R.string.offstreet_license_plate_telco_error_title)
        // The sheet is recognised by its title in the most recent dialog, polled until it appears.
        support.waitUntil { support.latestDialog()?.findViewById<TextView>(R.id.tv_cta_title)?.text == title }

        // Turned, the screen shows the same sheet, and its button still opens the payment methods.
        val edit = editScreen.recreate().get()
        support.waitUntil { support.latestDialog()?.findViewById<TextView>(R.id.tv_cta_title)?.text == title }
        support.latestDialog()!!.requireViewById<View>(R.id.btn_cta_primary).performClick()
        // Waits for the start to be recorded; peek leaves the intent in place for the next line to
        // take.
        support.waitUntil { shadowOf(edit).peekNextStartedActivity() != null }
        assertEquals(MainActivity::class.java.name, shadowOf(edit).nextStartedActivity.component?.className)
    }
}
