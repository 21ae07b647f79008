/*
 * Remembers a SaveableStateHolderImpl restored through its Saver, and on each recomposition points
 * it at the current LocalSaveableStateRegistry.
 */
package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.runtime.saveable.LocalSaveableStateRegistry
import androidx.compose.runtime.saveable.rememberSaveable

@Composable
public fun rememberSaveableStateHolder(): SaveableStateHolder =
    rememberSaveable(saver = SaveableStateHolderImpl.Saver) { SaveableStateHolderImpl() }.also {
        it.setRegistry(LocalSaveableStateRegistry.current)
    }
