/*
 * Exposes a composition local for the ViewModelStoreOwner: provide installs an owner for a
 * subtree, and current reads it, falling back to ViewModelStoreOwnerFallback when none was
 * provided.
 */
package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.ProvidedValue
import androidx.compose.runtime.compositionLocalOf
import androidx.lifecycle.ViewModelStoreOwner

object ViewModelStoreOwnerLocal {
    /**
     * Defaults to null, so reads outside any provider reach the fallback.
     */
    private val LocalViewModelStoreOwner: ProvidableCompositionLocal<ViewModelStoreOwner?> = compositionLocalOf { null }

    /**
     * The current [ViewModelStoreOwner].
     */
    val current: ViewModelStoreOwner
        @Composable
        get() = LocalViewModelStoreOwner.current ?: ViewModelStoreOwnerFallback.get()

    infix fun provide(viewModelStoreOwner: ViewModelStoreOwner): ProvidedValue<ViewModelStoreOwner?> =
        LocalViewModelStoreOwner provides viewModelStoreOwner
}
