/*
 * Reports whether power saving blocks notifications, both as a one-shot level and as a stream that
 * updates on broadcasts. Both paths use the same ordered source list. level() picks the first
 * supported source, while observe() registers one receiver for every supported source's action and
 * maps each matching broadcast to a level. No state is kept between calls, so each read goes to
 * the sources afresh.
 */
package com.landeto.mf411.base.android.notifications

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.PowerManager
import com.landeto.mf4411.base.notifications.NotificationObstructionType
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import unnamed.BuildInfoProvider
import unnamed.Logger
import unnamed.ObstructionLevel
import unnamed.ObstructionRestriction
import unnamed.SystemSettingsProvider
import unnamed.registerReceiverCompat

class PowerSaveModeNotificationObstructionChecker(
    private val context: Context,
    powerManager: PowerManager,
    systemSettingsProvider: SystemSettingsProvider,
    buildInfoProvider: BuildInfoProvider,
) : ObstructionRestriction {

    /**
     * Order matters: level() uses the first supported source, so the vendor sources must
     * come before PowerManagerSource, which is supported everywhere and acts as the fallback.
     */
    private val sources = listOf(
        ObstructionSource.HuaweiObstructionSource(
            systemSettingsProvider,
            buildInfoProvider,
        ),
        ObstructionSource.XiaomiObstructionSource(
            systemSettingsProvider,
            buildInfoProvider,
        ),
        ObstructionSource.PowerManagerSource(
            powerManager = powerManager,
        )
    )

    override fun reset() {
        // No-op
    }

    /**
     * The flow emits the current level first, then one value per matching broadcast. It stays open
     * until the collector cancels, at which point awaitClose unregisters the receiver.
     */
    override fun observe(): Flow<ObstructionLevel> = callbackFlow {
        trySend(level())

        val receiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) {
                Logger.e("Update Received: ${intent?.action}.")

                sources.forEach {
                    // Only the first supported source whose action matches emits, and the return
                    // ends onReceive. On a vendor device a PowerManager broadcast is still handled
                    // by PowerManagerSource, so the emitted level can differ from level().
                    if (it.isSupported() && it.getActionName() == intent?.action) {
                        trySend(
                            if (it.isActive()) {
                                ObstructionLevel.OBSTRUCTIVE
                            } else {
                                ObstructionLevel.NON_OBSTRUCTIVE
                            }
                        )

                        return
                    }
                }
            }
        }

        // Only supported sources add their action. On a vendor device the filter holds both the
        // vendor action and the platform power-save action; elsewhere it holds only the platform
        // one.
        val filter = IntentFilter().apply {
            sources.forEach {
                if (it.isSupported()) {
                    addAction(it.getActionName())
                }
            }
        }

        context.registerReceiverCompat(receiver, filter)

        awaitClose {
            Logger.e("Unregistering receiver.")
            context.unregisterReceiver(receiver)
        }
    }

    /**
     * With this list the elvis fallback is never reached, since PowerManagerSource is always
     * supported. For example, on a vendor device whose setting equals its flag, the result is
     * OBSTRUCTIVE even if PowerManager reports power save off.
     */
    override fun level(): ObstructionLevel = sources.firstOrNull {
        it.isSupported()
    }?.isActive()?.let {
        if (it) {
            ObstructionLevel.OBSTRUCTIVE
        } else {
            ObstructionLevel.NON_OBSTRUCTIVE
        }
    } ?: ObstructionLevel.NON_OBSTRUCTIVE

    override val type = NotificationObstructionType.POWER_SAVE_MODE
}
