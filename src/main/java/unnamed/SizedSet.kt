/*
 * A set whose size is recomputed by calling computeSize on each read.
 */
package unnamed

import java.util.AbstractSet

abstract class SizedSet<T> : AbstractSet<T>(), Set<T> {
    abstract fun computeSize(): Int
    final override val size: Int
        get() = computeSize()
}
