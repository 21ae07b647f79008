/*
 * Runs sign-up and password reset against a BackendServer started for each test. Both begin at
 * LaunchActivity and go through LoginActivity, which starts RegistrationActivity with a type
 * extra: 0 for a new account, 1 for a reset. Each flow walks three fragment steps in the view
 * pager: phone number, SMS activation code, password. The code is read from the backend for the
 * number entered. Each flow recreates the activity to check that the restored steps still work.
 * Each must end with an access token stored and the next screen started. Steps and outcomes are
 * polled with the main looper run in between.
 */
package com.landeto.mf4411.features.registration

import android.content.Context
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import backend.BackendServer
import com.landeto.mf4411.features.launch.LaunchActivity
import com.landeto.mf4411.features.login.LoginActivity
import com.landeto.mf4411.features.main.MainActivity
import com.landeto.mf4411.features.registration.activationcode.RegistrationActivationCodeFragment
import com.landeto.mf4411.features.registration.email.RegistrationEmailActivity
import com.landeto.mf4411.utils.preferences.SharedPrefUtil
import marlon.mobilefor_4411.R
import marlon.mobilefor_4411.core.widgets.PinEntryView
import org.junit.After
import org.koin.core.context.stopKoin
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import unnamed.RegistrationPasswordFragment
import unnamed.RegistrationPhoneNumberFragment

/** Sign-up from the login screen: phone number, the activation code the stand-in sent, a password. */
@RunWith(AndroidJUnit4::class)
class RegistrationTest {

    /**
     * Started anew in setUp for each test and stopped in tearDown.
     */
    private lateinit var backend: BackendServer
    private val context: Context = ApplicationProvider.getApplicationContext()

    @Before
    fun setUp() {
        // The server URL is saved before any activity is built, so the app reaches this backend.
        backend = BackendServer.start(0)
        SharedPrefUtil.SERVER_URL.saveString(context, backend.baseUrl())
        // The app onboarding is marked as already shown before anything is launched.
        SharedPrefUtil.APP_ONBOARDING_SHOWN.saveBoolean(context, true)
    }

    @After
    fun tearDown() {
        backend.stop()
        // Each new App starts Koin, so it is stopped after every test.
        stopKoin()
    }

    @Test
    fun newAccountWithTheSmsCode() {
        val launch = Robolectric.buildActivity(LaunchActivity::class.java).setup().get()
        val login = Robolectric.buildActivity(LoginActivity::class.java, shadowOf(launch).nextStartedActivity).setup().get()
        login.requireViewById<View>(R.id.buttonNewAccount).performClick()
        val registrationIntent = shadowOf(login).nextStartedActivity
        assertEquals(RegistrationActivity::class.java.name, registrationIntent.component?.className)
        // Type 0 is the new-account flow. The -1 default makes a missing extra fail the assertion.
        assertEquals(0, registrationIntent.getIntExtra("type", -1))
        val screen = Robolectric.buildActivity(RegistrationActivity::class.java, registrationIntent).setup()
        // Turned, the screen is made anew, with its steps restored by the system (here and at step 2).
        var registration = screen.recreate().get()

        // Step 1: the phone number (Belgium is preselected) and the terms.
        val phoneStep = registration.step<RegistrationPhoneNumberFragment>()
        // Entered without a prefix; with Belgium preselected, the code is later looked up under
        // +32470000001.
        phoneStep.view!!.requireViewById<EditText>(R.id.phone_input).setText("470000001")
        phoneStep.view!!.requireViewById<View>(R.id.termsCheckBox).performClick()
        phoneStep.view!!.requireViewById<View>(R.id.privacyCheckBox).performClick()
        // Polled because the button may be enabled only after looper tasks have run, once the
        // number and both boxes are set.
        waitUntil { phoneStep.view!!.requireViewById<View>(R.id.submitButton).isEnabled }
        phoneStep.view!!.requireViewById<View>(R.id.submitButton).performClick()
        // Waits for both: the backend has a code for the number and the pager is on step index 1.
        waitUntil { backend.activationCode("+32470000001") != null && registration.viewBinding.viewPager.currentItem == 1 }

        // Step 2: the code from the SMS.
        registration = screen.recreate().get()
        val codeStep = registration.step<RegistrationActivationCodeFragment>()
        // Entering the whole code is enough to move on; no button is clicked.
        codeStep.view!!.requireViewById<PinEntryView>(R.id.verificationCode).setText(backend.activationCode("+32470000001"))
        waitUntil { registration.viewBinding.viewPager.currentItem == 2 }

        // Step 3: the password, twice.
        val passwordStep = registration.step<RegistrationPasswordFragment>()
        // The password views wrap their EditText, so text goes into the first EditText found
        // inside them.
        passwordStep.view!!.requireViewById<View>(R.id.passwordView).firstEditText().setText("newpass1")
        passwordStep.view!!.requireViewById<View>(R.id.repeatPassword).firstEditText().setText("newpass1")
        passwordStep.view!!.requireViewById<View>(R.id.completeBtn).performClick()
        waitUntil { registration.isFinishing }

        assertFalse(SharedPrefUtil.ACCESS_TOKEN.getString(context).isNullOrEmpty())
        // A new account is sent on to RegistrationEmailActivity, unlike a reset.
        assertEquals(RegistrationEmailActivity::class.java.name, shadowOf(registration).nextStartedActivity.component?.className)
    }

    @Test
    fun forgottenPasswordIsResetWithTheSmsCode() {
        val launch = Robolectric.buildActivity(LaunchActivity::class.java).setup().get()
        val login = Robolectric.buildActivity(LoginActivity::class.java, shadowOf(launch).nextStartedActivity).setup().get()
        login.requireViewById<View>(R.id.tvResetPassword).performClick()
        val resetIntent = shadowOf(login).nextStartedActivity
        // Type 1 is the reset flow.
        assertEquals(1, resetIntent.getIntExtra("type", -1))
        val resetScreen = Robolectric.buildActivity(RegistrationActivity::class.java, resetIntent).setup()
        var reset = resetScreen.get()

        // The seeded user's number; a reset shows no terms to accept.
        val phoneStep = reset.step<RegistrationPhoneNumberFragment>()
        // With the +32 prefix this must equal BackendServer.SEED_PHONE, because the code is read
        // under that key below.
        phoneStep.view!!.requireViewById<EditText>(R.id.phone_input).setText("470000000")
        // With no terms shown, the number alone enables the button.
        waitUntil { phoneStep.view!!.requireViewById<View>(R.id.submitButton).isEnabled }
        phoneStep.view!!.requireViewById<View>(R.id.submitButton).performClick()
        waitUntil { backend.activationCode(BackendServer.SEED_PHONE) != null && reset.viewBinding.viewPager.currentItem == 1 }
        reset.step<RegistrationActivationCodeFragment>().view!!.requireViewById<PinEntryView>(R.id.verificationCode)
            .setText(backend.activationCode(BackendServer.SEED_PHONE))
        waitUntil { reset.viewBinding.viewPager.currentItem == 2 }

        // Turned, the screen is made anew: the restored password step still resets the password.
        reset = resetScreen.recreate().get()
        val passwordStep = reset.step<RegistrationPasswordFragment>()
        // After recreation the button still carries the reset label, so the flow type survived the
        // restore.
        assertEquals(context.getString(R.string.reset_password), passwordStep.view!!.requireViewById<TextView>(R.id.completeBtn).text)
        passwordStep.view!!.requireViewById<View>(R.id.passwordView).firstEditText().setText("changed42")
        passwordStep.view!!.requireViewById<View>(R.id.repeatPassword).firstEditText().setText("changed42")
        passwordStep.view!!.requireViewById<View>(R.id.completeBtn).performClick()
        waitUntil { reset.isFinishing }

        // Signed in with the new password and sent home.
        assertFalse(SharedPrefUtil.ACCESS_TOKEN.getString(context).isNullOrEmpty())
        // A reset signs in and goes to MainActivity.
        assertEquals(MainActivity::class.java.name, shadowOf(reset).nextStartedActivity.component?.className)
    }

    /**
     * Waits until a fragment of type F has a view, then returns the first fragment of that type.
     * reified is needed for the is F checks at runtime.
     */
    private inline fun <reified F : Fragment> RegistrationActivity.step(): F {
        waitUntil { supportFragmentManager.fragments.any { it is F && it.view != null } }
        return supportFragmentManager.fragments.first { it is F } as F
    }

    /**
     * Depth first, in child order: returns this view if it is an EditText, else the first one
     * inside it. runCatching swallows the exception a child without one throws, so the loop goes
     * on to the next child.
     */
    private fun View.firstEditText(): EditText {
        if (this is EditText) return this
        if (this is ViewGroup) for (i in 0 until childCount) {
            runCatching { return getChildAt(i).firstEditText() }
        }
        throw NoSuchElementException("no EditText in $this")
    }

    /**
     * Runs everything due on the main looper with idle(), then checks done. It sleeps 50 ms
     * between tries and fails once timeoutMs has passed, so the 10 000 ms default allows about 200
     * tries.
     */
    private fun waitUntil(timeoutMs: Long = 10_000, done: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(50)
        }
    }
}
