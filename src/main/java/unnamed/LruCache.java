package unnamed;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public class LruCache<T, Y> {
    public final Map<T, Y> map = new LinkedHashMap<T, Y>(100, 0.75f, true);
    public long size;
    public final long maxSize;
    public long limit;

    /**
     * Constructor for LruCache.
     *
     * @param size The limit of the cache
     */
    public LruCache(long size) {
        maxSize = size;
        limit = size;
    }

    /**
     * Trims the cache to its current limit.
     */
    public final void trimToLimit() {
        trimToSize(limit);
    }

    /**
     * Returns the limit of the cache
     *
     * @return the current limit of the cache
     */
    public synchronized long getLimit() {
        return limit;
    }

    public int sizeOf(Y item) {
        return 1;
    }

    public void entryRemoved(T key, Y oldValue) {
        // Subclasses extend LruCache to add in handling
        // of entries that have just been removed etc
    }

    /**
     * Clears all data that is in the cache
     */
    public void evictAll() {
        trimToSize(0);
    }

    /**
     * Gets the item that is cached with a certain key
     *
     * @param key The key to look up
     * @return The item cached at the given key, or null
     */
    public synchronized Y get(T key) {
        return map.get(key);
    }

    public synchronized Y put(T key, Y value) {
        long itemSize = sizeOf(value);
        if (itemSize >= limit) {
            entryRemoved(key, value);
            return null;
        }
        if (value != null) size += itemSize;

        Y oldValue = map.put(key, value);
        if (oldValue != null) {
            size -= sizeOf(oldValue);
            if (!oldValue.equals(value)) {
                entryRemoved(key, oldValue);
            }
        }
        trimToLimit();
        return oldValue;
    }

    public synchronized Y remove(T key) {
        Y item = map.remove(key);
        if (item != null) size -= sizeOf(item);
        return item;
    }

    public synchronized void trimToSize(long desiredLimit) {
        while (size > desiredLimit) {
            Iterator<Map.Entry<T, Y>> iterator = map.entrySet().iterator();
            Map.Entry<T, Y> toRemove = iterator.next();
            Y value = toRemove.getValue();
            size -= sizeOf(value);
            T key = toRemove.getKey();
            iterator.remove();
            entryRemoved(key, value);
        }
    }
}
