/*
 * Keeps bitmaps in an LRU sized in bytes; every entry it drops is handed to the owning cache's
 * weak memory cache.
 */
package unnamed

import coil.memory.MemoryCache
import unnamed.LruBitmapMemoryCache.CachedBitmap

class BitmapLruCache(
    maxSize: Int,
    private val memoryCache: LruBitmapMemoryCache,
) : LruCache<MemoryCache.Key, CachedBitmap>(maxSize) {

    override fun entryRemoved(
        evicted: Boolean,
        key: MemoryCache.Key,
        oldValue: CachedBitmap,
        newValue: CachedBitmap?,
    ) {
        // Ignores evicted and newValue, so each call moves the old bitmap, extras and size across.
        memoryCache.weakMemoryCache
            .set(key, oldValue.bitmap, oldValue.extras, oldValue.size)
    }

    override fun sizeOf(key: MemoryCache.Key, value: CachedBitmap): Int {
        return value.size
    }
}
