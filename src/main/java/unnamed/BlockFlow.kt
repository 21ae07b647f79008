package unnamed

import kotlinx.coroutines.flow.AbstractFlow
import kotlinx.coroutines.flow.FlowCollector

/**
 * A flow whose values are emitted by the provided block.
 */
class BlockFlow<T>(private val block: suspend FlowCollector<T>.() -> Unit) : AbstractFlow<T>() {

    /**
     * The block runs again for each collection, and AbstractFlow enforces context preservation.
     */
    override suspend fun collectSafely(collector: FlowCollector<T>) {
        block.invoke(collector)
    }

}
