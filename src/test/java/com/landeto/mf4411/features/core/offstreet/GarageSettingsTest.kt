/*
 * Tests the garage settings screen end to end. setUp posts plate 1XYZ789 for customer 1000 with
 * ANPR requested and allowed, then starts the app and reads the phone id. Each test opens
 * GarageSettingsActivity with the phone's ANPR plates, clicks through the plate list and saves. It
 * then polls the backend until that plate's ANPR provider list holds the expected entry. The local
 * waitUntil draws the decor view on every poll so that animated views keep moving. One test allows
 * every garage of the Q-Park provider; the other allows one garage that is passed in the intent.
 */
package com.landeto.mf4411.features.core.offstreet

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.google.android.material.checkbox.MaterialCheckBox
import com.google.gson.JsonObject
import com.landeto.mf4411.domain.PhoneLicensePlate
import com.landeto.mf4411.features.core.offstreet.garage_settings.GarageSettingsActivity
import com.landeto.mf4411.features.core.offstreet.garage_settings.list.CollapsableProviderWithGaragesView
import com.landeto.mf4411.features.main.itemShowing
import com.landeto.mf4411.features.main.showsText
import com.landeto.mf4411.features.profile.ProfileTestSupport
import kotlinx.coroutines.runBlocking
import marlon.mobilefor_4411.R
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import unnamed.GarageRepository
import unnamed.LicensePlatesRepository

/** The garage settings of the phone's ANPR plates, saved to the stand-in (PUT /v2/phone/{id}/licenseplates). */
@RunWith(AndroidJUnit4::class)
class GarageSettingsTest {

    /**
     * A new instance is made for every test in setUp and stopped in tearDown, so app and backend
     * state never carry over between tests.
     */
    private lateinit var support: ProfileTestSupport
    private lateinit var phoneId: String

    @Before
    fun setUp() {
        support = ProfileTestSupport()
        // The plate is posted before startApp, so the app's first load already has it with ANPR
        // requested; anprPlates later keeps only plates with that flag.
        support.main.post("v2/phone/licenseplates", mapOf("customer_number" to "1000", "vehicle[license_plate]" to "1XYZ789",
            "vehicle[country]" to "BE", "name" to "Van", "anpr[requested]" to "true", "anpr[allowed]" to "true"))
        support.activity = support.main.startApp()
        support.shown += support.activity
        // The id of customer 1000's current phone keys both the repository read and the
        // licenseplates URL that the assertions poll.
        phoneId = support.get("v2/customer/customers/1000/phones/me").asJsonObject.get("id").asString
    }

    @After
    fun tearDown() = support.stop()

    /** The phone's ANPR plates, as the app reads them. */
    private fun anprPlates(): ArrayList<PhoneLicensePlate> = runBlocking {
        // The read goes through the app's own Koin-registered repository, so the list matches what
        // the screen gets; the !! fails the test on a null result, and the filter keeps only
        // plates whose anpr.requested is true.
        ArrayList(GlobalContext.get().get<LicensePlatesRepository>().getPhoneLicensePlates(phoneId)!!.filter { it.anpr.requested })
    }

    /** The stand-in's ANPR providers of plate [plate]. */
    private fun providers(plate: String) = support.get("v2/phone/$phoneId/licenseplates").asJsonArray.map { it.asJsonObject }
        .first { it.getAsJsonObject("vehicle").get("license_plate").asString == plate }.getAsJsonObject("anpr").getAsJsonArray("providers")

    /** Waits as the main looper runs, drawing the screen (the save button's animation moves only when drawn). */
    private fun waitUntil(screen: View, done: () -> Boolean) = support.waitUntil {
        // Drawing is skipped until the view has a width, because Bitmap.createBitmap throws on a
        // zero size before the first layout pass.
        if (screen.width > 0) screen.draw(Canvas(Bitmap.createBitmap(screen.width, screen.height, Bitmap.Config.ARGB_8888)))
        // The condition is checked after the draw, so it sees whatever that frame moved forward.
        done()
    }

    @Test
    fun aPlatesGaragesOfAProviderAreAllowedAndSaved() {
        // The intent carries only plates and no garage, so the screen lists providers with their
        // garages; get() returns the created activity.
        val settings = support.open(GarageSettingsActivity::class.java, GarageSettingsActivity.createIntent(support.main.context, anprPlates())).get()
        val root = settings.window.decorView
        // Rows appear only after the plates load asynchronously, so the row is polled for before
        // it is clicked.
        waitUntil(root) { root.itemShowing(R.id.recycler_view, "1XYZ789") != null }
        root.itemShowing(R.id.recycler_view, "1XYZ789")!!.performClick()

        // The "all garages" toggle of the Q-Park provider (Trupark is listed too).
        val all = settings.getString(R.string.garages_settings_provider_toggle_all)
        // This is a depth-first search. A CollapsableProviderWithGaragesView that does not show
        // Q-Park yields null and its children are not searched, so only the Q-Park provider view
        // is returned.
        fun qpark(view: View): View? = when {
            view is CollapsableProviderWithGaragesView -> view.takeIf { it.showsText("Q-Park") }
            view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { qpark(view.getChildAt(it)) }
            else -> null
        }
        waitUntil(root) { qpark(root)?.let { textView(it, all) } != null }
        // The checkbox is looked up in the parent of the all-garages label, so it is Q-Park's
        // toggle and not Trupark's.
        val checkAll = (textView(qpark(root)!!, all)!!.parent as View).requireViewById<MaterialCheckBox>(R.id.check_box)
        checkAll.performClick()
        settings.requireViewById<View>(R.id.save_button).performClick()

        // A size of one means only Q-Park was stored for the plate, with no Trupark entry next to
        // it.
        waitUntil(root) { providers("1XYZ789").size() == 1 }
        val provider = providers("1XYZ789")[0] as JsonObject
        assert(provider.get("name").asString == "qpark" && provider.get("all_parkings_allowed").asBoolean)
    }

    @Test
    fun oneGarageIsAllowedForAPlate() {
        // The garage object comes from the app's repository, as the hub would pass it; first
        // throws if Q-Park Kouter is not among the loaded garages.
        val garage = runBlocking { GlobalContext.get().get<GarageRepository>().loadGarages() }.first { it.commercialName == "Q-Park Kouter" }
        // With a garage in the intent, each plate row carries a single sw_garage switch for that
        // garage instead of provider lists.
        val settings = support.open(GarageSettingsActivity::class.java,
            GarageSettingsActivity.createIntent(support.main.context, anprPlates(), garage)).get()
        val root = settings.window.decorView
        waitUntil(root) { root.itemShowing(R.id.recycler_view, "1XYZ789") != null }
        root.itemShowing(R.id.recycler_view, "1XYZ789")!!.requireViewById<SwitchCompat>(R.id.sw_garage).performClick()
        // In this single-garage mode, the save is triggered through button_container.
        settings.requireViewById<View>(R.id.button_container).performClick()

        waitUntil(root) { providers("1XYZ789").size() == 1 }
        val provider = providers("1XYZ789")[0] as JsonObject
        // all_parkings_allowed being false, together with enabled_parkings holding exactly QK-01,
        // shows that only the chosen garage was stored, not the whole provider.
        assert(provider.get("name").asString == "qpark" && !provider.get("all_parkings_allowed").asBoolean)
        assert(provider.getAsJsonArray("enabled_parkings").map { it.asJsonObject.get("id").asString } == listOf("QK-01"))
    }

    /** The TextView under [root] that shows [text]. */
    private fun textView(root: View, text: String): TextView? = when (root) {
        is TextView -> root.takeIf { it.text.toString() == text }
        is ViewGroup -> (0 until root.childCount).firstNotNullOfOrNull { textView(root.getChildAt(it), text) }
        else -> null
    }
}
