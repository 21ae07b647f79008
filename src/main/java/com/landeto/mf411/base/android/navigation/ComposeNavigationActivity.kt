/*
 * Shows a Compose navigation graph in a ComposeView and turns the commands of one
 * NavigationManager into navigation on that graph's controller. initNavController sets the
 * content: the theme, the Koin context, renderContent, and inside it a NavHost built from
 * getNavGraph and started at getNavArgs. It then starts collecting commands. The controller
 * created during composition reaches the collector through a local variable that both share. Each
 * command goes to a NavigationCommandCollector bound to that controller, whose callback finishes
 * the activity. Each call of initNavController starts another collector, so subclasses call it
 * once with their view.
 */
package com.landeto.mf411.base.android.navigation

import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.rememberNavController
import kotlinx.coroutines.launch
import org.koin.androidx.compose.KoinAndroidContext
import org.koin.core.annotation.KoinExperimentalAPI
import unnamed.AppTheme
import unnamed.NavigationCommandCollector
import unnamed.NavigationManager

/**
 * An activity whose screens are a Compose navigation graph: [getNavGraph] opened at [getNavArgs]
 * (a route of that graph) in a ComposeView, inside [renderContent]. The screens navigate through
 * [getScreenViewModel]; going back from the first screen finishes the activity.
 */
abstract class ComposeNavigationActivity : AppCompatActivity() {

    private val navigationManager = NavigationManager()

    fun getScreenViewModel(): NavigationManager = navigationManager

    abstract fun getNavArgs(): Any

    abstract fun getNavGraph(navController: NavController): NavGraphBuilder.() -> Unit

    @Composable
    open fun renderContent(content: @Composable () -> Unit) {
        content()
    }

    @OptIn(KoinExperimentalAPI::class)
    fun initNavController(composeView: ComposeView) {
        // Stays null until the first composition runs; a command collected before then finds no
        // controller and is not passed on.
        var navController: NavHostController? = null
        composeView.setContent {
            AppTheme {
                // The screens resolve their view models from the app's current Koin.
                KoinAndroidContext { renderContent {
                    val controller = rememberNavController()
                    navController = controller
                    NavHost(navController = controller, startDestination = getNavArgs(), builder = getNavGraph(controller))
                } }
            }
        }
        lifecycleScope.launch {
            // Collection runs only while the activity is at least started, stops on each stop and
            // starts again on the next start.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                navigationManager.commands.collect { command ->
                    navController?.let { NavigationCommandCollector(it) { finish() }.emit(command) }
                }
            }
        }
    }
}
