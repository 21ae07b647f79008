/*
 * Combines every obstruction restriction into one view. The flow gives the level of each
 * restriction on every change, getStateFor reads one type's level directly, and reset forces a
 * fresh reading where no change events come. The obstructions view model waits on the flow for
 * every level to stop being OBSTRUCTIVE.
 */
package unnamed

import com.landeto.mf4411.base.notifications.NotificationObstructionType
import kotlinx.coroutines.flow.Flow

/**
 * All the restrictions that can keep the app's notifications from showing, observed together.
 */
interface ObstructionRestrictions {
    /** The level of every restriction, again on each change. */
    fun observeObstructions(): Flow<List<ObstructionState>>

    /** Reads the restrictions that are not told of changes again. */
    fun reset()

    /**
     * Reads one type's level without collecting the flow.
     */
    fun getStateFor(type: NotificationObstructionType): ObstructionLevel

    /** Opens the phone's notification settings of the app. */
    fun openNotificationSettings()
}

/** The level of one restriction. */
data class ObstructionState(
    val type: NotificationObstructionType,
    val level: ObstructionLevel,
)
