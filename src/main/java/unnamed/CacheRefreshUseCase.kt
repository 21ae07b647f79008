/*
 * Lets callers trigger a refresh without waiting for its outcome or observing it.
 */
package unnamed

/**
 * Starts refreshing the cached backend data in the background; returns at once.
 */
interface CacheRefreshUseCase {
    fun refreshCache()
}
