package unnamed

/**
 * [CornerRadius] is used to represent the radius of a single corner of a rectangle.
 * By convention, the [x] value represents the radius along the horizontal axis
 * and [y] represents the radius along the vertical axis. When both values are
 * the same, the radius is circular. Otherwise it is considered elliptical.
 */
@JvmInline
public value class CornerRadius(@PublishedApi internal val packedValue: Long) {

    /**
     * The radius of this [CornerRadius] value along the horizontal axis.
     */
    public val x: Float
        get() = Float.fromBits((packedValue shr 32).toInt())

    /**
     * The radius of this [CornerRadius] value along the vertical axis.
     */
    public val y: Float
        get() = Float.fromBits((packedValue and 0xFFFFFFFFL).toInt())

    override fun toString(): String {
        // A NaN radius never equals itself, so it always prints the elliptical form.
        return if (x == y) {
            "CornerRadius.circular(${x.toStringAsFixed(1)})"
        } else {
            "CornerRadius.elliptical(${x.toStringAsFixed(1)}, ${y.toStringAsFixed(1)})"
        }
    }

    public companion object {

        /**
         * A [CornerRadius] with a [x] and [y] set to zero.
         */
        public val Zero: CornerRadius = CornerRadius(0.0f)
    }
}
