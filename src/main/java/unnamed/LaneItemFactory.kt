/*
 * Functional interface that creates a lane item, or null, for an index.
 */
package unnamed

internal fun interface LaneItemFactory<out T : LazyGridItemInfo> {
    fun createPlaceable(index: Int, lane: Int, span: Int, constraints: Long): T?
}
