/*
 * b always returns null, and c and a ignore their input, so every lookup misses and nothing is
 * held.
 */
package unnamed

import android.graphics.Bitmap
import coil.memory.MemoryCache

/** A memory cache that stores nothing. */
internal class NoOpMemoryCache(

) : Rk2 {

	override fun b(key: MemoryCache.Key): MemoryCache.Value? = null

	override fun c(key: MemoryCache.Key, bitmap: Bitmap, extras: Map<String, Any>, size: Int) {}

	override fun a(level: Int) {}
}
