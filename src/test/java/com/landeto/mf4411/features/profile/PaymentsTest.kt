package com.landeto.mf4411.features.profile

import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.widget.CheckBox
import androidx.test.ext.junit.runners.AndroidJUnit4
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import marlon.mobilefor_4411.R
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import unnamed.PriceFormatter

/** The account tab's payment screens: the payment methods and the invoices of the customer. */
@RunWith(AndroidJUnit4::class)
class PaymentsTest {

    private lateinit var support: ProfileTestSupport

    @Before
    fun setUp() {
        support = ProfileTestSupport()
    }

    @After
    fun tearDown() = support.stop()

    /** Opens the invoices and waits for the open one; the screen's view. */
    private fun openInvoices(): View {
        support.openAccountTab()
        support.clickAndWait(R.id.invoicesButton, R.id.invoicesFragment)
        val root = support.shownFragment()!!.requireView()
        // The stand-in's customer has last month's invoice open (12.50) and two paid ones.
        support.waitUntil { support.showsText(root, PriceFormatter.format(1250)) }
        return root
    }

    @Test
    fun theInvoicesShowTheOpenOneAndThePaidOnes() {
        val root = openInvoices()
        support.view<com.google.android.material.tabs.TabLayout>(R.id.tabLayout).getTabAt(1)!!.select()
        support.waitUntil { support.showsText(root, PriceFormatter.format(1500)) && support.showsText(root, PriceFormatter.format(1750)) }
    }

    @Test
    fun payNowWarnsOfTheRedirectUntilToldNotTo() {
        val root = openInvoices()
        val main = support.activity
        root.requireViewById<View>(R.id.btnPayNow).performClick()
        support.latestDialog()!!.requireViewById<CheckBox>(R.id.cb_dont_remind_again).isChecked = true
        support.clickDialogButton(DialogInterface.BUTTON_POSITIVE)
        support.waitUntil { shadowOf(main).peekNextStartedActivity()?.action == Intent.ACTION_VIEW }
        val portal = shadowOf(main).nextStartedActivity.dataString!!
        assertTrue(portal, portal.startsWith("https://portal.service.example/") && portal.contains("C1000"))

        // Told not to remind again: the next "pay now" goes to the portal without the warning.
        val dialogs = ShadowDialog.getShownDialogs().size
        root.requireViewById<View>(R.id.btnPayNow).performClick()
        support.waitUntil { shadowOf(main).peekNextStartedActivity()?.action == Intent.ACTION_VIEW }
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size)
    }
}
