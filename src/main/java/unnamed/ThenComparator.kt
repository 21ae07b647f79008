package unnamed

/**
 * Compares items with [first]; on a tie, compares their sort keys with [second].
 */
class ThenComparator<T>(
    private val first: Comparator<T>,
    private val second: Comparator<Any?>
) : Comparator<T> {

    override fun compare(o: T, o1: T): Int {
        val comparison = first.compare(o, o1)
        // On a tie, both items must implement SortKeyProvider, or the cast throws
        // ClassCastException.
        return if (comparison == 0) second.compare((o as SortKeyProvider).getSortKey(), (o1 as SortKeyProvider).getSortKey())
        else comparison
    }
}
