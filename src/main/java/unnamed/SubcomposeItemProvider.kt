/*
 * Measures lazy items by subcomposing each item's content under its key and measuring every
 * resulting measurable with the given constraints. Results are cached per index, and MeasureScope
 * calls are delegated to the wrapped SubcomposeMeasureScope.
 */
package unnamed

import java.util.ArrayList
import java.util.HashMap

public class SubcomposeItemProvider(
    private val itemContentFactory: ItemContentFactory,
    private val subcomposeMeasureScope: SubcomposeMeasureScope
) : ItemProvider,
    MeasureScope by subcomposeMeasureScope {

    /**
     * The factory returns a function, invoked once here so every later measurement uses the same
     * provider.
     */
    private val itemProvider: LazyItemProvider = itemContentFactory.itemsProvider()()
    private val placeablesCache = HashMap<Int, List<Placeable>>()

    override fun measureItem(index: Int, constraints: Constraints): List<Placeable> {
        // The cache is keyed by index only, so a later call with other constraints returns the
        // placeables from the first measurement.
        return placeablesCache.getOrPut(index) {
            val key = itemProvider.getKey(index)
            val contentType = itemProvider.getContentType(index)
            val itemContent = itemContentFactory.content(index, key, contentType)
            val measurables = subcomposeMeasureScope.subcompose(key, itemContent)
            ArrayList<Placeable>(measurables.size).apply {
                for (i in 0..measurables.lastIndex) {
                    val placeable = measurables[i].measure(constraints)
                    add(placeable)
                }
            }
        }
    }
}
