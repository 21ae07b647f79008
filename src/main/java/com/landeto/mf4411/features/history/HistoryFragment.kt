/*
 * Shows the history feature as a Compose screen. The content is wrapped in the app theme, the
 * navigation graph comes from HistoryGraph with HistoryRoute, and navigation starts at
 * HistoryDestination.
 */
package com.landeto.mf4411.features.history

import androidx.compose.runtime.Composable
import androidx.navigation.e

import unnamed.BaseComposeFragment
import unnamed.Destination
import unnamed.HistoryDestination
import unnamed.HistoryGraph
import unnamed.HistoryRoute
import unnamed.Theme
import unnamed.YZ0

class HistoryFragment : BaseComposeFragment() {

    @Composable
    override fun ContentWrapper(content: @Composable () -> Unit) {
        Theme.AppTheme { content() }
    }

    override fun navGraph(navController: e): YZ0.() -> Unit = {
        HistoryGraph.historyGraph(this, HistoryRoute)
    }

    override fun startDestination(): Destination = HistoryDestination
}
