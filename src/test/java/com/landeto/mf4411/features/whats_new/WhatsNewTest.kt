/*
 * Builds AnprReminderWhatsNewActivity directly with Robolectric, with no backend, and uses its two
 * buttons in order. The shown flag is checked right after setup, before any click. Continue must
 * start MainActivity with ANPR_VEHICLES as its destination while the screen stays open, and only
 * close finishes it. tearDown calls stopKoin so the next test begins without a global Koin
 * context.
 */
package com.landeto.mf4411.features.whats_new

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.landeto.mf4411.features.main.MainActivity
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
import com.landeto.mf4411.domain.BundleDestination

/** A what's-new screen counts as shown once opened; Continue opens the main screen where it points, close leaves. */
@RunWith(AndroidJUnit4::class)
class WhatsNewTest {

    private val context: Context = ApplicationProvider.getApplicationContext()

    @After
    fun tearDown() = stopKoin()

    @Test
    fun anprReminderLeadsToTheVehicles() {
        val screen = Robolectric.buildActivity(AnprReminderWhatsNewActivity::class.java).setup().get()
        assertTrue(SharedPrefUtil.ANPR_REMINDER_WHATSNEW_SHOWN.getBoolean(context))
        // The title is compared with the resource string, so the check follows the current locale.
        assertEquals(context.getString(R.string.anpr_reminder_whats_new_title), screen.requireViewById<TextView>(R.id.title).text.toString())

        screen.requireViewById<View>(R.id.continueButton).performClick()
        val main = shadowOf(screen).nextStartedActivity
        assertEquals(MainActivity::class.java.name, main.component?.className)
        assertEquals(BundleDestination.ANPR_VEHICLES, main.getSerializableExtra(BundleDestination.BUNDLE_DESTINATION))
        assertFalse(screen.isFinishing)

        screen.requireViewById<View>(R.id.close).performClick()
        assertTrue(screen.isFinishing)
    }
}
