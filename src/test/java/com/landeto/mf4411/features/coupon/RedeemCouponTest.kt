/*
 * Drives the Compose coupon screen, reached from the account tab, through validating and
 * activating gift cards and vouchers. The helpers walk the view tree down to each Compose root and
 * flatten its unmerged semantics tree. They then read texts or invoke the OnClick and SetText
 * actions directly instead of touching views. validate types a code and presses validate.
 * activateForTheSeededCar goes through the vehicle-picker activity by hand and delivers its result
 * back to the main activity. Outcomes are checked against toasts and against the backend reached
 * through ProfileTestSupport.
 */
package com.landeto.mf4411.features.coupon

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.text.AnnotatedString
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.landeto.mf4411.features.main.itemShowing
import com.landeto.mf4411.features.profile.ProfileTestSupport
import com.landeto.mf4411.features.profile.licenseplates.EasyLicensePlateListActivity
import marlon.mobilefor_4411.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowActivity
import org.robolectric.shadows.ShadowToast
import unnamed.PriceFormatter

/** Redeem a gift card from the account tab's gift-card button. */
@RunWith(AndroidJUnit4::class)
class RedeemCouponTest {

    /**
     * A new support object is made for each test, and its activity's window is the one that every
     * screen() call inspects.
     */
    private lateinit var support: ProfileTestSupport

    @Before
    fun setUp() {
        support = ProfileTestSupport()
    }

    @After
    fun tearDown() = support.stop()

    /**
     * Compose content is hosted by a view that implements ViewRootForTest. Plain ViewGroups are
     * searched recursively to reach every such host, and any other view adds nothing.
     */
    private fun nodes(root: View): List<SemanticsNode> = when (root) {
        is ViewRootForTest -> all(root.semanticsOwner.unmergedRootSemanticsNode)
        is ViewGroup -> (0 until root.childCount).flatMap { nodes(root.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * The tree is flattened depth-first with each parent before its children, so firstOrNull in
     * the callers picks the earliest match in that order.
     */
    private fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { all(it) }

    /**
     * A node may carry several pieces of text. They are joined with ", ", and a node without any
     * text gives an empty string.
     */
    private fun text(node: SemanticsNode) = node.config.getOrElse(SemanticsProperties.Text) { emptyList() }.joinToString { it.text }

    private fun screen() = nodes(support.activity.window.decorView)

    /** Clicks the enabled Compose element showing [text]; false while there is none. */
    private fun click(text: String): Boolean {
        // The match is on the exact joined text, so a node holding more than this text does not
        // count.
        var node: SemanticsNode? = screen().firstOrNull { text(it) == text } ?: return false
        // A text node is usually not clickable itself, so the loop climbs parents until one has
        // OnClick, such as the button around a label.
        while (node != null && SemanticsActions.OnClick !in node.config) node = node.parent
        // A disabled element counts as not there yet, so waitUntil keeps polling until the element
        // is enabled.
        if (node == null || SemanticsProperties.Disabled in node.config) return false
        node.config[SemanticsActions.OnClick].action?.invoke()
        return true
    }

    /** Opens the coupon screen from the account tab, types [code] and validates it. */
    private fun validate(code: String) {
        support.openAccountTab()
        support.clickAndWait(R.id.giftCardButton, R.id.redeemableCouponFragment)
        // The first node with a SetText action is the code field, and its presence means the
        // Compose screen has been composed.
        support.waitUntil { screen().any { SemanticsActions.SetText in it.config } }
        val field = screen().first { SemanticsActions.SetText in it.config }
        // SetText replaces the field's whole content through its semantics action rather than
        // through key events.
        field.config[SemanticsActions.SetText].action?.invoke(AnnotatedString(code))
        // The validate label comes from the app's resources, so it matches whatever the screen
        // shows for that string.
        support.waitUntil { click(support.main.context.getString(R.string.voucher_screen_action_validate_code)) }
    }

    @Test
    fun aValidGiftCardShowsItsValueAndIsRedeemedToTheCustomer() {
        validate("GIFT2500")
        // The expected label is built from the same format resource and PriceFormatter output,
        // here for 2500.
        val value = support.main.context.getString(R.string.gift_to_give_value_label, PriceFormatter.format(2500))
        support.waitUntil { screen().any { text(it).contains(value) } }
        support.waitUntil { click(support.main.context.getString(R.string.voucher_screen_action_activate_code)) }
        // Activation ends by navigating back to the account tab's fragment.
        support.waitUntil { support.currentDestination() == R.id.account_tab_fragment }
        // The backend's full gift-card list for customer 1000 is counted after the redemption.
        assertEquals(2, support.get("v2/giftcard/giftcards?customer=1000").asJsonArray.size())
    }

    /** Picks the seeded car in the vehicle list that the voucher's vehicle row opens, then activates the code. */
    private fun activateForTheSeededCar() {
        val main = support.activity
        var pick: ShadowActivity.IntentForResult? = null
        // Each poll clicks the vehicle row again and drains the queue of for-result starts,
        // keeping only the request for EasyLicensePlateListActivity. generateSequence stops at the
        // first null, so other queued requests are skipped.
        support.waitUntil {
            click("Select a vehicle")
            pick = generateSequence { shadowOf(main).nextStartedActivityForResult }
                .firstOrNull { it.intent.component?.className == EasyLicensePlateListActivity::class.java.name }
            pick != null
        }
        // Robolectric records the for-result start without running it, so the picker is built by
        // hand from the captured intent.
        val picker = Robolectric.buildActivity(EasyLicensePlateListActivity::class.java, pick!!.intent).setup().get()
        // Searches depth-first for the TextView that shows the seeded plate.
        fun plate(view: View): View? = when {
            view is TextView && view.text.toString() == "1ABC123" -> view
            view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { plate(view.getChildAt(it)) }
            else -> null
        }
        val pickerRoot = picker.requireViewById<View>(android.R.id.content)
        support.waitUntil { plate(pickerRoot) != null }
        var row = plate(pickerRoot)
        // The walk climbs from the text to the nearest ancestor with a click listener, which is
        // the row that handles the selection.
        while (row != null && !row.hasOnClickListeners()) row = row.parent as? View
        row!!.performClick()
        // The picker's result code and intent are handed back to the main activity under the
        // original request, which completes the for-result round trip.
        shadowOf(main).receiveResult(pick!!.intent, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)
        support.waitUntil { screen().any { text(it).contains("1ABC123") } }
        support.waitUntil { click(support.main.context.getString(R.string.voucher_screen_action_activate_code)) }
    }

    @Test
    fun aVoucherStartsAFreeSessionAtItsLocationOnceAndAUsedOneIsRefused() {
        // The app sends no location for a voucher: the backend parks at the voucher's own.
        validate("voucher1")
        activateForTheSeededCar()
        // The session starts asynchronously, so the backend is polled until exactly one session is
        // running.
        support.waitUntil { support.get("v2/sessions?status=running").asJsonArray.size() == 1 }
        val session = support.get("v2/sessions?status=running").asJsonArray[0].asJsonObject
        assertEquals("BXL1001", session.getAsJsonObject("details").get("location_code").asString)
        // A cost of 0 confirms that the voucher's session is free.
        assertEquals(0, session.get("cost").asInt)

        // The app shows the running voucher in the current tab; the account tab comes back with the code's screen as
        // it was left, where the code is activated again.
        val root = support.activity.window.decorView
        support.waitUntil { support.currentDestination() == R.id.current_tab && root.itemShowing(R.id.sessions_recycler_view, "1ABC123") != null }
        // Setting the selected item on the bottom navigation switches tabs the way a tap would.
        support.activity.requireViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = R.id.account_tab
        support.waitUntil { support.shows(R.id.redeemableCouponFragment) }
        support.waitUntil { click(support.main.context.getString(R.string.voucher_screen_action_activate_code)) }
        support.waitUntil { ShadowToast.getTextOfLatestToast()?.contains("This voucher has already been used") == true }
        // One running session remains, so the refused second activation started none.
        assertEquals(1, support.get("v2/sessions?status=running").asJsonArray.size())
    }

    @Test
    fun anExpiredGiftCardShowsTheAppsMessage() {
        validate("GIFTOLD")
        // The expected text comes from the app's own resource, and the toast only has to contain
        // it.
        val expired = support.main.context.getString(R.string.gift_to_give_expired_error_description)
        // The home screen has no notification view: the app's ErrorUtil shows it as a toast.
        support.waitUntil { ShadowToast.getTextOfLatestToast()?.contains(expired) == true }
    }
}
