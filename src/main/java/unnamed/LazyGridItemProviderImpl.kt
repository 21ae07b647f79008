/*
 * Feeds a lazy grid its item count, keys, content types, span layout and item composables, drawing
 * each from the interval content; keys come from the key-index map first, with the interval
 * content as fallback.
 */
package unnamed

import androidx.compose.foundation.lazy.layout.LazyLayoutKeyIndexMap
import androidx.compose.runtime.Composable

internal class LazyGridItemProviderImpl(
    private val state: LazyGridState,
    private val intervalContent: LazyGridIntervalContent,
    private val keyIndexMap: LazyLayoutKeyIndexMap
) : LazyGridItemProvider {

    override val itemCount: Int get() = intervalContent.itemCount

    override fun getKey(index: Int): Any {
        val key = keyIndexMap.getKey(index)
        if (key != null) {
            return key
        }
        return intervalContent.getKey(index)
    }

    override fun getKeyIndexMap(): LazyLayoutKeyIndexMap = keyIndexMap

    override fun getIndex(key: Any): Int = keyIndexMap.getIndex(key)

    override val spanLayoutProvider: LazyGridSpanLayoutProvider
        get() = intervalContent.spanLayoutProvider

    @Composable
    override fun Item(index: Int, key: Any) {
        LazyLayoutItem(
            key = key,
            index = index,
            pinnedItems = state.pinnedItems
        ) {
            // Maps the global index to its interval and the offset inside it: index 12 in an
            // interval starting at 10 gives local index 2.
            val interval = intervalContent.intervals[index]
            val localIntervalIndex = index - interval.startIndex
            interval.value.item.invoke(LazyGridItemScopeImpl, localIntervalIndex)
        }
    }

    /**
     * Equality and hash use only the interval content; the state and the key map are ignored.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is LazyGridItemProviderImpl) return false

        return intervalContent == other.intervalContent
    }

    override fun getContentType(index: Int): Any? = intervalContent.getContentType(index)

    override fun hashCode(): Int {
        return intervalContent.hashCode()
    }
}
