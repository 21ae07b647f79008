/*
 * Computes snap targets for flings over a list of items. The target offset takes the nearest snap
 * distance at or behind zero and the nearest at or ahead of zero among the visible items, then
 * lets the direction of the velocity pick between them. The post-decay offset shortens the decay
 * distance by one average item size.
 */
package unnamed

import androidx.compose.foundation.gestures.Orientation
import androidx.compose.ui.unit.Density
import kotlin.math.abs
import kotlin.math.sign

/**
 * Creates a [FlingDecay] for the items of [state], snapping them to [snapAnchor].
 */
fun createFlingDecay(state: ScrollContext, snapAnchor: SnapAnchor = SnapAnchor.Default): FlingDecay =
    object : FlingDecay {
        override fun targetOffset(velocity: Float): Float {
            val visibleItems = layoutInfo().visibleItemsInfo
            var minBound = Float.NEGATIVE_INFINITY
            var maxBound = Float.POSITIVE_INFINITY
            for (i in visibleItems.indices) {
                val item = visibleItems[i]
                val snapOffset = FlingCalculator.distanceToSnapPosition(
                    layoutInfo().singleAxisViewportSize(),
                    layoutInfo().beforeContentPadding,
                    layoutInfo().afterContentPadding,
                    item.size,
                    item.offset,
                    item.index,
                    snapAnchor,
                    layoutInfo().totalItemsCount,
                )
                // Offsets at or below zero bound the previous snap position, and offsets at or
                // above zero bound the next one. With offsets -40, -10, 30 and 90 the bounds
                // become -10 and 30; with no visible items both stay infinite.
                if (snapOffset <= 0f && snapOffset > minBound) {
                    minBound = snapOffset
                }

                if (snapOffset >= 0f && snapOffset < maxBound) {
                    maxBound = snapOffset
                }
            }
            return FlingMath.finalSnapOffset(
                state.density.flingDirectionOf(velocity),
                minBound,
                maxBound,
            )
        }

        override fun offsetAfterDecay(velocity: Float, decayOffset: Float): Float {
            val absOffset = abs(decayOffset)
            val avgItemSize = averageItemSize()

            // Removes one average item from the decay distance and keeps its sign: a decayOffset
            // of -500 with an average of 200 gives -300, and a decay shorter than one item gives
            // 0.
            return absOffset.minus(avgItemSize)
                .coerceAtLeast(0f)
                .times(decayOffset.sign)
        }

        private fun layoutInfo(): ViewportInfo = state.layoutInfo

        // Integer mean of the visible item sizes, or 0 when no items are visible.
        private fun averageItemSize(): Int {
            val layoutInfo = layoutInfo()
            return if (layoutInfo.visibleItemsInfo.isEmpty()) {
                0
            } else {
                val count = layoutInfo.visibleItemsInfo.size
                val totalSize = layoutInfo.visibleItemsInfo.fold(0) { acc, sd ->
                    acc + sd.size
                }
                (totalSize / count)
            }
        }
    }

fun Density.flingDirectionOf(velocity: Float): Int {
    return when {
        // A speed below the minimum fling velocity, converted to pixels with this density, picks
        // the closest snap position instead of a direction.
        abs(velocity) < FlingMath.minFlingVelocity.toPx() -> FlingDirections.closest()
        velocity > 0f -> FlingDirections.next()
        else -> FlingDirections.previous()
    }
}

fun ViewportInfo.singleAxisViewportSize(): Int {
    return if (orientation == Orientation.Vertical) {
        viewportSize.height
    } else {
        viewportSize.width
    }
}
