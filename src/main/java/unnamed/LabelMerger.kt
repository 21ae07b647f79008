/*
 * search normalizes the query, scores each item by its best term, drops items under the threshold
 * and sorts the rest. score slides the shorter text over the longer one and keeps the best ratio.
 * ratio turns an edit distance into a whole percentage.
 */
package unnamed

import java.util.Locale
import kotlin.math.max
import kotlin.math.min

/**
 * Fuzzy text search over items that name their search terms. Each term is scored against the query
 * from 0 to 100 (100: the term holds the query; else the best match of the query against a part of
 * the term, by edit distance), and an item keeps its best score.
 */
object LabelMerger {

    interface Searchable {
        fun getSearchTerms(): List<String?>
    }

    interface Item : Searchable

    private const val DEFAULT_MIN_SCORE = 80

    /**
     * The items scoring at least [minScore] for [query], best first; an empty query gives them all.
     */
    fun <T : Searchable> search(query: String, items: List<T>, minScore: Int = DEFAULT_MIN_SCORE): List<T> {
        val needle = normalize(query)
        // This returns the given list itself, unfiltered and in input order.
        if (needle.isEmpty()) return items
        return items
            .map { item -> item to (item.getSearchTerms().filterNotNull().maxOfOrNull { score(needle, normalize(it)) } ?: 0) }
            .filter { it.second >= minScore }
            .sortedByDescending { it.second }
            .map { it.first }
    }

    private fun normalize(text: String) = text.trim().lowercase(Locale.ROOT)

    private fun score(query: String, term: String): Int {
        if (term.isEmpty()) return 0
        // Example: query "park" against term "perk" gives a single window. The distance is 2, so
        // the ratio is (8 − 2) × 100 / 8 = 75, under the default 80.
        if (term.contains(query)) return 100
        // A query longer than the term is searched for the term, so the query "parking" against
        // the term "park" scores 100.
        val shorter = if (query.length <= term.length) query else term
        val longer = if (query.length <= term.length) term else query
        var best = 0
        for (start in 0..longer.length - shorter.length) {
            val part = longer.substring(start, start + shorter.length)
            best = max(best, ratio(shorter, part))
            if (best == 100) break
        }
        return best
    }

    private fun ratio(a: String, b: String): Int {
        val total = a.length + b.length
        if (total == 0) return 100
        return ((total - distance(a, b)) * 100) / total
    }

    private fun distance(a: String, b: String): Int {
        var previous = IntArray(b.length + 1) { it }
        for (i in 1..a.length) {
            val current = IntArray(b.length + 1)
            current[0] = i
            for (j in 1..b.length) {
                // A mismatch costs 2, the same as a deletion plus an insertion, so a differing
                // letter counts as much as the gap it leaves.
                val cost = if (a[i - 1] == b[j - 1]) 0 else 2
                current[j] = min(min(current[j - 1] + 1, previous[j] + 1), previous[j - 1] + cost)
            }
            previous = current
        }
        return previous[b.length]
    }
}
