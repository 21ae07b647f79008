package unnamed

/**
 * The maximum float value.
 * @see [Float.MAX_VALUE]
 */
public val maxValue: Float
    get() = Float.MAX_VALUE

/**
 * Packs a value and its velocity into a single [ValueVelocity].
 *
 * @param value The value, stored in the high 32 bits.
 * @param velocity The velocity, stored in the low 32 bits.
 * @return The packed [ValueVelocity].
 */
@Suppress("NOTHING_TO_INLINE")
public inline fun packFloats(value: Float, velocity: Float): ValueVelocity =
    ValueVelocity(
        (value.toRawBits().toLong() shl 32) or
            (velocity.toRawBits().toLong() and 0xFFFFFFFFL)
    )
