package unnamed

/**
 * Provides a value of type Float.
 */
internal interface FloatValueProvider : BooleanFlow<Float> {
    /**
     * Directly get the float value
     */
    fun getFloatValue(): Float
}
