/*
 * Measures lazy layout items by index. getAndMeasure reads the key and the content type from the
 * items source and measures the placeables through the placeable provider. It uses
 * childConstraints unless constraints are given, then passes the results to the subclass's
 * createItem. createPlaceable is the lane item factory entry point; it ignores lane and span and
 * forwards only the index and the constraints.
 */
package unnamed

import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.Constraints

/**
 * Provides information about the related item and measures it when necessary.
 */
internal abstract class LazyMeasuredItemProvider(
    constraints: Constraints,
    isVertical: Boolean,
    private val itemProvider: LazyItemsSource,
    private val placeableProvider: PlaceableProvider
) : LaneItemFactory<LazyMeasuredItem> {

    /**
     * The constraints passed to the items. The main axis is constrained to Constraints.Infinity.
     */
    val childConstraints =
        Constraints(
            maxWidth = if (isVertical) constraints.maxWidth else Constraints.Infinity,
            maxHeight = if (!isVertical) constraints.maxHeight else Constraints.Infinity
        )

    /**
     * Subclasses decide how the measured placeables become an item; the constraints passed in are
     * the ones the placeables were measured with.
     */
    abstract fun createItem(
        index: Int,
        key: Any,
        contentType: Any?,
        placeables: List<Placeable>,
        constraints: Constraints
    ): LazyMeasuredItem

    /**
     * This class stores no result, so each call for the same index asks the placeable provider to
     * measure again.
     */
    fun getAndMeasure(index: Int, constraints: Constraints = childConstraints) = createItem(
        index = index,
        key = itemProvider.getKey(index),
        contentType = itemProvider.getContentType(index),
        placeables = placeableProvider.measure(index, constraints),
        constraints = constraints
    )

    override fun createPlaceable(index: Int, lane: Int, span: Int, constraints: Constraints) =
        getAndMeasure(index, constraints)

    val itemsProvider: androidx.compose.foundation.lazy.layout.b get() = itemProvider.itemsProvider
}
