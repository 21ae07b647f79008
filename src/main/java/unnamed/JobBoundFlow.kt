/*
 * Pairs an ItemStateFlow with a Job and offers the pair as ItemStateFlow, EventFlow and Rb0.
 */
package unnamed

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.FlowCollector

/**
 * current and collect forward to the wrapped flow unchanged.
 */
internal class JobBoundFlow<T>(private val flow: ItemStateFlow<T>, private val job: Job) :
    ItemStateFlow<T>, EventFlow<T>, Rb0<T> {

    override fun current(): List<T> = flow.current()

    override suspend fun collect(collector: FlowCollector<T>) = flow.collect(collector)

    /**
     * Passes this wrapper, not the inner flow, to xQ1.e together with every buffer setting.
     */
    override fun buffer(context: CoroutineContext, capacity: Int, onBufferOverflow: BufferOverflow): EventFlow<T> =
        xQ1.e(this, context, capacity, onBufferOverflow)
}
