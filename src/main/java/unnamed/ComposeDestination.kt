/*
 * Builds a ComposeNavigator.Destination for a route class. createNode makes a node bound to this
 * navigator and the composable content. buildDestination takes the destination from the base
 * builder and copies the five transition lambdas onto it. The lambdas are read at that moment, so
 * set them before buildDestination is called; changes made afterwards don't reach a destination
 * that was already built.
 */
package unnamed

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.SizeTransform
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavType
import kotlin.reflect.KClass
import kotlin.reflect.KType

public class ComposeDestination(
    private val navigator: ComposeNavigator,
    route: KClass<*>?,
    typeMap: Map<KType, NavType<*>>,
    private val content: @Composable N8.(backStackEntry: NavBackStackEntry) -> Unit
) : BaseDestination<ComposeNavigator.Destination>(navigator, route, typeMap) {
    /**
     * Each transition lambda stays null unless it is set, and a null value is copied as is onto
     * the built destination.
     */
    public var enterTransition: (AnimatedContentTransitionScope<NavBackStackEntry>.() -> EnterTransition?)? = null
    public var exitTransition: (AnimatedContentTransitionScope<NavBackStackEntry>.() -> ExitTransition?)? = null
    public var popEnterTransition: (AnimatedContentTransitionScope<NavBackStackEntry>.() -> EnterTransition?)? = null
    public var popExitTransition: (AnimatedContentTransitionScope<NavBackStackEntry>.() -> ExitTransition?)? = null
    public var sizeTransform: (AnimatedContentTransitionScope<NavBackStackEntry>.() -> SizeTransform?)? = null

    public override fun buildDestination(): ComposeNavigator.Destination {
        val destination = super.buildDestination()
        destination.enterTransition = enterTransition
        destination.exitTransition = exitTransition
        destination.popEnterTransition = popEnterTransition
        destination.popExitTransition = popExitTransition
        destination.sizeTransform = sizeTransform
        return destination
    }

    /**
     * The content runs with N8 as its receiver and gets the back stack entry of this destination
     * as its argument.
     */
    public override fun createNode(): ComposeNavigator.Destination {
        return ComposeNavigator.Destination(navigator, content)
    }
}
