/*
 * Builds a NavHost with horizontal slide transitions and, while it stays in composition, collects
 * commands from the NavigationManager and applies them to the same controller. Forward navigation
 * slides towards the left and popping slides towards the right, each over 350 ms. Every transition
 * checks the entry being left, initialState, and plays no animation when that entry's arguments
 * set shouldAnimateTransition to false.
 */
package unnamed

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.tween
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost

@Composable
fun RouteNavHost(
    navController: NavHostController,
    startDestination: Any,
    navigationManager: NavigationManager,
    builder: NavGraphBuilder.() -> Unit,
    onPopBackStack: () -> Unit
) {
    NavHost(
        navController = navController,
        startDestination = startDestination,
        enterTransition = ::enterTransition,
        exitTransition = ::exitTransition,
        popEnterTransition = ::popEnterTransition,
        popExitTransition = ::popExitTransition,
        builder = builder
    )
    // Keyed on Unit, so collection starts once and keeps running across recompositions; the
    // collector keeps the navController and onPopBackStack from the first composition.
    LaunchedEffect(Unit) {
        navigationManager.commands.collect(
            NavigationCommandCollector(
                navController = navController,
                onPopBackStack = onPopBackStack
            )
        )
    }
}

/**
 * For example, leaving an entry whose arguments hold shouldAnimateTransition = false shows the new
 * screen at once; otherwise it slides in from the right.
 */
fun AnimatedContentTransitionScope<NavBackStackEntry>.enterTransition() = if (initialState.shouldAnimateTransition()) {
    EnterTransition.None
} else {
    slideIntoContainer(
        AnimatedContentTransitionScope.SlideDirection.Left,
        animationSpec = tween(350)
    )
}

fun AnimatedContentTransitionScope<NavBackStackEntry>.exitTransition() = if (initialState.shouldAnimateTransition()) {
    ExitTransition.None
} else {
    slideOutOfContainer(
        AnimatedContentTransitionScope.SlideDirection.Left,
        animationSpec = tween(350)
    )
}

/**
 * Pop transitions mirror the forward ones: the returning screen slides in from the left.
 */
fun AnimatedContentTransitionScope<NavBackStackEntry>.popEnterTransition() = if (initialState.shouldAnimateTransition()) {
    EnterTransition.None
} else {
    slideIntoContainer(
        AnimatedContentTransitionScope.SlideDirection.Right,
        animationSpec = tween(350)
    )
}

fun AnimatedContentTransitionScope<NavBackStackEntry>.popExitTransition() = if (initialState.shouldAnimateTransition()) {
    ExitTransition.None
} else {
    slideOutOfContainer(
        AnimatedContentTransitionScope.SlideDirection.Right,
        animationSpec = tween(350)
    )
}

/**
 * True when the entry's arguments explicitly set "shouldAnimateTransition" to false,
 * in which case no transition is played.
 */
fun NavBackStackEntry.shouldAnimateTransition(): Boolean =
    arguments?.run {
        // Null arguments or a missing key give false, so the slide plays; getBoolean is read only
        // when the key exists.
        containsKey("shouldAnimateTransition") && !getBoolean("shouldAnimateTransition")
    } ?: false
