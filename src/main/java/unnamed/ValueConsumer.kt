package unnamed

/**
 * Receives a single value.
 */
internal fun interface ValueConsumer<T> {
    /**
     * The single abstract method, so a lambda can implement this interface.
     */
    fun accept(value: T)
}
