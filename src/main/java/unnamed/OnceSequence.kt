/*
 * Wraps a sequence so iterator() works only once: getAndSet(null) atomically takes it, and any
 * later call throws IllegalStateException.
 */
package unnamed

import java.util.concurrent.atomic.AtomicReference

class OnceSequence<T>(sequence: Sequence<T>) : Sequence<T> {
    private val sequenceRef = AtomicReference(sequence)

    override fun iterator(): Iterator<T> {
        val sequence = sequenceRef.getAndSet(null)

        return sequence?.iterator()
            ?: throw IllegalStateException("This sequence can be consumed only once.")
    }
}
