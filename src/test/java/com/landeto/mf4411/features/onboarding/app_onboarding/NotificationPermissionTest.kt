/*
 * Walks through the notification permission prompt that the app onboarding's Next button leads to.
 * Its button requests POST_NOTIFICATIONS, and a denial shows a dialog. The dialog's positive
 * button opens the app's details page in the system settings and finishes the prompt. Each
 * activity is built from the intent the previous one started, and Koin is stopped after the test.
 */
package com.landeto.mf4411.features.onboarding.app_onboarding

import android.Manifest
import android.content.DialogInterface
import android.content.pm.PackageManager
import android.os.Looper
import android.provider.Settings
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.landeto.mf4411.utils.preferences.SharedPrefUtil
import marlon.mobilefor_4411.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** After the app onboarding the notification permission is asked; a denial offers the app's settings. */
@RunWith(AndroidJUnit4::class)
class NotificationPermissionTest {

    @After
    fun tearDown() = stopKoin()

    @Test
    fun aDeniedPermissionLeadsToTheAppSettings() {
        val onboarding = Robolectric.buildActivity(AppOnboardingActivity::class.java).setup().get()
        assertTrue(SharedPrefUtil.APP_ONBOARDING_SHOWN.getBoolean(ApplicationProvider.getApplicationContext()))
        onboarding.requireViewById<View>(R.id.nextButton).performClick()
        val prompt = Robolectric.buildActivity(
            NotificationPermissionWhatsNewActivity::class.java, shadowOf(onboarding).nextStartedActivity
        ).setup().get()

        prompt.requireViewById<View>(R.id.requestPermissionButton).performClick()
        val request = shadowOf(prompt).lastRequestedPermission
        // The permission request is started as the system's request-permissions activity; reading
        // that intent here consumes it, so the settings intent is the next one read below.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(prompt).nextStartedActivity.action)
        assertEquals(listOf(Manifest.permission.POST_NOTIFICATIONS), request.requestedPermissions.toList())
        // Delivers the denial by hand; the dialog appears in response to it.
        prompt.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))

        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The positive button's handling may be posted, so the main looper is idled before the
        // started activities are read.
        shadowOf(Looper.getMainLooper()).idle()
        val settings = shadowOf(prompt).nextStartedActivity
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.action)
        // The package URI names the app's own package, so the settings open on this app's page.
        assertEquals("package:marlon.mobilefor_4411", settings.dataString)
        assertTrue(prompt.isFinishing)
    }
}
