/*
 * Contract for nested-scroll handling: a modifier to attach, a check on whether scrolling is
 * allowed, and hooks that wrap the scroll and fling delegates.
 */
package unnamed

import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.unit.Velocity

internal interface ScrollBehavior {
    val modifier: Modifier

    fun canScroll(): Boolean
    fun scrollBy(delta: Offset, source: NestedScrollSource, performScroll: (Offset) -> Offset): Offset
    suspend fun fling(velocity: Velocity, performFling: suspend (availableVelocity: Velocity) -> Velocity)
}
