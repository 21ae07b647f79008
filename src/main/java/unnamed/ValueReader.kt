package unnamed

/**
 * Gives read access to the current value of a [CompositionLocal].
 */
interface ValueReader {
    /**
     * An extension property, read as local.currentValue inside an implementing scope.
     */
    val <T> CompositionLocal<T>.currentValue: T
}
