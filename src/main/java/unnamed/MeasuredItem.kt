package unnamed

import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.IntOffset

/**
 * An item measured for a lazy layout, placed through [position].
 */
interface MeasuredItem {
    /**
     * The index of the item.
     */
    val index: Int

    /**
     * The key of the item.
     */
    val key: Any

    val mainAxisSizeWithSpacings: Int

    var nonScrollableItem: Boolean

    /**
     * Number of placeables addressed by the index in getParentData and getOffset.
     */
    val placeablesCount: Int

    val lane: Int

    val span: Int

    val constraints: Constraints

    fun getParentData(index: Int): Any?

    fun getOffset(index: Int): IntOffset

    fun position(mainAxisOffset: Int, crossAxisOffset: Int, layoutWidth: Int, layoutHeight: Int)
}
