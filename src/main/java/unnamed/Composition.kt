/*
 * Declares what a composition offers to its driver: recording state reads and writes, composing
 * and recomposing content, applying, late-applying or abandoning the resulting changes, and
 * inserting or disposing movable content.
 */
package unnamed

import androidx.compose.runtime.Composable

interface Composition : BaseComposition {
    fun recordReadOf(value: Any)

    fun composeContent(content: @Composable () -> Unit)

    fun <R> delegateInvalidations(to: Composition, groupIndex: Int, block: () -> R): R

    fun observesAnyOf(values: Set<Any>): Boolean

    fun applyChanges()

    fun recordModificationsOf(values: Set<Any>)

    fun applyLateChanges()

    fun recompose(): Boolean

    fun insertMovableContent(
        references: List<Pair<MovableContentStateReference, MovableContentStateReference>>
    )

    fun recordWriteOf(value: Any)

    fun prepareCompose(block: () -> Unit)

    fun disposeUnusedMovableContent(state: MovableContentState)

    fun changesApplied()

    fun abandonChanges()

    fun hasPendingChanges(): Boolean

    fun invalidateAll()
}
