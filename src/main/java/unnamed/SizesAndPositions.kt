package unnamed

/**
 * Sizes and positions of a set of items.
 * @property sizes the array of sizes of the items.
 * @property positions the array of positions of the items.
 */
internal class SizesAndPositions(
    val sizes: IntArray,
    val positions: IntArray
)
