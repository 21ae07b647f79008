/*
 * Reports, as an ObstructionLevel, whether background restriction on the app obstructs
 * notifications. level() computes the value on demand. obstructionState holds the value computed
 * at construction and is refreshed only by reset(), so collectors of observe() see a change only
 * after reset is called.
 */
package unnamed

import android.app.ActivityManager

import com.landeto.mf4411.base.notifications.NotificationObstructionType
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow

class NotificationObstructionChecker(
    @JvmField val buildInfoProvider: BuildInfoProvider,
    @JvmField val activityManager: ActivityManager
) : ObstructionRestriction {
    @JvmField
    val obstructionState: MutableStateFlow<ObstructionLevel> = MutableStateFlow(level())

    override fun reset() {
        obstructionState.value = level()
    }

    override fun observe(): Flow<ObstructionLevel> {
        return obstructionState
    }

    override fun level(): ObstructionLevel {
        val level: ObstructionLevel
        // Any failure while reading the restriction state counts as non-obstructive.
        level = try {
            // Because of short-circuit evaluation, isBackgroundRestricted is read only when
            // buildInfoProvider reports support; otherwise the result is NON_OBSTRUCTIVE.
            if (buildInfoProvider.supportsBackgroundRestriction() && activityManager.isBackgroundRestricted)
                ObstructionLevel.OBSTRUCTIVE
            else
                ObstructionLevel.NON_OBSTRUCTIVE
        } catch (th: Throwable) {
            ObstructionLevel.NON_OBSTRUCTIVE
        }

        return level
    }

    override val type: NotificationObstructionType
        get() = NotificationObstructionType.APP_BACKGROUND_RESTRICTION
}
