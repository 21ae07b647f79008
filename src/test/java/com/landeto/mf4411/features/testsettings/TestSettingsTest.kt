/*
 * Opens TestSettingsActivity through the home screen's secret_menu_button and types a code into
 * the dialog raised by the activate_features row. enterCode runs that shared path and returns
 * before the code is judged, so each test waits on its own outcome: a toast for a wrong code, or
 * local_feature_container for the right one. find walks the dialog's view tree for its EditText.
 */
package com.landeto.mf4411.features.testsettings

import android.app.AlertDialog
import android.content.DialogInterface
import android.view.View
import android.widget.EditText
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.landeto.mf4411.features.main.MainTestSupport
import marlon.mobilefor_4411.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import unnamed.FeatureFlag
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** The developer settings: opened from the home screen's secret menu, guarded by the secret code. */
@RunWith(AndroidJUnit4::class)
class TestSettingsTest {

    private val main = MainTestSupport()

    @After
    fun tearDown() = main.stop()

    @Test
    fun theSecretMenuOpensTheSettingsAndAWrongCodeIsRefused() {
        val settings = enterCode("wrong code")
        main.waitUntil(settings) { ShadowToast.getTextOfLatestToast() != null }

        // A wrong code is refused with the screen's own warning; the advanced settings stay closed.
        assertEquals("Invalid key, too many tries will lead to disabling of developer menu", ShadowToast.getTextOfLatestToast())
        assertEquals(null, settings.findViewById<View>(R.id.override))
    }

    @Test
    fun theSecretCodeOpensTheFeatureFlagsWhereALocalFlagIsSwitchedOn() {
        // This is checked first so that the final assertTrue proves the row click switched the
        // flag on.
        assertFalse(FeatureFlag.ALLOW_MOCK_LOCATIONS.isEnabled())
        val settings = enterCode("4411developer")
        main.waitUntil(settings) { settings.findViewById<View>(R.id.local_feature_container) != null }

        // The flags without a remote key are listed locally; tapping the row switches the flag on.
        val local = settings.requireViewById<android.view.ViewGroup>(R.id.local_feature_container)
        // Rows are the direct children of local_feature_container. The first whose tv_title reads
        // exactly "Allow mock locations" is taken, and first() throws if none does.
        val row = (0 until local.childCount).map { local.getChildAt(it) }
            .first { it.requireViewById<android.widget.TextView>(R.id.tv_title).text == "Allow mock locations" }
        row.requireViewById<View>(R.id.item).performClick()
        assertTrue(FeatureFlag.ALLOW_MOCK_LOCATIONS.isEnabled())
    }

    /** Opens the developer settings from the home screen's secret menu and types [code] into the code dialog. */
    private fun enterCode(code: String): TestSettingsActivity {
        val home = main.startApp()
        home.requireViewById<View>(R.id.secret_menu_button).performClick()
        // Only the next started activity is checked, so the secret menu must start
        // TestSettingsActivity before any other activity.
        val next = shadowOf(home).nextStartedActivity
        assertEquals(TestSettingsActivity::class.java.name, next.component?.className)
        // Robolectric only records the started intent, so it is replayed into a freshly built
        // TestSettingsActivity.
        val settings = Robolectric.buildActivity(TestSettingsActivity::class.java, next).setup().get()

        // The seeded customer is on no whitelist: the screen asks for the secret code.
        // The row passes its clicks to its inner container.
        settings.requireViewById<View>(R.id.activate_features).requireViewById<View>(R.id.container).performClick()
        main.waitUntil(settings) { ShadowDialog.getLatestDialog() is AlertDialog }
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        // The EditText is found by type, walking the whole decor view, rather than by id.
        val input = (dialog.window!!.decorView as android.view.ViewGroup).let { find(it) }
        input.setText(code)
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        return settings
    }

    private fun find(group: android.view.ViewGroup): EditText {
        for (i in 0 until group.childCount) {
            val child = group.getChildAt(i)
            if (child is EditText) return child
            // If a nested group holds no EditText, find throws through error, and runCatching
            // swallows that so the loop moves on to the next sibling. The non-local return inside
            // it ends the search as soon as a nested call succeeds.
            if (child is android.view.ViewGroup) runCatching { return find(child) }
        }
        // This is reached only when no child at any depth is an EditText, and it throws
        // IllegalStateException.
        error("no input in the dialog")
    }
}
