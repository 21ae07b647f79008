package unnamed

internal class AnimationVector1D(initVal: Float) : AnimationVector() {
    /**
     * Mutable in place; set and reset change this instance.
     */
    var value: Float = initVal

    override val size: Int = 1

    /**
     * Indices other than 0 read as 0, so the vector has a single dimension.
     */
    override fun get(index: Int) = if (index == 0) value else 0f

    /**
     * Creates a new [AnimationVector1D] with the value 0.
     */
    override fun copy() = AnimationVector1D(0f)

    /**
     * Resets all dimensions to 0.
     */
    override fun reset() {
        value = 0f
    }

    override fun set(index: Int, value: Float) {
        // Writes to any index other than 0 are ignored.
        if (index == 0) this.value = value
    }

    /**
     * Returns true if and only if [other] is a [AnimationVector1D] and the [value] fields match.
     */
    override fun equals(other: Any?): Boolean =
        other is AnimationVector1D && other.value == value

    /**
     * Returns a hash code value for the object with [value].
     */
    override fun hashCode(): Int {
        return value.hashCode()
    }

    /**
     * Returns the a [String] representation of the object with [value].
     */
    override fun toString(): String = "AnimationVector1D: value = $value"
}
