/*
 * Chooses which launcher entry the app shows by enabling one of two LaunchActivity components and
 * disabling the other, following the LEGACY_ICON_ACTIVE preference. The check runs when the
 * service is destroyed and when its task is removed; it cannot be bound, since onBind returns
 * null. Each alias suffix is appended to the LaunchActivity class name, and the original maps to
 * the bare name.
 */
package com.landeto.mf4411.features.onboarding.app_onboarding

import android.app.Service
import android.content.ComponentName
import android.content.Intent
import android.content.pm.PackageManager
import android.os.IBinder
import com.landeto.mf4411.utils.preferences.SharedPrefUtil

class ChangeAppIconService : Service() {

    companion object {

        private const val ALIAS_ORIGINAL = ".original"
        private const val ALIAS_LEGACY = ".legacy"

    }

    override fun onBind(intent: Intent): IBinder? {
        return null
    }

    override fun onDestroy() {
        super.onDestroy()
        updateLauncherIcon()
    }

    override fun onTaskRemoved(rootIntent: Intent?) {
        updateLauncherIcon()
        // stopSelf leads to onDestroy, which runs the check a second time; by then the wanted
        // alias is already enabled, so nothing changes.
        stopSelf()
    }

    fun updateLauncherIcon() {
        if (SharedPrefUtil.LEGACY_ICON_ACTIVE.getBoolean(this)) {
            if (!isAliasEnabled(ALIAS_LEGACY)) switchAlias(ALIAS_LEGACY)
        } else {
            if (!isAliasEnabled(ALIAS_ORIGINAL)) switchAlias(ALIAS_ORIGINAL)
        }
    }

    fun isAliasEnabled(aliasName: String): Boolean {
        val state =
            packageManager.getComponentEnabledSetting(
                // The component that switchAlias enables for this alias: LaunchActivity itself for the original.
                ComponentName(this, "com.landeto.mf4411.features.launch.LaunchActivity${if (aliasName == ALIAS_ORIGINAL) "" else aliasName}")
            )
        return state == PackageManager.COMPONENT_ENABLED_STATE_ENABLED
    }


    fun switchAlias(alias: String) {
        // The target is enabled before the other is disabled, so a launcher entry stays enabled
        // throughout; any other alias string does nothing.
        when (alias) {
            ALIAS_ORIGINAL -> {
                setLauncherActivityState(PackageManager.COMPONENT_ENABLED_STATE_ENABLED, "")
                setLauncherActivityState(PackageManager.COMPONENT_ENABLED_STATE_DISABLED, ALIAS_LEGACY)
            }
            ALIAS_LEGACY -> {
                setLauncherActivityState(PackageManager.COMPONENT_ENABLED_STATE_ENABLED, ALIAS_LEGACY)
                setLauncherActivityState(PackageManager.COMPONENT_ENABLED_STATE_DISABLED, "")
            }
        }
    }

    /**
     * DONT_KILL_APP keeps the running process alive when the component state changes.
     */
    fun setLauncherActivityState(state: Int, description: String) {
        packageManager.setComponentEnabledSetting(
            ComponentName(this, "com.landeto.mf4411.features.launch.LaunchActivity$description"),
            state,
            PackageManager.DONT_KILL_APP
        )
    }
}
