/*
 * Adds the notification obstructions destination to a navigation graph. It shows the obstructions
 * screen with two view models: the screen's own, passed in by the caller, and one taken from the
 * activity. It also turns the screen view model's closed flag into the fragment's onClose
 * callback.
 */
package unnamed

import androidx.activity.ComponentActivity
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import kotlinx.serialization.Serializable
import org.koin.androidx.compose.koinViewModel

/** The route of the notification obstructions screen. */
@Serializable
object NotificationsObstructionsTransitionInfo : NavigationRoute

/** What the screens of a fragment's Compose graph ask of the fragment. */
class FragmentCallbacks(val onClose: () -> Unit)

fun NavGraphBuilder.notificationsObstructionsGraph(
    navController: NavController,
    viewModel: NotificationsObstructionsViewModel,
    callbacks: FragmentCallbacks,
) {
    /**
     * The route is a serializable object, so this destination takes no arguments.
     */
    composable<NotificationsObstructionsTransitionInfo> {
        // The obstructions themselves come from the activity's view model, shared with the banners.
        val activity = LocalContext.current as ComponentActivity
        // LocalContext must be the ComponentActivity itself, or the cast above throws. Scoping to
        // the activity gives its instance, not one made for this destination.
        val obstructionsViewModel = koinViewModel<NotificationObstructionViewModel>(viewModelStoreOwner = activity)
        val closed by viewModel.closed.collectAsState()
        // Keyed on closed, this effect reruns only when the flag changes, so onClose runs once
        // when it turns true.
        LaunchedEffect(closed) {
            if (closed) callbacks.onClose()
        }
        obstructionsScreen(obstructionsViewModel, viewModel)
    }
}
