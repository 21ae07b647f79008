/*
 * Wraps producers as CommonFlow values: a producer-scope block, a collector block, no elements,
 * one value, or varargs that ArrayFlow emits in order.
 */
package unnamed

fun <T> flowOf(block: suspend ProducerScope<T>.() -> Unit): CommonFlow<T> {
    return ChannelFlowBuilder(block)
}

fun <T> emptyFlow(): CommonFlow<T> {
    return EmptyFlow
}

fun <T> flowFromBlock(block: suspend FlowCollector<T>.() -> Unit): CommonFlow<T> {
    return BlockFlow(block)
}

fun <T> singleFlow(value: T): CommonFlow<T> {
    return object : CommonFlow<T> {
        override suspend fun collect(collector: FlowCollector<T>) {
            collector.emit(value)
        }
    }
}

fun <T> flowOfArray(vararg elements: T): CommonFlow<T> {
    return ArrayFlow(elements)
}
