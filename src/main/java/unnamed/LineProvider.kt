/*
 * Interface supplying the prefetch handles for the items of one line.
 */
package unnamed

internal interface LineProvider {
    fun getLineItems(lineIndex: Int): List<LazyLayoutPrefetcher.PrefetchHandle>
}
