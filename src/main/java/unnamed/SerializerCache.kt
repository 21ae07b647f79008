/*
 * Keeps one KSerializer3 per class loader in a process-wide concurrent map of weak references.
 * Because the references are weak, a serializer can be collected and then rebuilt on a later call.
 * A lookup returns a live cached instance. Otherwise a new one is created and published with
 * putIfAbsent, retrying whenever the entry it finds has already been cleared.
 */
package unnamed

import java.lang.ref.WeakReference
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ConcurrentMap

private val cache: ConcurrentMap<ClassLoaderKey, WeakReference<KSerializer3>> =
    ConcurrentHashMap()

fun Class<*>.getSerializer(): KSerializer3 {
    val classLoader = ClassLoaderUtils.getClassLoader(this)
    val key = ClassLoaderKey(classLoader)

    val serializerReference = cache[key]
    if (serializerReference != null) {
        val serializerInCache = serializerReference.get()
        if (serializerInCache != null) {
            return serializerInCache
        }
        // remove(key, ref) deletes only this cleared reference, leaving alone any entry another
        // thread has just stored.
        cache.remove(key, serializerReference)
    }

    val newSerializer = KSerializer3.create(classLoader)
    try {
        while (true) {
            val previousSerializerReference = cache.putIfAbsent(key, WeakReference(newSerializer))
            if (previousSerializerReference == null) {
                return newSerializer
            }
            val previousSerializer = previousSerializerReference.get()
            // Another thread stored a live serializer first, so that one is returned and
            // newSerializer is dropped.
            if (previousSerializer != null) return previousSerializer
            cache.remove(key, previousSerializerReference)
        }
    } finally {
        // Runs on every exit from the loop, including both returns inside it.
        key.dispose(null)
    }
}
