/*
 * A single call behind an interface; Impl writes zero as the customers cache time in
 * PreferencesProvider and touches no other stored value.
 */
package unnamed

/**
 * Marks the cached backend data as stale, so that the next read refreshes it.
 */
interface InvalidateCacheUseCase {
    fun invalidateCache()

    /** The customers cache is the one kept by cache time: resetting the time makes it stale. */
    class Impl(private val preferencesProvider: PreferencesProvider) : InvalidateCacheUseCase {
        override fun invalidateCache() {
            preferencesProvider.lastCacheTimeCustomers = 0L
        }
    }
}
