/*
 * Emits each array element to the collector in order, suspending on each emit.
 */
package unnamed

internal class ArrayFlow<T>(private val elements: Array<out T>) : CommonFlow<T> {
    override suspend fun collect(collector: FlowCollector<T>) {
        for (e in elements) {
            collector.emit(e)
        }
    }
}
