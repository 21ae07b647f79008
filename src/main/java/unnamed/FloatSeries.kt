package unnamed

/**
 * Indexed getter for float values.
 */
public abstract class FloatSeries {
    /**
     * Returns value at [index]
     */
    public abstract fun getValue(index: Int): Float

    /**
     * Returns size of the series
     */
    public abstract fun size(): Int

    /**
     * Creates a copy of whole series
     */
    public abstract fun copy(): FloatSeries

    /**
     * Clears whole series
     */
    public abstract fun clear()

    /**
     * Sets value at [index]
     */
    public abstract fun setValue(index: Int, value: Float)
}
