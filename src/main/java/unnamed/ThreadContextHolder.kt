/*
 * Records thread context elements with their saved values in push order and restores them in
 * reverse order. Both arrays are sized up front, so at most size pushes fit.
 */
package unnamed

internal class ThreadContextHolder(
    val context: CoroutineContext,
    size: Int
) {
    val values: Array<Any?> = kotlin.arrayOfNulls(size)
    val elements: Array<ThreadContextElement<Any?>?> =
        kotlin.arrayOfNulls<ThreadContextElement<*>>(size) as Array<ThreadContextElement<Any?>?>
    private var index = 0

    fun push(element: ThreadContextElement<*>, value: Any?) {
        this.values[index] = value
        this.elements[index++] = element as ThreadContextElement<Any?>
    }

    fun restore(context: CoroutineContext) {
        // Every slot must have been pushed, or the !! throws.
        for (index in elements.indices.reversed()) {
            elements[index]!!.restoreThreadContext(context, values[index])
        }
    }
}
