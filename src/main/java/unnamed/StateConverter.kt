package unnamed

/**
 * A readable V state that also hands out a converter scope callable with a V.
 */
interface StateConverter<V> : ReadableState<V>, gx0<V> {

    fun toConverter(): StateConverterScope<V>

    /**
     * Returned by [toConverter]; invoked with a value of type [V].
     */
    interface StateConverterScope<V> : gx0.a<V>, Function1<V, Unit>
}
