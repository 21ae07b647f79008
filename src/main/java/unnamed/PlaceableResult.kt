/*
 * Pairs a layout result with its placeable, reports placement through the placeable's layout node,
 * and compares by both values.
 */
package unnamed

class PlaceableResult(val result: LayoutResult, val placeable: LayoutPlaceable) : PlaceableHolder {

    override fun isPlaced(): Boolean {
        return placeable.getLayoutNode().isPlaced
    }

    override fun toString(): String {
        return "PlaceableResult(result=" + result + ", placeable=" + placeable + ")"
    }

    override fun hashCode(): Int {
        var hash = result.hashCode()
        // Combines both field hashes with multiplier 31, consistent with equals.
        hash = hash * 31 + placeable.hashCode()
        return hash
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PlaceableResult) return false
        if (result != other.result) return false
        if (placeable != other.placeable) return false
        return true
    }
}
