package unnamed

/**
 * An [EventFlow] that also exposes the current list of its items.
 *
 * @param T the type of item
 */
public interface ItemStateFlow<T> : EventFlow<T> {

    /**
     * Redeclared from EventFlow. current() gives the items without collecting them.
     */
    override suspend fun collect(collector: EventFlowCollector<T>)

    /**
     * Returns the current snapshot of the items in this flow
     *
     * @return the current snapshot as a read-only [List]
     */
    abstract fun current(): List<T>
}
