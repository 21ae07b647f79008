/*
 * Hosts a Compose navigation graph in a fragment. onCreateView returns a ComposeView that calls
 * Content. Content wraps a NavHost built from startDestination() and from the builder that
 * createNavGraph returns for the remembered NavController. Subclasses can override Content to
 * change the wrapper.
 */
package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.rememberNavController

/**
 * A fragment whose view is a Compose navigation host: the graph of [createNavGraph], opened at
 * [startDestination] (a route object or class of that graph), inside [Content].
 */
abstract class BaseComposeNavFragment : Fragment() {

    /** Wraps the navigation host, by default in [AppTheme]. */
    @Composable
    open fun Content(content: @Composable () -> Unit) {
        AppTheme { content() }
    }

    abstract fun startDestination(): Any

    abstract fun createNavGraph(navController: NavController): NavGraphBuilder.() -> Unit

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                Content {
                    // The controller is remembered in the composition, so it keeps its back stack
                    // across recompositions, and a new one is made once the composition is
                    // disposed with the view.
                    val navController = rememberNavController()
                    NavHost(
                        navController = navController,
                        startDestination = startDestination(),
                        builder = createNavGraph(navController),
                    )
                }
            }
        }
}
