package com.landeto.mf4411.features.profile

import android.content.DialogInterface
import android.view.View
import androidx.test.ext.junit.runners.AndroidJUnit4
import backend.BackendServer
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import marlon.mobilefor_4411.R
import marlon.mobilefor_4411.core.widgets.inputs.PasswordView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith

/** The account tab's settings: the password and the personal details, as the stand-in then holds them. */
@RunWith(AndroidJUnit4::class)
class ProfileSettingsTest {

    private lateinit var support: ProfileTestSupport

    @Before
    fun setUp() {
        support = ProfileTestSupport()
    }

    @After
    fun tearDown() = support.stop()

    private fun password(id: Int, text: String) = support.view<PasswordView>(id).setPassword(text)

    @Test
    fun thePasswordIsChangedOnceTheNewOneIsRepeated() {
        support.openAccountTab()
        support.clickAndWait(R.id.changePasswordButton, R.id.changePasswordFragment)
        password(R.id.tiCurrentPassword, BackendServer.SEED_PASSWORD)
        password(R.id.tiNewPassword, "newsecret1")
        password(R.id.tiConfirmPassword, "newsecret2")
        support.view<View>(R.id.btnSubmit).performClick()
        val confirm = support.view<PasswordView>(R.id.tiConfirmPassword).requireViewById<TextInputLayout>(R.id.password_input_layout)
        assertEquals(support.activity.getString(R.string.error_passwords_are_not_equal), confirm.error?.toString())

        password(R.id.tiConfirmPassword, "newsecret1")
        support.view<View>(R.id.btnSubmit).performClick()
        support.waitUntil { support.shows(R.id.account_tab_fragment) }
        // The new password logs in.
        support.main.post("v2/oauth/token", mapOf("grant_type" to "password", "username" to BackendServer.SEED_PHONE,
            "password" to "newsecret1"), authorized = false)
    }

    @Test
    fun thePersonalDetailsAreCheckedAndSaved() {
        support.openAccountTab()
        support.waitUntil { support.view<View>(R.id.buttonEditCustomerInfo).hasOnClickListeners() }
        support.clickAndWait(R.id.buttonEditCustomerInfo, R.id.profileEditCustomerFragment)
        var email = support.view<TextInputEditText>(R.id.emailInput)
        support.waitUntil { email.text.toString() == "test@example.com" }

        // Leaving with an e-mail in a wrong format: the app's message, and nothing is saved.
        email.setText("not-an-email")
        support.activity.onBackPressedDispatcher.onBackPressed()
        assertEquals(support.activity.getString(R.string.error_email_incorrect_format), email.error?.toString())
        support.waitUntil { support.shows(R.id.account_tab_fragment) }
        assertEquals("test@example.com", support.get("v2/customer/customers/C1000").asJsonObject.get("email").asString)

        // Leaving with valid changes: the app offers to save them.
        support.clickAndWait(R.id.buttonEditCustomerInfo, R.id.profileEditCustomerFragment)
        email = support.view<TextInputEditText>(R.id.emailInput)
        support.waitUntil { email.text.toString() == "test@example.com" }
        email.setText("tess@example.com")
        support.view<TextInputEditText>(R.id.lastNameInput).setText("Tester")
        support.activity.onBackPressedDispatcher.onBackPressed()
        support.clickDialogButton(DialogInterface.BUTTON_POSITIVE)
        support.waitUntil { support.shows(R.id.account_tab_fragment) }
        val customer = support.get("v2/customer/customers/C1000").asJsonObject
        assertEquals("Tester", customer.get("lastname").asString)
        assertEquals("tess@example.com", customer.get("email").asString)
    }
}
