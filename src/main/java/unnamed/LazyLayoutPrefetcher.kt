package unnamed

import androidx.compose.foundation.lazy.layout.c

/**
 * Prefetches lazy layout items through [itemProvider] and collects the requests made by [onNestedPrefetch].
 */
class LazyLayoutPrefetcher(
    val prefetchScheduler: PrefetchScheduler? = null,
    private val onNestedPrefetch: (PrefetchScope.() -> Unit)? = null
) {
    /**
     * Stays null until it is set; until then, prefetches return the no-op handle and nested
     * requests are dropped.
     */
    internal var itemProvider: LazyLayoutItemProvider? = null
    /**
     * One list is shared by every prefetchItem and createRequest call of this prefetcher.
     */
    private val prefetchRequests = PrefetchRequestList()

    /**
     * Call this function to prefetch a lazy layout item for a future use. Without an item provider, or when the
     * provider gives no handle, a handle that does nothing is returned.
     */
    fun schedulePrefetch(index: Int, constraints: Long): PrefetchHandle {
        // A local copy, so the null check and the call see the same provider.
        val itemProvider = itemProvider
        if (itemProvider != null) {
            val handle = itemProvider.prefetchItem(index, constraints, prefetchRequests)
            if (handle != null) {
                return handle
            }
        }
        return NoOpPrefetchHandle
    }

    internal fun collectNestedPrefetches(): List<PrefetchRequest> {
        return if (onNestedPrefetch != null) {
            // Each call runs the lambda on a new scope, so requests from earlier calls are never
            // returned again.
            NestedPrefetchScope().apply { onNestedPrefetch.invoke(this) }.items
        } else emptyList()
    }

    /**
     * Implementation of [PrefetchScope] used in [onNestedPrefetch] of LazyLayoutPrefetcher.
     */
    inner class NestedPrefetchScope : PrefetchScope {
        val items = mutableListOf<PrefetchRequest>()

        override fun prefetch(index: Int) {
            scheduleItem(index, c.a())
        }

        /**
         * Without a provider, the request is dropped and nothing is added to items.
         */
        fun scheduleItem(index: Int, constraints: Long) {
            val itemProvider = itemProvider
            if (itemProvider != null) {
                items.add(
                    itemProvider.createRequest(index, constraints, prefetchRequests)
                )
            }
        }
    }

    /**
     * Handle of a scheduled item prefetch.
     */
    interface PrefetchHandle {
        /**
         * Finishes the scheduled prefetch.
         */
        fun complete()

        /**
         * Drops the scheduled prefetch.
         */
        fun cancel()
    }
}
