/*
 * Robolectric tests for the account tab's settings screens: password, personal details, language,
 * the Handi2Park card and the phone's SMS notifications. Each test opens the account tab, changes
 * a setting through its screen, then reads the backend over HTTP, or the app's locale state, to
 * confirm the change. tearDown first clears the application locales, so a language chosen in one
 * test does not reach the next, and then stops the support.
 */
package com.landeto.mf4411.features.profile

import android.content.DialogInterface
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.RadioButton
import android.widget.TextView
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.os.LocaleListCompat
import com.landeto.mf4411.App
import com.landeto.mf4411.features.profile.sms_notifications.SMSNotificationsFragment
import androidx.test.ext.junit.runners.AndroidJUnit4
import backend.BackendServer
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import marlon.mobilefor_4411.R
import marlon.mobilefor_4411.core.widgets.inputs.PasswordView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith

/** The account tab's settings: password, personal details, SMS, language and Handi2Park, as the stand-in then holds them. */
@RunWith(AndroidJUnit4::class)
class ProfileSettingsTest {

    private lateinit var support: ProfileTestSupport

    @Before
    fun setUp() {
        support = ProfileTestSupport()
    }

    @After
    fun tearDown() {
        // The app's chosen language outlives the test in the platform's locale manager.
        AppCompatDelegate.setApplicationLocales(LocaleListCompat.getEmptyLocaleList())
        // Stopped after the locale reset, so the app is still present while its locale is cleared.
        support.stop()
    }

    /**
     * The password fields are PasswordView widgets, set through their own setter rather than
     * through an EditText.
     */
    private fun password(id: Int, text: String) = support.view<PasswordView>(id).setPassword(text)

    @Test
    fun thePasswordIsChangedOnceTheNewOneIsRepeated() {
        support.openAccountTab()
        support.clickAndWait(R.id.changePasswordButton, R.id.changePasswordFragment)
        password(R.id.tiCurrentPassword, BackendServer.SEED_PASSWORD)
        password(R.id.tiNewPassword, "newsecret1")
        // A confirmation that differs from the new password must block the submit.
        password(R.id.tiConfirmPassword, "newsecret2")
        support.view<View>(R.id.btnSubmit).performClick()
        // The mismatch error sits on the TextInputLayout inside the PasswordView, not on the
        // PasswordView itself.
        val confirm = support.view<PasswordView>(R.id.tiConfirmPassword).requireViewById<TextInputLayout>(R.id.password_input_layout)
        assertEquals(support.activity.getString(R.string.error_passwords_are_not_equal), confirm.error?.toString())

        password(R.id.tiConfirmPassword, "newsecret1")
        support.view<View>(R.id.btnSubmit).performClick()
        // Returning to the account tab means the change was accepted.
        support.waitUntil { support.shows(R.id.account_tab_fragment) }
        // The new password logs in.
        support.main.post("v2/oauth/token", mapOf("grant_type" to "password", "username" to BackendServer.SEED_PHONE,
            "password" to "newsecret1"), authorized = false)
    }

    @Test
    fun thePersonalDetailsAreCheckedAndSaved() {
        support.openAccountTab()
        // The edit button gets its click listener only after the customer has loaded; clicking
        // earlier would do nothing.
        support.waitUntil { support.view<View>(R.id.buttonEditCustomerInfo).hasOnClickListeners() }
        support.clickAndWait(R.id.buttonEditCustomerInfo, R.id.profileEditCustomerFragment)
        var email = support.view<TextInputEditText>(R.id.emailInput)
        // The form is filled asynchronously with the seeded e-mail, so editing waits until it
        // shows.
        support.waitUntil { email.text.toString() == "test@example.com" }

        // Leaving with an e-mail in a wrong format: the app's message, and nothing is saved.
        email.setText("not-an-email")
        // Going back with an invalid e-mail sets the field error and leaves without asking to
        // save.
        support.activity.onBackPressedDispatcher.onBackPressed()
        assertEquals(support.activity.getString(R.string.error_email_incorrect_format), email.error?.toString())
        support.waitUntil { support.shows(R.id.account_tab_fragment) }
        // The backend still has the original e-mail, so nothing was saved.
        assertEquals("test@example.com", support.get("v2/customer/customers/1000").asJsonObject.get("email").asString)

        // Leaving with valid changes: the app offers to save them.
        support.clickAndWait(R.id.buttonEditCustomerInfo, R.id.profileEditCustomerFragment)
        // The form is a new fragment with new views, so the field is looked up again.
        email = support.view<TextInputEditText>(R.id.emailInput)
        support.waitUntil { email.text.toString() == "test@example.com" }
        email.setText("tess@example.com")
        support.view<TextInputEditText>(R.id.lastNameInput).setText("Tester")
        support.activity.onBackPressedDispatcher.onBackPressed()
        // Going back with valid changes opens a dialog; the positive button saves them.
        support.clickDialogButton(DialogInterface.BUTTON_POSITIVE)
        support.waitUntil { support.shows(R.id.account_tab_fragment) }
        val customer = support.get("v2/customer/customers/1000").asJsonObject
        assertEquals("Tester", customer.get("lastname").asString)
        assertEquals("tess@example.com", customer.get("email").asString)
    }

    @Test
    fun theChosenLanguageAppliesToTheApp() {
        support.openAccountTab()
        support.clickAndWait(R.id.languageButton, R.id.languagePickerFragment)
        // English is the language selected before the change.
        assertTrue(support.view<RadioButton>(R.id.en).isChecked)
        support.view<RadioButton>(R.id.fr).performClick()
        support.view<View>(R.id.saveButton).performClick()
        // Confirming the dialog applies the language to the app.
        support.clickDialogButton(DialogInterface.BUTTON_POSITIVE)
        // App's language is polled first, because the AppCompat locales are checked only after the
        // change has applied.
        support.waitUntil { App.instance.getLanguage2() == "fr" }
        assertEquals("fr", AppCompatDelegate.getApplicationLocales().toLanguageTags())
    }

    @Test
    fun aHandi2ParkCardIsAddedAndRemoved() {
        support.openAccountTab()
        // The Handi2Park button decides between the input and the card from the loaded customer,
        // so the test waits for that customer.
        support.waitUntil { support.activity.viewModel.easyCustomer.value != null }
        // Without a card, the button opens the input: card number, consent and the personal data.
        support.clickAndWait(R.id.handi2ParkButton, R.id.handi2ParkInputFragment)
        support.view<EditText>(R.id.cardCodeInput).setText("H2P123456")
        support.view<CheckBox>(R.id.consentCheckBox).isChecked = true
        // Save is enabled only once the card number and the consent are valid.
        support.waitUntil { support.view<View>(R.id.saveButton).isEnabled }
        support.view<View>(R.id.saveButton).performClick()
        support.waitUntil { support.shows(R.id.account_tab_fragment) }
        // A lambda, so each call fetches the customer again instead of reusing an old reply.
        val pmr = { support.get("v2/customer/customers/1000").asJsonObject.getAsJsonObject("pmr") }
        assertEquals("H2P123456", pmr().get("pmr_code").asString)
        assertTrue(pmr().get("pmr_consent").asBoolean)

        // With the card, the button shows it; removing it asks first, then leads to the input again.
        support.waitUntil { support.activity.viewModel.easyCustomer.value?.hasPmrCode() == true }
        support.clickAndWait(R.id.handi2ParkButton, R.id.handi2ParkCardFragment)
        support.waitUntil { support.view<TextView>(R.id.pmrCode).text.toString() == "H2P123456" }
        support.view<View>(R.id.deleteButton).performClick()
        support.clickDialogButton(DialogInterface.BUTTON_POSITIVE)
        support.waitUntil { support.shows(R.id.handi2ParkInputFragment) }
        // After removal the backend keeps the pmr object but its code is JSON null.
        assertTrue(pmr().get("pmr_code").isJsonNull)
    }

    @Test
    fun theSmsSettingsOfThePhoneAreSaved() {
        support.openAccountTab()
        support.clickAndWait(R.id.smsSettingsButton, R.id.smsNotificationsFragment)
        val screen = support.shownFragment() as SMSNotificationsFragment
        // The phone's details load asynchronously; before they arrive the checkbox shows its
        // default state, not the stored one.
        support.waitUntil { screen.phoneDetails != null }
        val bills = support.view<CheckBox>(R.id.notificationBillsCheckBox)
        assertFalse(bills.isChecked)
        bills.performClick()
        val container = support.view<View>(R.id.buttonContainer)
        // The save button is a child of the container view.
        val save = container.requireViewById<View>(R.id.button)
        assertTrue(save.isEnabled)
        save.performClick()
        // The save runs once the button's MotionLayout has moved to its loading state, which it does only as it
        // is drawn; nothing draws frames here, so the button (alone) is drawn each round, as a display would.
        val frame = Canvas(Bitmap.createBitmap(maxOf(1, container.width), maxOf(1, container.height), Bitmap.Config.ARGB_8888))
        support.waitUntil {
            // Drawing on each poll is what moves the MotionLayout forward; the loop ends once the
            // backend stores the bills notification as true.
            container.draw(frame)
            support.get("v2/customer/customers/1000/phones/me").asJsonObject.get("notification_bills").asBoolean
        }
    }
}
