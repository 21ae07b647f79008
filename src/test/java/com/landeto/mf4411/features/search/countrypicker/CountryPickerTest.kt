/*
 * Tests the login screen's country selector. It opens CountryPickerActivity with the log-in data
 * set, the search text Nether narrows the list to one country, and picking that country sets the
 * login phone field to NL with calling code +31. The test starts its own BackendServer, points the
 * saved server URL at it and marks onboarding as shown, so launch goes straight to login. The
 * picker's result is passed back to the login activity with receiveResult.
 */
package com.landeto.mf4411.features.search.countrypicker

import android.app.Activity
import android.content.Context
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import backend.BackendServer
import com.landeto.mf4411.features.launch.LaunchActivity
import com.landeto.mf4411.features.login.LoginActivity
import com.landeto.mf4411.utils.preferences.SharedPrefUtil
import marlon.mobilefor_4411.R
import org.junit.After
import org.koin.core.context.stopKoin
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import unnamed.CountryDataSet

/** The login screen's country picker: search a country, pick it, and the phone field takes its calling code. */
@RunWith(AndroidJUnit4::class)
class CountryPickerTest {

    private lateinit var backend: BackendServer
    private val context: Context = ApplicationProvider.getApplicationContext()

    @Before
    fun setUp() {
        // A new backend for each test, with its URL saved before any activity reads it.
        backend = BackendServer.start(0)
        SharedPrefUtil.SERVER_URL.saveString(context, backend.baseUrl())
        SharedPrefUtil.APP_ONBOARDING_SHOWN.saveBoolean(context, true)
    }

    @After
    fun tearDown() {
        backend.stop()
        // Koin is stopped after each test so the next application can start it again.
        stopKoin()
    }

    @Test
    fun pickedCountryGoesToThePhoneField() {
        val launch = Robolectric.buildActivity(LaunchActivity::class.java).setup().get()
        val login = Robolectric.buildActivity(LoginActivity::class.java, shadowOf(launch).nextStartedActivity).setup().get()
        login.requireViewById<View>(R.id.country_selector).performClick()
        val pickerIntent = shadowOf(login).nextStartedActivity
        assertEquals(CountryPickerActivity::class.java.name, pickerIntent.component?.className)
        // The picker is told which country data set to offer: here, the one for logging in.
        assertEquals(CountryDataSet.ServiceType.LOG_IN, pickerIntent.getSerializableExtra("DATA_SET"))

        val picker = Robolectric.buildActivity(CountryPickerActivity::class.java, pickerIntent).setup().get()
        // The query goes into the search view's inner EditText.
        picker.viewBinding.searchView.requireViewById<EditText>(R.id.search_edit_text).setText("Nether")
        val list = picker.viewBinding.recyclerView
        // Laid out at a fixed size on each poll so the list creates rows. Exactly one row means
        // the search has narrowed to a single country.
        waitUntil { list.measure(0, 0); list.layout(0, 0, 1080, 1920); list.childCount == 1 }
        assertEquals("+31", list.getChildAt(0).requireViewById<TextView>(R.id.callingCodeText).text.toString())
        // Clicking the row sets the picker's result, which is checked below.
        list.getChildAt(0).performClick()

        assertEquals(Activity.RESULT_OK, shadowOf(picker).resultCode)
        // The login activity gets the result as it would through onActivityResult.
        shadowOf(login).receiveResult(pickerIntent, Activity.RESULT_OK, shadowOf(picker).resultIntent)
        assertEquals("NL", login.viewBinding.phone.country?.code)
        assertEquals("+31", login.requireViewById<TextView>(R.id.calling_code_text).text.toString())
    }

    /**
     * Idles the main looper and tests the condition, failing once timeoutMs has passed, or else
     * sleeping 50 ms so that other threads can proceed.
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
