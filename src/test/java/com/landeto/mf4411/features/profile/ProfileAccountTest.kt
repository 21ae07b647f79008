/*
 * Robolectric tests for the account tab's own screen, seen through the seeded customer. They cover
 * the header, the website and pro registration links handed to a browser intent, reselecting the
 * tab, and signing out. Where the effect leaves the app, the tests check what the backend records:
 * that the token is revoked, or that a pro account added while the app runs shows up on the
 * account tab. Each test opens the app with openAccountTab and waits with waitUntil.
 */
package com.landeto.mf4411.features.profile

import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.test.ext.junit.runners.AndroidJUnit4
import backend.BackendServer
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.landeto.mf4411.features.launch.LaunchActivity
import marlon.mobilefor_4411.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

/**
 * Each test gets a fresh ProfileTestSupport, so no state carries over between tests.
 */
@RunWith(AndroidJUnit4::class)
class ProfileAccountTest {

    private lateinit var support: ProfileTestSupport

    @Before
    fun setUp() {
        support = ProfileTestSupport()
    }

    @After
    fun tearDown() = support.stop()

    @Test
    fun theAccountTabShowsTheCustomer() {
        support.openAccountTab()
        // The header's title is filled once the customer has loaded, so it is polled.
        support.waitUntil { support.view<MaterialToolbar>(R.id.profileHeader).title?.toString() == "Test User" }
        // Only part of the number is checked, so the assertion does not depend on how the app
        // formats the number.
        assertTrue(support.view<TextView>(R.id.tvCustomerPhoneNumber).text.contains("470"))
    }

    @Test
    fun theWebsiteButtonOpensThePortalSignedIn() {
        val main = support.openAccountTab()
        support.view<android.view.View>(R.id.loginWebsiteButton).performClick()
        support.waitUntil { shadowOf(main).peekNextStartedActivity()?.action == Intent.ACTION_VIEW }
        // Taking the queued browser intent; its data holds the signed-in portal link.
        val url = shadowOf(main).nextStartedActivity.data.toString()
        assertTrue(url, url.startsWith("https://portal.example/") && url.contains("token="))
    }

    @Test
    fun tappingTheAccountTabAgainGoesBackToItsFirstScreen() {
        val main = support.openAccountTab()
        support.clickAndWait(R.id.createProAccountButton, R.id.proPromoFragment)
        // Selecting the tab that is already selected should return it to its first screen, not
        // keep the pro promo screen.
        main.requireViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = R.id.account_tab
        support.waitUntil { support.shows(R.id.account_tab_fragment) }
    }

    @Test
    fun signingOutRevokesTheTokenAndRestartsTheApp() {
        val main = support.openAccountTab()
        support.view<android.view.View>(R.id.signOutButton).performClick()
        support.clickDialogButton(DialogInterface.BUTTON_POSITIVE)
        // Signing out restarts the app: the next activity started is LaunchActivity.
        support.waitUntil { shadowOf(main).peekNextStartedActivity()?.component?.className == LaunchActivity::class.java.name }
        // The token the app used is revoked: the stand-in refuses it now.
        val connection = java.net.URL(support.main.backend.baseUrl() + "v2/customer/customers").openConnection() as java.net.HttpURLConnection
        connection.setRequestProperty("Authorization", "Bearer ${support.main.token}")
        // The backend refuses the old token, which shows it was revoked on sign-out.
        assertEquals(401, connection.responseCode)
    }

    @Test
    fun theProPromoOpensTheProRegistrationPage() {
        val main = support.openAccountTab()
        support.clickAndWait(R.id.createProAccountButton, R.id.proPromoFragment)
        support.view<android.view.View>(R.id.registerButton).performClick()
        support.waitUntil { shadowOf(main).peekNextStartedActivity()?.action == Intent.ACTION_VIEW }
        // The website registers the pro account for the user's phone.
        val phoneId = support.get("v2/customer/customers/1000/phones/me").asJsonObject.get("id").asString
        // The expected link is built from the app's own string resource, filled with the language
        // and the phone id.
        assertEquals("https://account.example/" + main.getString(R.string.website_register_pro, "en", phoneId, "en"),
            shadowOf(main).nextStartedActivity.dataString)

        // Registered there while the app runs: back on the account tab, the administrator's pro card shows and opens the pro menu.
        support.main.backend.addProCustomer(BackendServer.SEED_PHONE, "Acme", "+32470111111", "Driver Dave")
        main.onBackPressedDispatcher.onBackPressed()
        support.waitUntil { support.shows(R.id.account_tab_fragment) }
        // The pro card appears only after the account tab reloads the customers, and it must carry
        // the administrator title before it is clicked.
        support.waitUntil {
            val card = support.view<View>(R.id.proCustomerCreditView)
            card.isShown && support.showsText(card, main.getString(R.string.pro_account_banner_title_admin))
        }
        support.view<View>(R.id.proCustomerCreditView).performClick()
        support.waitUntil { support.shows(R.id.proMenuFragment) }
    }
}
