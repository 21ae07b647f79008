package unnamed

/**
 * Packs [Int] width and height into a single [IntSize].
 */
public fun packSize(width: Int, height: Int): IntSize =
    IntSize((width.toLong() shl 32) or (height.toLong() and 0xFFFFFFFFL))

/**
 * Center of this size: half the width and half the height, packed into an [IntOffset].
 */
public val IntSize.center: IntOffset
    get() = IntOffset((((packedValue shl 32) shr 33) and 0xFFFFFFFFL) or ((packedValue shr 33) shl 32))

/**
 * Converts this size to a [Size] with the same width and height.
 */
public fun IntSize.unpackSize(): Size =
    Size(width.toFloat(), height.toFloat())
