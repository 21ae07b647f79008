/*
 * Acts as a short-lived entry screen. It installs the splash screen, runs startup setup and logs
 * an analytics event when it was opened from one of the listed notifications. It then builds the
 * real start intent, copies routing extras and the incoming data and action onto it, starts that
 * intent and finishes itself. The splash stays visible until then because its keep condition
 * always returns true.
 */
package com.landeto.mf4411.features.launch

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater

import com.landeto.mf4411.base.BaseViewBindingMVVMActivity
import com.landeto.mf4411.domain.BundleDestination

import org.koin.androidx.viewmodel.ext.android.viewModel

import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import unnamed.ActivityLaunchBinding
import unnamed.Analytics
import unnamed.RemoteConfigUtil
import unnamed.LaunchViewModel
import unnamed.safeLet
import unnamed.NotificationScheduler
import unnamed.StartIntentFactory

class LaunchActivity : BaseViewBindingMVVMActivity<LaunchViewModel, ActivityLaunchBinding>() {

    override val viewModel: LaunchViewModel by viewModel()

    fun trackNotificationTap() {
        // Without extras there is no notification id to check, so nothing is logged.
        val notificationExtras = intent?.extras ?: return

        // Only the listed ids log an event; any other id, or none, logs nothing. Both branches
        // read title and text from the same extra keys and fall back to empty strings.
        when (notificationExtras.get("extra_notification_id")) {
            // inactive user notification
            23456 -> {
                val analytics = Bundle().apply {
                    putString(
                        "notification_title",
                        notificationExtras.getString("userInactiveNotificationTitle", "")
                    )
                    putString(
                        "notification_text",
                        notificationExtras.getString("userInactiveNotificationText", "")
                    )
                }

                Analytics.logEvent(this, "inactive_user_notification_tapped", analytics)
            }
            133769, 133770 -> {
                val analytics = Bundle().apply {
                    putString(
                        "notification_title",
                        notificationExtras.getString("userInactiveNotificationTitle", "")
                    )
                    putString(
                        "notification_text",
                        notificationExtras.getString("userInactiveNotificationText", "")
                    )
                }

                Analytics.logEvent(this, "pm_not_set_notification_tapped", analytics)
            }
        }
    }

    fun applyBundleDestination(intent: Intent): Intent {
        // The extra is kept only when it is a BundleDestination; any other value becomes null and
        // is not copied.
        val bundleDestination = this.intent.extras?.get("BUNDLEDESTINATION").let {
            if (it is BundleDestination) it else null
        }

        bundleDestination?.let {
            intent.putExtra("BUNDLEDESTINATION", it)
        }

        val type = this.intent.getStringExtra("type")

        // A session notification needs both session_id and session_status. Started routes to
        // CURRENT and stopped routes to HISTORY, both overriding any copied destination, while any
        // other status keeps it.
        when (type) {
            "session" -> {
                safeLet(
                    this.intent.getStringExtra("session_id"),
                    this.intent.getStringExtra("session_status")
                ) { sessionId, sessionStatus ->
                    when (sessionStatus) {
                        "started" -> {
                            intent.putExtra("BUNDLEDESTINATION", BundleDestination.CURRENT)
                        }

                        "stopped" -> {
                            intent.putExtra("BUNDLEDESTINATION", BundleDestination.HISTORY)
                        }
                    }

                    // The id is converted with toInt, so a non-numeric session_id throws
                    // NumberFormatException here.
                    intent.putExtra("sessionId", sessionId.toInt())
                }
            }
        }

        return intent
    }

    override fun inflateBinding(layoutInflater: LayoutInflater): ActivityLaunchBinding {
        return ActivityLaunchBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {

        // The splash screen has to be installed before super.onCreate runs.
        val analyticsSettings = this@LaunchActivity.installSplashScreen()

        super.onCreate(savedInstanceState)

        RemoteConfigUtil.initFirebaseRemoteConfig()

        NotificationScheduler.scheduleInactiveUserNotification(this)

        trackNotificationTap()

        val intent = StartIntentFactory.create(this)

        // This changes the intent in place, so the return value does not need to be kept.
        applyBundleDestination(intent)

        intent.data = getIntent().data

        intent.action = getIntent().action

        // Because the condition always returns true, the splash covers this activity until finish
        // takes it away.
        analyticsSettings.setKeepOnScreenCondition { true }

        startActivity(intent)
        finish()
    }

    companion object
}
