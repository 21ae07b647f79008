/*
 * Hosts the notifications obstructions screen as a Compose navigation graph inside a fragment,
 * giving its base class the start destination and a graph builder. Content is themed and placed in
 * a Koin context before it renders.
 */
package com.landeto.mf4411.features.profile.notifications

import androidx.compose.runtime.Composable
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.fragment.findNavController
import org.koin.androidx.compose.KoinAndroidContext
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.annotation.KoinExperimentalAPI
import unnamed.AppTheme
import unnamed.BaseComposeNavFragment
import unnamed.FragmentCallbacks
import unnamed.NotificationsObstructionsTransitionInfo
import unnamed.NotificationsObstructionsViewModel
import unnamed.notificationsObstructionsGraph

class NotificationsObstructionsFragment : BaseComposeNavFragment() {

    /** The screen resolves its view models from the app's current Koin. */
    @OptIn(KoinExperimentalAPI::class)
    @Composable
    override fun Content(content: @Composable () -> Unit) {
        // AppTheme wraps KoinAndroidContext, so the theme applies to everything drawn inside the
        // Koin-aware content.
        AppTheme {
            KoinAndroidContext { content() }
        }
    }

    override fun startDestination(): Any = NotificationsObstructionsTransitionInfo

    // Resolved from Koin on first access
    val viewModel: NotificationsObstructionsViewModel by viewModel()

    /**
     * onClose pops the back stack of the controller found from this fragment, not the
     * navController argument that is handed to the graph.
     */
    private fun getFragmentCallbacks() = FragmentCallbacks(onClose = { findNavController().popBackStack() })

    /**
     * Returns a builder lambda instead of building now; callbacks are made each time it runs, and
     * reading viewModel there triggers the Koin lookup if it has not yet happened.
     */
    override fun createNavGraph(navController: NavController): NavGraphBuilder.() -> Unit =
        {
            val fragmentCallbacks = getFragmentCallbacks()
            notificationsObstructionsGraph(navController, viewModel, fragmentCallbacks)
        }
}
