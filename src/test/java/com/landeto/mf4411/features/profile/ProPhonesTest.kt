/*
 * Robolectric tests that drive the pro menu's phone screens through ProfileTestSupport, then read
 * the backend's stored phones over HTTP as another device would. Before each test, setUp registers
 * a pro customer whose administrator is the seed phone and adds one driver phone, so the account
 * starts with exactly two phones. Screens are opened with clickAndWait and checked with waitUntil
 * polls, because navigation and network replies arrive asynchronously. tearDown stops the support,
 * so each test gets a new app and a new backend.
 */
package com.landeto.mf4411.features.profile

import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import androidx.test.ext.junit.runners.AndroidJUnit4
import backend.BackendServer
import com.google.android.material.textfield.TextInputLayout
import marlon.mobilefor_4411.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith

/** A pro customer's administrator manages the phones of the account, from the pro menu. */
@RunWith(AndroidJUnit4::class)
class ProPhonesTest {

    /**
     * Rebuilt in setUp for every test; it owns the app, the backend and the activities that get
     * laid out during waits.
     */
    private lateinit var support: ProfileTestSupport
    /**
     * The pro customer's id returned by addProCustomer, used in every backend path below.
     */
    private lateinit var pro: String

    @Before
    fun setUp() {
        support = ProfileTestSupport()
        pro = support.main.backend.addProCustomer(BackendServer.SEED_PHONE, "Acme", "+32470111111", "Driver Dave")
    }

    @After
    fun tearDown() = support.stop()

    /**
     * Maps each phone's msisdn to its name; a JSON null name becomes Kotlin null, because asString
     * would throw on it; if an msisdn came back twice, associate would keep the last entry.
     */
    private fun phones(): Map<String, String?> = support.get("v2/customer/customers/$pro/phones").asJsonArray
        .associate { it.asJsonObject.get("msisdn").asString to it.asJsonObject.get("name").let { n -> if (n.isJsonNull) null else n.asString } }

    /** Opens the phones screen of the pro menu. */
    private fun openPhones(): View {
        support.openProMenu()
        // clickAndWait returns only once shows() has seen the fragment with its view, so
        // requireView below cannot fail for want of a view.
        support.clickAndWait(R.id.phonesButton, R.id.phonesFragment)
        return support.shownFragment()!!.requireView()
    }

    @Test
    fun thePhonesOfTheProAccountAreListedAndSearched() {
        val root = openPhones()
        // Both phones must be listed first, so the later absence of the administrator's phone
        // comes from the filter and not from a list that has not loaded yet.
        support.waitUntil { support.showsText(root, "Driver Dave") && support.showsText(root, "My phone") }

        // The search text is part of the driver's number, which ends in 111; the list is then
        // expected to keep that phone and drop the administrator's own.
        support.view<EditText>(R.id.searchInput).setText("111")
        support.waitUntil { support.showsText(root, "Driver Dave") && !support.showsText(root, "My phone") }
    }

    @Test
    fun aPhoneIsAddedToTheProAccountAndRemoved() {
        openPhones()
        support.clickAndWait(R.id.addPhoneButton, R.id.addPhoneFragment)
        // With the number empty, the error is set on the layout when the button is clicked, so it
        // is read without waiting.
        support.view<View>(R.id.saveButton).performClick()
        assertEquals(support.activity.getString(R.string.error_cant_be_empty),
            support.view<TextInputLayout>(R.id.msisdnInputLayout).error?.toString())

        // A malformed number gets the app's phone-number message and is not stored.
        support.view<EditText>(R.id.msisdnInput).setText("04x7-12")
        support.view<View>(R.id.saveButton).performClick()
        assertEquals(support.activity.getString(R.string.error_format_field, support.activity.getString(R.string.phone_number)),
            support.view<TextInputLayout>(R.id.msisdnInputLayout).error?.toString())
        // Staying on the add screen shows the malformed number was neither saved nor navigated
        // away from.
        assertTrue(support.shows(R.id.addPhoneFragment))

        support.view<EditText>(R.id.msisdnInput).setText("+32470222222")
        support.view<EditText>(R.id.nameInput).setText("Eve")
        support.view<View>(R.id.saveButton).performClick()
        // A valid save leads to the new phone's detail; by then the backend holds the number with
        // its name.
        support.waitUntil { support.shows(R.id.phoneDetailFragment) }
        assertEquals("Eve", phones()["+32470222222"])

        // Deleted, the phone's detail gives way to the list without it.
        support.view<View>(R.id.deleteButton).performClick()
        support.clickDialogButton(DialogInterface.BUTTON_POSITIVE)
        support.waitUntil { support.shows(R.id.phonesFragment) }
        // Only the two phones from setUp remain after the deletion.
        assertEquals(setOf(BackendServer.SEED_PHONE, "+32470111111"), phones().keys)
        // Waiting for the driver's row before checking that the deleted phone is absent keeps an
        // empty, still-loading list from passing the negative check.
        support.waitUntil { support.showsText(support.view(R.id.recyclerView), "Driver Dave") }
        assertFalse(support.showsText(support.view(R.id.recyclerView), "Eve"))
    }

    @Test
    fun aPhoneEditedFromItsDetailIsListedWithTheChange() {
        val phones = openPhones().requireViewById<RecyclerView>(R.id.recyclerView)
        // The driver's row is picked by its text rather than by position, since the test does not
        // fix the order of the rows.
        support.waitUntil { support.showsText(phones, "Driver Dave") }
        (0 until phones.childCount).map { phones.getChildAt(it) }.first { support.showsText(it, "Driver Dave") }.performClick()
        support.waitUntil { support.shows(R.id.phoneDetailFragment) }
        // The services of the phone show once loaded.
        support.waitUntil { support.view<View>(R.id.phoneDetailServicesLinearLayout).isShown }

        // Edit opens the same form used for adding, this time filled with the phone's current
        // values.
        support.clickAndWait(R.id.editButton, R.id.addPhoneFragment)
        support.view<EditText>(R.id.nameInput).setText("Driver Dan")
        support.view<View>(R.id.saveButton).performClick()
        // Both conditions are needed: the navigation back to the detail and the detail's refreshed
        // name.
        support.waitUntil { support.shows(R.id.phoneDetailFragment) && support.showsText(support.view(R.id.nameTextView), "Driver Dan") }
        // The driver phone is looked up by its msisdn from setUp.
        assertEquals("Driver Dan", phones()["+32470111111"])

        // Back leaves the detail for the list, which shows the change.
        support.activity.onBackPressedDispatcher.onBackPressed()
        // The list is looked up again after going back, because returning to the list shows a new
        // fragment view.
        support.waitUntil { support.shows(R.id.phonesFragment) }
        support.waitUntil { support.showsText(support.view(R.id.recyclerView), "Driver Dan") }
    }

    @Test
    fun thePaymentsButtonOpensTheProPortalSignedIn() {
        support.openProMenu()
        support.view<View>(R.id.paymentButton).performClick()
        // peekNextStartedActivity leaves the intent queued, so polling does not consume it;
        // nextStartedActivity on the next line takes it.
        support.waitUntil { shadowOf(support.activity).peekNextStartedActivity()?.action == Intent.ACTION_VIEW }
        val url = shadowOf(support.activity).nextStartedActivity.dataString!!
        // Passing the url as the assertion message prints it on failure; the link must carry a
        // token query and end with this pro customer's id.
        assertTrue(url, url.startsWith("https://account.portal.example/en/pro/payments?token=") && url.endsWith("customer=$pro"))
    }
}
