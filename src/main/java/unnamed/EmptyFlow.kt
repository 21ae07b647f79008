/*
 * A flow whose collect returns at once without emitting any value.
 */
package unnamed

object EmptyFlow : AbstractFlow<Nothing> {
    override suspend fun collect(collector: FlowCollector<Nothing>) {
        return
    }
}
