package unnamed

import java.util.Comparator

/**
 * Compares with [primary] first and breaks ties by the elements' ids.
 */
class ThenByIdComparator<T>(val primary: Comparator<T>) : Comparator<T> {

    override fun compare(a: T, b: T): Int {
        val r = primary.compare(a, b)
        if (r != 0) return r
        // Reached only on a primary tie; both elements must be xM1 or the cast throws.
        val ia = (a as xM1).o()
        val ib = (b as xM1).o()
        return nx.d(ia, ib)
    }
}
