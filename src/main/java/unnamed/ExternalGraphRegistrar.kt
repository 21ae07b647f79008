/*
 * Registers four Compose destinations on the navigation graph, each keyed by a serializable route
 * class and showing no UI: its content calls one NavigationProvider method and then pops itself.
 * Each destination is built the same way, with its transitions and size transform set to null
 * before it is added to the graph. Only the argument route reads data from its back stack entry.
 */
package unnamed

import android.os.Bundle
import androidx.compose.runtime.LaunchedEffect
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.ComposeNavigator
import androidx.navigation.compose.ComposeNavigatorDestinationBuilder
import androidx.navigation.serialization.decodeArguments

// Each destination runs its action once when shown and then leaves the back stack.
fun NavGraphBuilder.addExternalDestinations(
    navController: NavController,
    navigationProvider: NavigationProvider,
) {
    // The destination is built directly with the graph's ComposeNavigator. The empty type map
    // means the route's properties rely on built-in navigation types only, and also() hands the
    // finished destination to the graph.
    ComposeNavigatorDestinationBuilder(
        navigator = provider.getNavigator(ComposeNavigator::class.java),
        route = AppSettingsRoute::class,
        typeMap = emptyMap()
    ) {
        // Keyed on Unit, the effect starts once when the entry enters composition and
        // recomposition does not restart it. Popping afterwards removes this entry, so Back lands
        // on the screen before it.
        LaunchedEffect(Unit) {
            navigationProvider.openAppSettings()
            navController.popBackStack()
        }
    }.apply {
        enterTransition = null
        exitTransition = null
        popEnterTransition = null
        popExitTransition = null
        sizeTransform = null
    }.also { destination(it) }

    ComposeNavigatorDestinationBuilder(
        navigator = provider.getNavigator(ComposeNavigator::class.java),
        route = BatteryModeSettingsRoute::class,
        typeMap = emptyMap()
    ) {
        LaunchedEffect(Unit) {
            navigationProvider.openBatteryModeSettings()
            navController.popBackStack()
        }
    }.apply {
        enterTransition = null
        exitTransition = null
        popEnterTransition = null
        popExitTransition = null
        sizeTransform = null
    }.also { destination(it) }

    ComposeNavigatorDestinationBuilder(
        navigator = provider.getNavigator(ComposeNavigator::class.java),
        route = ExternalArgumentRoute::class,
        typeMap = emptyMap()
    ) { navBackStackEntry ->
        LaunchedEffect(Unit) {
            // A missing arguments bundle is replaced by an empty one, so decoding always receives
            // a Bundle.
            val args = navBackStackEntry.arguments ?: Bundle()
            // Maps each declared argument name to its NavType, which decodeArguments uses to read
            // the bundle values into ExternalArgumentRoute.
            val params = navBackStackEntry.destination.arguments.mapValues { bundleArgument ->
                bundleArgument.value.type
            }
            val route = ExternalArgumentRoute.serializer().decodeArguments(args, params)
            navigationProvider.openWithArgument(route.argument)
            navController.popBackStack()
        }
    }.apply {
        enterTransition = null
        exitTransition = null
        popEnterTransition = null
        popExitTransition = null
        sizeTransform = null
    }.also { destination(it) }

    ComposeNavigatorDestinationBuilder(
        navigator = provider.getNavigator(ComposeNavigator::class.java),
        route = ExternalRoute::class,
        typeMap = emptyMap()
    ) {
        LaunchedEffect(Unit) {
            navigationProvider.openExternal()
            navController.popBackStack()
        }
    }.apply {
        enterTransition = null
        exitTransition = null
        popEnterTransition = null
        popExitTransition = null
        sizeTransform = null
    }.also { destination(it) }
}
