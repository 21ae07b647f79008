package unnamed

/**
 * Coordinates the cache refresh flow: the current cache is invalidated,
 * then a cache refresh is triggered.
 */
class CacheRefreshCoordinator(
	private val invalidateCacheUseCase: InvalidateCacheUseCase,
	private val cacheRefreshUseCase: CacheRefreshUseCase,
) {
	/**
	 * Invalidates the current cache and then triggers a cache refresh.
	 */
	fun invalidateAndRefresh() {
		// Keep this order: the cache is invalidated first and the refresh is triggered only after
		// that.
		invalidateCacheUseCase.invalidateCache()
		cacheRefreshUseCase.refreshCache()
	}
}
