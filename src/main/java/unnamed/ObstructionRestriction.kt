/*
 * Each restriction reports its level both as a value read now and as a stream. reset lets a
 * restriction that gets no change events be read again, so its value and stream can catch up.
 */
package unnamed

import com.landeto.mf4411.base.notifications.NotificationObstructionType
import kotlinx.coroutines.flow.Flow

/**
 * One restriction that can obstruct notifications (power save mode, background restriction).
 */
interface ObstructionRestriction {

    /**
     * Tells the restrictions apart, as ObstructionState.type does for each reported level.
     */
    val type: NotificationObstructionType

    /** The level now and on every change. */
    fun observe(): Flow<ObstructionLevel>

    /** The level now. */
    fun level(): ObstructionLevel

    /** Reads the restriction again, for restrictions that are not told of changes. */
    fun reset()
}
