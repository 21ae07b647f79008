package unnamed

/**
 * A provider of a value, which can be obtained via the [get] method.
 *
 * @param T The type of the value being provided.
 */
public fun interface Provider<out T> {
    /**
     * Returns the value of type [T].
     *
     * @return The value of type [T].
     */
    public fun get(): T
}
