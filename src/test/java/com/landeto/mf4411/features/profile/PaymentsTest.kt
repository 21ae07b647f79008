/*
 * Exercises the account tab's payment screens against the backend run by ProfileTestSupport. It
 * covers the open and paid invoices, pay now with its reminder dialog, choosing the phone bill or
 * direct debit as the payment method, and opening an invoice as a PDF. The payment method cards
 * are drawn with Compose, so their titles are read from the semantics tree and ordered by their
 * top edge. The current method is the first card while the confirm header shows. Each test builds
 * a fresh support object, and tearDown clears the WorkManager delegate so no instance bound to one
 * test's application leaks into the next.
 */
package com.landeto.mf4411.features.profile

import android.content.DialogInterface
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.view.View
import android.widget.CheckBox
import androidx.test.ext.junit.runners.AndroidJUnit4
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetworkCapabilities
import androidx.work.Configuration
import androidx.work.impl.WorkManagerImpl
import com.landeto.mf4411.features.main.MainActivity
import com.landeto.mf4411.features.main.itemShowing
import com.landeto.mf4411.features.profile.payment_methods.AccountPaymentMethodsFragment
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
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
    fun tearDown() {
        support.stop()
        // No WorkManager of this test's application is left for the next test.
        WorkManagerImpl.setDelegate(null)
    }

    /** Opens the invoices and waits for the open one; the screen's view. */
    private fun openInvoices(): View {
        support.openAccountTab()
        support.clickAndWait(R.id.invoicesButton, R.id.invoicesFragment)
        // shownFragment returns the fragment now on screen, which after clickAndWait is the
        // invoices fragment.
        val root = support.shownFragment()!!.requireView()
        // The stand-in's customer has last month's invoice open (12.50) and two paid ones.
        support.waitUntil { support.showsText(root, PriceFormatter.format(1250)) }
        return root
    }

    @Test
    fun theInvoicesShowTheOpenOneAndThePaidOnes() {
        val root = openInvoices()
        // Selecting the second tab lists the paid invoices, and both of their amounts must show.
        support.view<com.google.android.material.tabs.TabLayout>(R.id.tabLayout).getTabAt(1)!!.select()
        support.waitUntil { support.showsText(root, PriceFormatter.format(1500)) && support.showsText(root, PriceFormatter.format(1750)) }
    }

    @Test
    fun payNowWarnsOfTheRedirectUntilToldNotTo() {
        val root = openInvoices()
        val main = support.activity
        root.requireViewById<View>(R.id.btnPayNow).performClick()
        // Ticking "don't remind again" before confirming stores the choice that the second pay-now
        // check below relies on.
        support.latestDialog()!!.requireViewById<CheckBox>(R.id.cb_dont_remind_again).isChecked = true
        support.clickDialogButton(DialogInterface.BUTTON_POSITIVE)
        support.waitUntil { shadowOf(main).peekNextStartedActivity()?.action == Intent.ACTION_VIEW }
        val portal = shadowOf(main).nextStartedActivity.dataString!!
        // The portal URL must carry customer 1000; passing it as the message shows the actual URL
        // on failure.
        assertTrue(portal, portal.startsWith("https://portal.service.example/") && portal.contains("1000"))

        // Told not to remind again: the next "pay now" goes to the portal without the warning.
        val dialogs = ShadowDialog.getShownDialogs().size
        root.requireViewById<View>(R.id.btnPayNow).performClick()
        support.waitUntil { shadowOf(main).peekNextStartedActivity()?.action == Intent.ACTION_VIEW }
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size)
    }

    /**
     * True when any Compose text on the shown fragment contains any of the given strings.
     */
    private fun shows(vararg anyOf: String): Boolean =
        support.composeTexts(support.shownFragment()!!.requireView()).any { text -> anyOf.any { text.contains(it) } }

    /**
     * Each title is listed in English, Dutch and French, so the checks pass in any of these device
     * languages.
     */
    private val creditCard = listOf("Credit card", "Kredietkaart", "Carte de crédit")
    private val directDebit = listOf("Direct debit", "Domiciliëring", "Domiciliation")
    private val phoneBill = listOf("Phone bill", "Telefoonrekening", "Facture de téléphone")

    /** The payment methods' card titles shown, top first. */
    private fun cardTitles(): List<String> {
        // Pairs of top edge and title, so the titles can be put in on-screen order whatever the
        // order of the tree.
        val found = mutableListOf<Pair<Float, String>>()
        fun visit(node: SemanticsNode) {
            node.config.getOrElse(SemanticsProperties.Text) { emptyList() }.map { it.text }
                .filter { it in creditCard + directDebit + phoneBill }.forEach { found += node.boundsInRoot.top to it }
            node.children.forEach { visit(it) }
        }
        fun walk(view: View) {
            // Compose hosts expose a semantics owner, and its unmerged tree is visited so that
            // each text node is seen on its own; other groups are searched through their children,
            // and plain leaf views are skipped.
            if (view is ViewRootForTest) visit(view.semanticsOwner.unmergedRootSemanticsNode)
            else if (view is ViewGroup) (0 until view.childCount).forEach { walk(view.getChildAt(it)) }
        }
        walk(support.shownFragment()!!.requireView())
        // Sorting by top puts the topmost card first; cards with the same top keep tree order
        // because sortedBy is stable.
        return found.sortedBy { it.first }.map { it.second }
    }

    /** The customer's current method: the card shown first, under its header. */
    private fun currentMethod(): String? =
        if (shows(support.main.context.getString(R.string.confirm_payment_method).uppercase())) cardTitles().firstOrNull() else null

    private fun openPaymentMethods() {
        support.openAccountTab()
        support.clickAndWait(R.id.paymentMethodsButton, R.id.accountPaymentMethodsFragment)
        // A non-null current method means the cards have loaded from the backend.
        support.waitUntil { currentMethod() != null }
    }

    @Test
    fun thePaymentMethodsShowTheCurrentOneAndTheOthers() {
        openPaymentMethods()
        // The customer pays by credit card; direct debit and the phone bill can be chosen.
        val titles = cardTitles()
        // Exactly three cards: credit card first as the current one, and the other two in either
        // order.
        assertTrue(titles.toString(), titles.size == 3 && titles[0] in creditCard && titles.drop(1).any { it in directDebit } && titles.drop(1).any { it in phoneBill })
    }

    @Test
    fun thePhoneBillIsSetAsThePreferredMethod() {
        openPaymentMethods()
        // The click is retried inside waitUntil because the card may not be composed yet;
        // clickCompose returns whether it clicked.
        support.waitUntil { support.clickCompose(support.shownFragment()!!.requireView(), *phoneBill.toTypedArray()) }
        support.waitUntil { currentMethod() in phoneBill }
        // The backend stores the phone bill choice as "telco" on customer 1000, so the change is
        // also checked on the server side.
        assertEquals("telco", support.get("v2/customer/customers/1000").asJsonObject.get("payment_method").asString)
    }

    @Test
    fun aDirectDebitMandateIsSignedAtTheBankAndTheAppTakesItBack() {
        openPaymentMethods()
        val main = support.activity
        support.waitUntil { support.clickCompose(support.shownFragment()!!.requireView(), *directDebit.toTypedArray()) }
        // The customer's details, already complete, go with the mandate request; the bank's page opens.
        support.waitUntil { support.shows(R.id.editCustomerFragment) && support.view<View>(R.id.button).isEnabled }
        support.view<View>(R.id.button).performClick()
        support.waitUntil { shadowOf(main).peekNextStartedActivity()?.action == Intent.ACTION_VIEW }
        val bank = shadowOf(main).nextStartedActivity.data!!
        // The returned URI uses the app's own scheme, which lets it route back into the app below.
        assertTrue(bank.toString(), bank.toString().startsWith("sampleapp://twikey/account/mandateresult"))

        // The bank sends the user back through the app's link: the account tab shows direct debit as the method.
        support.activity = support.open(MainActivity::class.java, Intent(Intent.ACTION_VIEW, bank)).get()
        // Opening MainActivity with that URI must land on the payment methods, with direct debit
        // as the current method.
        support.waitUntil { support.shows(R.id.accountPaymentMethodsFragment) && currentMethod() in directDebit }
    }

    @Test
    fun anInvoiceOpensAsAPdfInAViewer() {
        // What work-runtime's start-up provider does on a device, for this test's application (WorkManager's
        // instance is static: one left from an earlier test would still hold that test's application).
        WorkManagerImpl.setDelegate(WorkManagerImpl(support.main.context, Configuration.Builder().build()))
        // The device is online: its network is connected and validated, as the download's constraint asks.
        val connectivity = support.main.context.getSystemService(ConnectivityManager::class.java)!!
        // Capabilities are built and attached to the active network, since the download waits for
        // a validated connection.
        val online = ShadowNetworkCapabilities.newInstance()
        shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, online)

        val root = openInvoices()
        // Clicking the open invoice's row starts its download.
        root.itemShowing(R.id.rvInvoices, PriceFormatter.format(1250))!!.performClick()
        // The invoice is downloaded from the stand-in and handed to a PDF viewer through the app's file provider.
        support.waitUntil(20_000) { shadowOf(support.activity).peekNextStartedActivity()?.action == Intent.ACTION_CHOOSER }
        // The chooser wraps the actual view intent in EXTRA_INTENT.
        val view = shadowOf(support.activity).nextStartedActivity.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals("application/pdf", view.type)
        assertEquals("content", view.data!!.scheme)
        // (Read through the provider but not closed: Robolectric's ParcelFileDescriptor.close needs java.io opened to it.)
        val pdf = String(support.activity.contentResolver.openInputStream(view.data!!)!!.readBytes(), Charsets.ISO_8859_1)
        // ISO-8859-1 maps every byte to one char, so the binary PDF can be searched as text for
        // its header and an invoice number.
        assertTrue(pdf.startsWith("%PDF") && pdf.contains("INV-"))
    }
}
