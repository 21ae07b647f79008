/*
 * Tests ServerSwitchActivity in two ways. A valid typed URL enables save, saving stores it as
 * SERVER_URL, and confirming the dialog that follows finishes the activity. The settings button
 * starts a mail chooser whose attachment is a zip holding the stored preferences. Both tests build
 * the activity directly with Robolectric, and Koin is stopped afterwards so the next test can
 * start it again.
 */
package com.landeto.mf4411.features.serverswitch

import android.os.Looper
import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.core.content.FileProvider
import java.util.zip.ZipInputStream
import com.landeto.mf4411.utils.preferences.SharedPrefUtil
import marlon.mobilefor_4411.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowAlertDialog
import android.widget.AutoCompleteTextView
import android.widget.Button

@RunWith(RobolectricTestRunner::class)
class ServerSwitchActivityTest {

    @After
    fun tearDown() = stopKoin()

    @Test
    fun typedServerUrlIsStoredAndTheAppCloses() {
        val activity = Robolectric.buildActivity(ServerSwitchActivity::class.java).setup().get()
        val url = activity.requireViewById<AutoCompleteTextView>(R.id.urlServerSwitchAutocompleteTextView)
        val save = activity.requireViewById<Button>(R.id.serverSwitchSaveButton)
        // When no URL has been saved, the field starts with the default server address.
        assertEquals(SharedPrefUtil.SERVER_URL.defaultValue, url.text.toString())

        url.setText("not a url")
        // An invalid URL keeps save disabled, and a well-formed one enables it.
        assertFalse(save.isEnabled)
        url.setText("http://127.0.0.1:8089/")
        assertTrue(save.isEnabled)
        save.performClick()

        assertEquals("http://127.0.0.1:8089/", SharedPrefUtil.SERVER_URL.getString(activity))
        // The latest dialog is the one raised by the save, and its positive button closes the app.
        val dialog = ShadowAlertDialog.getLatestAlertDialog() as AlertDialog
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The finish may be posted to the main looper, so the looper is run before the check.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun theDiagnosticsGoByMailAsAnArchiveOfTheSettings() {
        val activity = Robolectric.buildActivity(ServerSwitchActivity::class.java).setup().get()
        // Saved before the diagnostics are built, so the archive must contain this exact address.
        SharedPrefUtil.SERVER_URL.saveString(activity, "http://127.0.0.1:8089/")
        // FileProvider keeps its roots in a static cache: drop those of an earlier test's data directory.
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as HashMap<*, *>).clear()
        activity.requireViewById<View>(R.id.serverSwitchSettingsButton).performClick()

        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The chooser wraps the real send intent as EXTRA_INTENT.
        val mail = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND_MULTIPLE, mail.action)
        // The archive is handed over through the app's file provider; its settings file holds the preferences.
        val archive = mail.getParcelableArrayListExtra<Uri>(Intent.EXTRA_STREAM)!!.single()
        val settings = ZipInputStream(activity.contentResolver.openInputStream(archive)).use { zip ->
            generateSequence { zip.nextEntry }.first { it.name.startsWith("settings") }
            zip.readBytes().toString(Charsets.UTF_8)
        }
        // The settings text is also the assertion message, so a failure shows what the file held.
        assertTrue(settings, settings.contains("http://127.0.0.1:8089/"))
    }
}
