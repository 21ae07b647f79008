/*
 * Holds the obstructions screen's state as an immutable list of items. Each item says whether to
 * show it, whether it is restricted, and which obstruction type it is.
 */
package unnamed

import com.landeto.mf4411.base.notifications.NotificationObstructionType
import kotlinx.collections.immutable.ImmutableList

/** The restrictions listed on the obstructions screen. */
data class ObstructionsState(val items: ImmutableList<NotificationItem>) {
    /**
     * Returns a new state with the list replaced; the receiver itself is unchanged.
     */
    fun withItems(items: ImmutableList<NotificationItem>) = copy(items = items)
}

/** One restriction: whether it currently obstructs notifications. */
data class NotificationItem(
    val shouldShow: Boolean,
    val isRestricted: Boolean,
    val message: NotificationObstructionType,
)
