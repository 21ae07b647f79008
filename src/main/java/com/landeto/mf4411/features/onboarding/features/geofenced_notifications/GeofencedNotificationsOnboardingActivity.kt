/*
 * Runs the location-permission onboarding for geofenced notifications. onCreate adds a permission
 * slide only for each permission not yet held: fine location, and background location on Android
 * 10 and later. On a permission slide, canContinue requests that slide's permission with the
 * request code paired to it in permissionRequests and does not advance. The result arrives in
 * onRequestPermissionsResult, where handlePermissionResult moves to the next slide on grant, or
 * shows a dialog leading to app settings when no rationale may be shown. onResume marks the
 * onboarding as shown, and once nothing in permissionRequests is missing it stores the enabled
 * flag and finishes.
 */
package com.landeto.mf4411.features.onboarding.features.geofenced_notifications

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Typeface
import android.net.Uri
import android.os.Build
import android.os.Build.VERSION.SDK_INT
import android.os.Bundle
import android.provider.Settings
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.landeto.mf4411.features.onboarding.OnboardingActivity
import com.landeto.mf4411.utils.preferences.SharedPrefUtil
import marlon.mobilefor_4411.BuildConfig
import marlon.mobilefor_4411.R
import unnamed.Analytics
import unnamed.OnboardingSlideFragment
import unnamed.PermissionSlideFragment
import unnamed.hasPermission
import unnamed.withStyledPart

class GeofencedNotificationsOnboardingActivity : OnboardingActivity() {

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    // Logged on every onCreate, so a recreated activity logs the event again.
    Analytics.logEvent(this, "geofence_onboarding_shown")

    setActivityType(OnboardingActivity.OnboardingType.GEOFENCED_NOTIFICATIONS.value())

    inflatedBinding?.backgroundView?.setBackgroundColor(ContextCompat.getColor(this, R.color.white))

    val slides = ArrayList<OnboardingSlideFragment<*>>()

    // A user who already holds fine location gets no slide for it.
    if (!hasPermission("android.permission.ACCESS_FINE_LOCATION")) {
      slides.add(
          PermissionSlideFragment().apply {
            setAnimationRes(R.raw.geofenced_notifications_onboarding_location_permission_slide_animation)
            setTitle(
                this@GeofencedNotificationsOnboardingActivity.getString(
                    R.string.geofenced_notifications_onboarding_location_permission_slide_title))
            setSubtitle(
                this@GeofencedNotificationsOnboardingActivity.getString(
                    R.string.geofenced_notifications_onboarding_location_permission_slide_subtitle))
            setDescription(
                this@GeofencedNotificationsOnboardingActivity.getString(
                    R.string.geofenced_notifications_onboarding_location_permission_slide_description))
            setButtonText(this@GeofencedNotificationsOnboardingActivity.getString(R.string.general_next))
            setPermission("android.permission.ACCESS_FINE_LOCATION")
          },
      )
    }

    // Background location is a separate runtime permission only from API 29 (Q), so below that
    // this slide is never added.
    if (SDK_INT >= Build.VERSION_CODES.Q &&
        !hasPermission("android.permission.ACCESS_BACKGROUND_LOCATION")
    ) {
      slides.add(
          PermissionSlideFragment().apply {
            setAnimationRes(R.raw.geofenced_notifications_onboarding_background_location_permission_slide_animation)
            setTitle(
                this@GeofencedNotificationsOnboardingActivity.getString(
                    R.string.geofenced_notifications_onboarding_background_location_permission_slide_title))
            setSubtitle(
                this@GeofencedNotificationsOnboardingActivity.getString(
                    R.string.geofenced_notifications_onboarding_background_location_permission_slide_subtitle))

            // From API 30 (R), the system's own label for the background option is used, so the
            // text matches what the settings screen shows. Older versions use a string resource
            // instead.
            val openSettingsLabel =
                if (SDK_INT >= Build.VERSION_CODES.R)
                    packageManager.backgroundPermissionOptionLabel.toString()
                else
                    this@GeofencedNotificationsOnboardingActivity.getString(
                        R.string
                            .geofenced_notifications_onboarding_background_location_permission_slide_description_variable)

            // The label fills the placeholder in the description format string, formatted with the
            // default locale.
            val description =
                String.format(
                    this@GeofencedNotificationsOnboardingActivity.getString(
                        R.string
                            .geofenced_notifications_onboarding_background_location_permission_slide_description),
                    openSettingsLabel,
                )

            setDescription(
                description.withStyledPart(
                    listOf(
                        ForegroundColorSpan(getColor(R.color.colorPrimary)),
                        StyleSpan(Typeface.BOLD),
                    ),
                ),
            )

            setButtonText(this@GeofencedNotificationsOnboardingActivity.getString(R.string.general_next))
            setPermission("android.permission.ACCESS_BACKGROUND_LOCATION")
          },
      )
    }

    // The list can be empty when both permissions are already held. onResume then finds nothing
    // missing and finishes.
    setSlides(slides)
  }

  /**
   * Returning false keeps the base class from advancing past a permission slide. The move forward
   * happens later, through onGrantResult and showNextSlide, and only after a grant. Any other
   * slide returns true.
   */
  override fun canContinue(): Boolean {
    val currentSlide = getCurrentSlide()

    if (currentSlide is PermissionSlideFragment) {
      val permissionsString = arrayOf(currentSlide.getPermission())
      // first throws if the slide's permission has no entry. The background slide is only built on
      // Q and later, which are the same versions where permissionRequests holds that entry, so
      // both slides always find a match.
      val permission = permissionRequests.first { it.first == currentSlide.getPermission() }

      // request the permission of the current slide directly and return false
      ActivityCompat.requestPermissions(this, permissionsString, permission.second)

      return false
    }

    return true
  }

  override fun onRequestPermissionsResult(
      requestCode: Int,
      permissions: Array<String>,
      grantResults: IntArray,
  ) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults)

    handlePermissionResult(this, requestCode, grantResults) { onGrantResult(this, it) }
  }

  override fun onResume() {
    super.onResume()

    // Runs on every resume, including the return from the system permission dialog or from app
    // settings.
    updateSlides()

    // Saved on each resume, even if the user leaves without granting anything.
    SharedPrefUtil.GEOFENCED_NOTIFICATIONS_ONBOARDING_SHOWN.saveBoolean(this, true)

    // Permissions granted in app settings are picked up here when the user comes back, which ends
    // the flow.
    if (!hasMissingPermission(this)) {
      SharedPrefUtil.GEOFENCED_NOTIFICATIONS_ENABLED.saveBoolean(this, true)

      finish()
    }
  }

  companion object Launcher {

    /**
     * Request codes 1 and 2 must match the branches in handlePermissionResult. The background
     * entry exists only on Q and later, so on older versions hasMissingPermission checks fine
     * location alone.
     */
    private val permissionRequests =
        arrayListOf(Pair("android.permission.ACCESS_FINE_LOCATION", 1)).apply {
          if (SDK_INT >= Build.VERSION_CODES.Q) add(
              Pair("android.permission.ACCESS_BACKGROUND_LOCATION", 2))
        }

    fun createIntent(context: Context): Intent {
      return Intent(context, GeofencedNotificationsOnboardingActivity::class.java).apply {
        flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
      }
    }

    /**
     * True as soon as any listed permission is not granted. With every permission granted, it
     * returns false.
     */
    fun hasMissingPermission(context: Context): Boolean {
      return permissionRequests.any {
        ContextCompat.checkSelfPermission(context, it.first) != PackageManager.PERMISSION_GRANTED
      }
    }

    /**
     * The (DialogInterface, Int) shape matches the dialog click listener. The Int argument is
     * ignored.
     */
    fun onAppSettingsClicked(
        activity: GeofencedNotificationsOnboardingActivity,
        dialogInterface: DialogInterface,
        i: Int,
    ) {
      dialogInterface.dismiss()

      activity.openAppSettings(activity)
    }

    fun onCancelClicked(dialogInterface: DialogInterface, i: Int) {
      dialogInterface.dismiss()
    }

    fun onBackgroundSettingsClicked(
        activity: GeofencedNotificationsOnboardingActivity,
        dialogInterface: DialogInterface,
        i: Int,
    ) {
      dialogInterface.dismiss()

      activity.openAppSettings(activity)
    }

    fun onBackgroundCancelClicked(dialogInterface: DialogInterface, i: Int) {
      dialogInterface.dismiss()
    }

    /**
     * A denial does nothing here, so the slide stays and the user can tap again to repeat the
     * request.
     */
    fun onGrantResult(activity: GeofencedNotificationsOnboardingActivity, granted: Boolean) {
      if (granted) {
        activity.showNextSlide()
      }
    }
  }

  /**
   * Only codes 1 and 2 are handled, and any other code is ignored without a callback. Grant
   * triggers the callback with true and returns. A denial or an empty result leads to the settings
   * dialog, unless a rationale may still be shown on Q and later, and then the callback gets
   * false.
   */
  fun handlePermissionResult(
      activity: Activity,
      requestCode: Int,
      grantResults: IntArray,
      grantedCallback: (granted: Boolean) -> Unit,
  ) {
    when (requestCode) {
      1,
      2 -> {
        // firstOrNull copes with an empty grantResults, which Android delivers when the request is
        // interrupted.
        if (grantResults.firstOrNull() == PackageManager.PERMISSION_GRANTED) {
          grantedCallback(true)

          return
        }

        // A non-empty result that is neither granted nor denied returns with no callback. An empty
        // result falls through to the denial handling.
        if (grantResults.isNotEmpty() &&
            grantResults.firstOrNull() != PackageManager.PERMISSION_DENIED) {
          return
        }

        if (SDK_INT >= Build.VERSION_CODES.Q &&
            ActivityCompat.shouldShowRequestPermissionRationale(
                activity, permissionRequests.first { it.second == requestCode }.first)) {
          // a rationale can still be shown, so no settings dialog
        } else {
          // Maps the code back to its permission. For example, code 2 resolves to
          // ACCESS_BACKGROUND_LOCATION.
          val permissionName = permissionRequests.first { it.second == requestCode }.first
          when (permissionName) {
            "android.permission.ACCESS_FINE_LOCATION" -> {
              val context = this

              AlertDialog.Builder(activity)
                  .setTitle(R.string.location_permission_second_request_title)
                  .setMessage(R.string.location_permission_second_request_description)
                  .setPositiveButton(R.string.app_settings) { dialogInterface, i ->
                    onAppSettingsClicked(context, dialogInterface, i)
                  }
                  .setNegativeButton(R.string.general_cancel, ::onCancelClicked)
                  .show()
            }

            "android.permission.ACCESS_BACKGROUND_LOCATION" -> {
              val context = this

              AlertDialog.Builder(this)
                  .setTitle(R.string.location_background_permission_second_request_title)
                  .apply {
                    // From API 30, the system background-option label fills the placeholder,
                    // matching the label used on the slide.
                    if (SDK_INT >= Build.VERSION_CODES.R) {
                      setMessage(
                          String.format(
                              getString(R.string
                                  .location_background_permission_second_request_description_with_placeholder),
                              packageManager.backgroundPermissionOptionLabel,
                          ),
                      )
                    } else {
                      setMessage(R.string.location_background_permission_second_request_description)
                    }
                  }
                  .setPositiveButton(R.string.app_settings) { dialogInterface, i ->
                    onBackgroundSettingsClicked(context, dialogInterface, i)
                  }
                  .setNegativeButton(R.string.general_cancel, ::onBackgroundCancelClicked)
                  .show()
            }
          }
        }

        // Reached after every denial or empty result, whether or not a dialog was shown.
        grantedCallback(false)
      }
    }
  }

  /**
   * Opens this app's details page in system settings, identified by BuildConfig.APPLICATION_ID.
   * The page starts in a new task.
   */
  fun openAppSettings(activity: Activity) {
    val intent =
        Intent(
                Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", BuildConfig.APPLICATION_ID, null),
            )
            .apply { flags = Intent.FLAG_ACTIVITY_NEW_TASK }

    ContextCompat.startActivity(activity, intent, null)
  }
}
