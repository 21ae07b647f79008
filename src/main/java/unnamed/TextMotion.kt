package unnamed

/**
 * Text motion: the [linearity] used for the text and whether it is [animated].
 */
class TextMotion internal constructor(
    val linearity: Linearity,
    val animated: Boolean
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TextMotion) return false

        if (linearity != other.linearity) return false
        if (animated != other.animated) return false

        return true
    }

    /**
     * Hashes the same two fields that equals compares, so equal motions hash alike.
     */
    override fun hashCode(): Int {
        var result = linearity.hashCode()
        result = 31 * result + animated.hashCode()
        return result
    }

    override fun toString(): String {
        // Uses structural equals, so any instance equal to Static or Animated prints their name;
        // other combinations, such as a Cubic motion, print "Invalid".
        return when (this) {
            Static -> "TextMotion.Static"
            Animated -> "TextMotion.Animated"
            else -> "Invalid"
        }
    }

    companion object {
        /**
         * [Static] is a non-animated text motion.
         */
        val Static: TextMotion = TextMotion(Linearity.Stepped, false)

        /**
         * [Animated] is a linear animated text motion.
         */
        val Animated: TextMotion = TextMotion(Linearity.Linear, true)
    }

    /**
     * The constructor is private, so Linear, Stepped and Cubic are the only values.
     */
    @JvmInline
    value class Linearity private constructor(private val value: Int) {
        companion object {
            val Linear = Linearity(1)

            val Stepped = Linearity(2)

            val Cubic = Linearity(3)
        }
    }
}
