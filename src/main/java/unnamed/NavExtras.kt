/*
 * Chooses the CreationExtras used when creating a view model for a given store owner.
 */
package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.runtime.NonRestartableComposable
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.navigation.NavBackStackEntry

/**
 * A back stack entry with arguments gets extras built from those arguments; an entry without
 * arguments and any other owner fall through to the owner's default extras if it has any, else
 * Empty.
 */
@NonRestartableComposable
@Composable
internal fun defaultNavExtras(viewModelStoreOwner: ViewModelStoreOwner): CreationExtras = if (
    viewModelStoreOwner is NavBackStackEntry && viewModelStoreOwner.arguments != null
) {
    // arguments is read again here, so the let with its Empty fallback also covers it being null
    // at this point.
    viewModelStoreOwner.arguments?.let { bundleCreationExtras(it, viewModelStoreOwner) } ?: CreationExtras.Empty
} else if (viewModelStoreOwner is HasDefaultViewModelProviderFactory) {
    viewModelStoreOwner.defaultViewModelCreationExtras
} else CreationExtras.Empty
