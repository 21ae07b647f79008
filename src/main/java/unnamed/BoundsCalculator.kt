/*
 * Contract for mapping a gesture event and packed Long bounds to new bounds inside a BoundsScope.
 */
package unnamed

internal interface BoundsCalculator {

    fun BoundsScope.mapBounds(event: GestureEvent, bounds: Long): Long
}
