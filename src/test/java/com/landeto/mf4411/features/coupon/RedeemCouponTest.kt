package com.landeto.mf4411.features.coupon

import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.text.AnnotatedString
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.landeto.mf4411.features.profile.ProfileTestSupport
import marlon.mobilefor_4411.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.shadows.ShadowToast
import unnamed.PriceFormatter

/** Redeem a gift card from the account tab's gift-card button. */
@RunWith(AndroidJUnit4::class)
class RedeemCouponTest {

    private lateinit var support: ProfileTestSupport

    @Before
    fun setUp() {
        support = ProfileTestSupport()
    }

    @After
    fun tearDown() = support.stop()

    private fun nodes(root: View): List<SemanticsNode> = when (root) {
        is ViewRootForTest -> all(root.semanticsOwner.unmergedRootSemanticsNode)
        is ViewGroup -> (0 until root.childCount).flatMap { nodes(root.getChildAt(it)) }
        else -> emptyList()
    }

    private fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { all(it) }

    private fun text(node: SemanticsNode) = node.config.getOrElse(SemanticsProperties.Text) { emptyList() }.joinToString { it.text }

    private fun screen() = nodes(support.activity.window.decorView)

    /** Clicks the enabled Compose element showing [text]; false while there is none. */
    private fun click(text: String): Boolean {
        var node: SemanticsNode? = screen().firstOrNull { text(it) == text } ?: return false
        while (node != null && SemanticsActions.OnClick !in node.config) node = node.parent
        if (node == null || SemanticsProperties.Disabled in node.config) return false
        node.config[SemanticsActions.OnClick].action?.invoke()
        return true
    }

    /** Opens the coupon screen from the account tab, types [code] and validates it. */
    private fun validate(code: String) {
        support.openAccountTab()
        support.clickAndWait(R.id.giftCardButton, R.id.redeemableCouponFragment)
        support.waitUntil { screen().any { SemanticsActions.SetText in it.config } }
        val field = screen().first { SemanticsActions.SetText in it.config }
        field.config[SemanticsActions.SetText].action?.invoke(AnnotatedString(code))
        support.waitUntil { click(support.main.context.getString(R.string.voucher_screen_action_validate_code)) }
    }

    @Test
    fun aValidGiftCardShowsItsValueAndIsRedeemedToTheCustomer() {
        validate("GIFT2500")
        val value = support.main.context.getString(R.string.gift_to_give_value_label, PriceFormatter.format(2500))
        support.waitUntil { screen().any { text(it).contains(value) } }
        support.waitUntil { click(support.main.context.getString(R.string.voucher_screen_action_activate_code)) }
        support.waitUntil { support.currentDestination() == R.id.account_tab_fragment }
        assertEquals(2, support.get("v2/giftcard/giftcards?customer=C1000").asJsonArray.size())
    }

    @Test
    fun anExpiredGiftCardShowsTheAppsMessage() {
        validate("GIFTOLD")
        val expired = support.main.context.getString(R.string.gift_to_give_expired_error_description)
        // The home screen has no notification view: the app's ErrorUtil shows it as a toast.
        support.waitUntil { ShadowToast.getTextOfLatestToast()?.contains(expired) == true }
    }
}
