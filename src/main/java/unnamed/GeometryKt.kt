/*
 * Builds BoundsRect edges from an offset plus a size, or by rounding a Rect2.
 */
package unnamed

/**
 * Offset (10, 20) with size (30, 40) gives left 10, top 20, right 40, bottom 60.
 */
fun createRect(offset: Long, size: Long): BoundsRect {
    return BoundsRect(
        left = OffsetMath.getX(offset),
        top = OffsetMath.getY(offset),
        right = OffsetMath.getX(offset) + SizeMath.getWidth(size),
        bottom = OffsetMath.getY(offset) + SizeMath.getHeight(size)
    )
}

fun Rect2.roundToIntRect(): BoundsRect {
    return BoundsRect(
        left = Math.round(this.left),
        top = Math.round(this.top),
        right = Math.round(this.right),
        bottom = Math.round(this.bottom)
    )
}
