/*
 * Defines sources of power-saving state. Each source reports whether saving is on, whether it
 * applies to the current device, and which broadcast action announces changes. The checker calls
 * isSupported to choose sources and to build its intent filter, then calls isActive to decide the
 * level. Vendor sources read an integer system setting, and the platform source reads
 * PowerManager.
 */
package com.landeto.mf411.base.android.notifications

import android.os.PowerManager
import unnamed.BuildInfoProvider
import unnamed.SystemSettingsProvider

interface ObstructionSource {

    fun isActive(): Boolean

    fun isSupported(): Boolean

    fun getActionName(): String

    class PowerManagerSource(
        private val powerManager: PowerManager,
    ) : ObstructionSource {

        override fun isActive() = powerManager.isPowerSaveMode

        override fun isSupported() = true

        override fun getActionName() = PowerManager.ACTION_POWER_SAVE_MODE_CHANGED
    }

    class HuaweiObstructionSource(
        private val settingsProvider: SystemSettingsProvider,
        private val buildInfoProvider: BuildInfoProvider,
    ) : ObstructionSource {

        companion object {

            private const val FLAG_VALUE = 4
        }

        /**
         * A missing setting reads as -1, which never equals FLAG_VALUE, so the source then reports
         * inactive.
         */
        override fun isActive() = settingsProvider.getInt(
            "SmartModeStatus",
            -1
        ) == FLAG_VALUE

        /**
         * Matching ignores case, so an upper-case manufacturer string also counts as supported.
         */
        override fun isSupported() = buildInfoProvider.getManufacturer().equals("huawei", ignoreCase = true)

        override fun getActionName() = "huawei.intent.action.POWER_MODE_CHANGED_ACTION"
    }

    class XiaomiObstructionSource(
        private val settingsProvider: SystemSettingsProvider,
        private val buildInfoProvider: BuildInfoProvider,
    ) : ObstructionSource {

        companion object {

            private const val FLAG_VALUE = 1
        }

        override fun isActive() = settingsProvider.getInt(
            "POWER_SAVE_MODE_OPEN",
            -1
        ) == FLAG_VALUE

        override fun isSupported() = buildInfoProvider.getManufacturer().equals("xiaomi", ignoreCase = true)

        override fun getActionName() = "miui.intent.action.POWER_SAVE_MODE_CHANGED"
    }
}
