package unnamed

/**
 * Creates a flow that zips [flow] and [flow2] into a single flow. The values of the two flows are
 * merged into a single type using the [transform] lambda.
 */
fun <T1, T2, R> zip(
    flow: EventFlow<T1>,
    flow2: EventFlow<T2>,
    transform: suspend (T1, T2) -> R
): EventFlow<R> = flow.zip(flow2, transform)

/**
 * Returns a factory that yields null, so combineInternal receives no array factory of its own.
 */
private fun <T> nullSupplier(): (() -> Array<T>?) = { null }

/**
 * Creates a flow that combines [flow] and [flow2] into a single flow. The values of the two flows are
 * merged into a single type using the [transform] lambda and emitted to the collector.
 */
fun <T1, T2, R> combine(
    flow: EventFlow<T1>,
    flow2: EventFlow<T2>,
    transform: suspend (T1, T2) -> R
): EventFlow<R> {
    return object : EventFlow<R> {
        override suspend fun collect(collector: FlowCollector<R>) {
            // Values arrive in the order of the flows array, so values[0] is from flow and
            // values[1] from flow2; the casts rely on that order.
            collector.combineInternal(
                flows = arrayOf(flow, flow2),
                arrayFactory = nullSupplier()
            ) { values ->
                emit(transform(values[0] as T1, values[1] as T2))
            }
        }
    }
}
