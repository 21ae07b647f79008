/*
 * Runs with battery saver on and follows the notification obstructions flow. The account tab shows
 * a banner about obstructions, the banner leads to the obstructions screen, and its battery row
 * starts the system battery saver settings. Turning the saver off then updates the screen's state.
 * The screens are built with Compose, so clicks go through semantics nodes found under the
 * activity's decor view rather than through views. setUp grants the permission and forces the
 * feature flag on before any screen is opened.
 */
package com.landeto.mf4411.features.profile.notifications

import android.content.Intent
import android.os.PowerManager
import android.provider.Settings
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.test.ext.junit.runners.AndroidJUnit4
import android.view.View
import com.landeto.mf4411.features.profile.ProfileTestSupport
import com.landeto.mf4411.utils.preferences.SharedPrefUtil
import marlon.mobilefor_4411.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import unnamed.FeatureFlag

/** The notification obstructions: the account tab's banner opens the screen, a row the phone's setting. */
@RunWith(AndroidJUnit4::class)
class NotificationsObstructionsTest {

    private lateinit var support: ProfileTestSupport

    @Before
    fun setUp() {
        support = ProfileTestSupport()
        // The user allowed notifications: only then can something hold them back.
        shadowOf(support.main.context as android.app.Application).grantPermissions(android.Manifest.permission.POST_NOTIFICATIONS)
        // The banner is part of the session-notifications improvement, switched on as the test settings do.
        SharedPrefUtil.OVERRIDE_REMOTE_CONFIG.saveBoolean(support.main.context, true)
        // Set in setUp, before openAccountTab builds the tab that reads the flag.
        FeatureFlag.SESSION_NOTIFICATIONS_IMPROVEMENT.getToggle().setTestingOverride(support.main.context, true)
    }

    @After
    fun tearDown() = support.stop()

    /**
     * Joins every text the node carries; a node with no Text property yields an empty join.
     */
    private fun text(node: SemanticsNode) = node.config.getOrElse(SemanticsProperties.Text) { emptyList() }.joinToString { it.text }

    /** Clicks the Compose element that shows [text] (or the clickable element around it). */
    private fun click(text: String): Boolean {
        // Takes the first node whose text contains the wanted text, ignoring case. It returns
        // false while no node matches yet, so waitUntil tries again.
        var node: SemanticsNode? = support.semanticsNodes(support.activity.window.decorView).firstOrNull { text(it).contains(text, true) } ?: return false
        // Text nodes often carry no click action themselves, so the walk climbs through parents
        // until one has OnClick.
        while (node != null && SemanticsActions.OnClick !in node.config) node = node.parent
        // Returns false when no ancestor is clickable or the action is missing, which again leaves
        // the retry to waitUntil.
        node?.config?.get(SemanticsActions.OnClick)?.action?.invoke() ?: return false
        return true
    }

    @Test
    fun theBannerOpensTheObstructionsAndARowOpensThePhonesSetting() {
        val power = shadowOf(support.main.context.getSystemService(PowerManager::class.java))
        // With battery saver on, the app has an obstruction to report, which is what makes the
        // banner appear.
        power.setIsPowerSaveMode(true)
        support.openAccountTab()

        // The account tab warns that some settings block notifications; a tap opens the obstructions.
        val banner = support.main.context.getString(R.string.notification_obstruction_info_message)
        // Retried because the banner shows only after the tab has composed.
        support.waitUntil { click(banner) }
        support.waitUntil { support.currentDestination() == R.id.notificationsObstructionsFragment }
        val action = support.main.context.getString(R.string.notification_obstruction_screen_disable_battery_mode_action)
        support.waitUntil { click(action) }

        // The row opens the phone's battery saver settings.
        val started = shadowOf(support.main.context as android.app.Application).nextStartedActivity
        assertEquals(Settings.ACTION_BATTERY_SAVER_SETTINGS, started.action)

        // Back from the settings with the battery saver off, the screen shows that all is done.
        power.setIsPowerSaveMode(false)
        // Changing the shadow alone sends no broadcast, so the change is announced by hand for
        // listeners to react to.
        support.main.context.sendBroadcast(Intent(PowerManager.ACTION_POWER_SAVE_MODE_CHANGED))
        // The cast fails the test if some other fragment is shown.
        val screen = support.shownFragment() as NotificationsObstructionsFragment
        // The test takes an expanded sheet as the screen's all-done state once no obstruction
        // remains.
        support.waitUntil { screen.viewModel.uiState.value.isSheetExpanded }
    }
}
