package unnamed

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope
import androidx.compose.runtime.Composable

/**
 * Holds lambdas that each take an item index and supply its key, span, type or content. The key
 * lambda may be null.
 */
internal class LazyGridItemInfo2 constructor(
    override val key: ((index: Int) -> Any)?,
    val span: LazyGridItemSpanScope.(Int) -> GridItemSpan,
    // Returns the type of the item at the given index for the items in this interval.
    override val type: (index: Int) -> Any?,
    val item: @Composable LazyGridItemScope.(Int) -> Unit,
) : LazyGridItemInfoFactory
