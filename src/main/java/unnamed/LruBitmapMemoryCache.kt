/*
 * Strong bitmap cache for Coil keys, backed by a BitmapLruCache that holds a reference back to it
 * so that dropped entries flow into weakMemoryCache. set measures each bitmap's allocation size
 * and routes oversized bitmaps straight to the weak cache.
 */
package unnamed

import android.content.ComponentCallbacks2.TRIM_MEMORY_BACKGROUND
import android.content.ComponentCallbacks2.TRIM_MEMORY_RUNNING_LOW
import android.content.ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN
import android.graphics.Bitmap
import coil.memory.MemoryCache

/**
 * In-memory LRU cache of bitmaps. Bitmaps larger than the max size are handed to the weak memory cache instead.
 */
class LruBitmapMemoryCache(
    maxSize: Int,
    internal val weakMemoryCache: WeakMemoryCache,
) : StrongMemoryCache {

    private val lruCache = BitmapLruCache(maxSize, this)

    override fun trimMemory(level: Int) {
        when {
            level >= TRIM_MEMORY_BACKGROUND -> clearCache()
            // Trims to half the current size, so 10000000 bytes gives a target of 5000000. Levels
            // below RUNNING_LOW, and levels from UI_HIDDEN up to BACKGROUND, leave the cache as it
            // is.
            level in TRIM_MEMORY_RUNNING_LOW until TRIM_MEMORY_UI_HIDDEN -> lruCache.trimToSize(getSize() / 2)
        }
    }

    override fun get(key: MemoryCache.Key): MemoryCache.Value? {
        return lruCache.get(key)?.run { MemoryCache.Value(bitmap, extras) }
    }

    override fun set(key: MemoryCache.Key, bitmap: Bitmap, extras: Map<String, Any>) {
        val size = bitmap.allocationByteCountCompat
        if (size <= getMaxSize()) {
            lruCache.put(key, CachedBitmap(bitmap, extras, size))
        } else {
            // Removed before the weak write so that get cannot return an older strong entry, and
            // any removal callback into the weak cache is then overwritten by the new bitmap.
            lruCache.remove(key)
            weakMemoryCache.set(key, bitmap, extras, size)
        }
    }

    fun clearCache() {
        lruCache.evictAll()
    }

    fun getMaxSize(): Int = lruCache.maxSize()

    fun getSize(): Int = lruCache.size()

    class CachedBitmap(val bitmap: Bitmap, val extras: Map<String, Any>, val size: Int)
}
