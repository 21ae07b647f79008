package unnamed

/**
 * Creates a [FloatOffset] from [x] and [y]; [y] defaults to [x].
 */
fun offset(
    x: Float,
    y: Float = x
): FloatOffset {
    // The raw bits keep the exact float value. y is masked because toLong() sign-extends and would
    // otherwise overwrite x.
    val xBits = x.toRawBits().toLong()
    // x in the upper 32 bits, y in the lower 32 bits
    return FloatOffset((y.toRawBits().toLong() and 0xFFFFFFFFL) or (xBits shl 32))
}
