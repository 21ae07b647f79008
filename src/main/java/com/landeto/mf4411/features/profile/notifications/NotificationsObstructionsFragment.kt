package com.landeto.mf4411.features.profile.notifications

import androidx.compose.runtime.Composable
import androidx.navigation.e
import unnamed.BaseComposeFragment
import unnamed.FragmentScaffold
import unnamed.L6
import unnamed.NotificationsObstructionsTransitionInfo
import unnamed.NotificationsObstructionsViewModel
import unnamed.YZ0
import unnamed.notificationsObstructionsGraph

class NotificationsObstructionsFragment : BaseComposeFragment() {

    @Composable
    override fun ComposeContent(content: @Composable () -> Unit) {
        FragmentScaffold {
            content()
        }
    }

    override fun getTransitionInfo(): Any = NotificationsObstructionsTransitionInfo

    // Resolved from the Koin scope of this fragment on first access
    val viewModel: NotificationsObstructionsViewModel by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        L6.a(this).e<NotificationsObstructionsViewModel>(NotificationsObstructionsViewModel::class, null, null)
    }

    /**
     * The returned lambda reads viewModel and the fragment callbacks only when the graph is built,
     * so the lazy view model is first resolved at that point, not when this method returns.
     */
    override fun createNavGraphBuilder(navController: e): YZ0.() -> Unit =
        {
            val fragmentCallbacks = getFragmentCallbacks()
            notificationsObstructionsGraph(navController, viewModel, fragmentCallbacks)
        }
}
