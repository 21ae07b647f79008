/*
 * Turns each emitted NavigationCommand into a NavHostController call: navigating to a route,
 * popping back, or popping back after storing a result in the previous entry's saved state. When
 * popBackStack reports nothing was popped, onPopBackStack is called so the caller can handle
 * leaving the graph.
 */
package unnamed

import androidx.navigation.NavHostController
import kotlinx.coroutines.flow.FlowCollector

class NavigationCommandCollector(
    private val navController: NavHostController,
    private val onPopBackStack: () -> Unit
) : FlowCollector<NavigationCommand> {

    override suspend fun emit(value: NavigationCommand) {
        when (value) {
            is NavigationCommand.Navigate -> {
                navController.navigate(value.route)
            }
            is NavigationCommand.Back -> {
                // Clears any earlier result under this key so the previous screen does not read a
                // stale value after a plain back.
                navController.previousBackStackEntry?.savedStateHandle?.remove<Any?>("navigationCommand_result")
                Log2
                    .e("Routing Back")
                if (navController.popBackStack().not()) {
                    Log2
                        .e("Stack is cleared. Popping back.")
                    onPopBackStack()
                }
            }
            is NavigationCommand.BackWithResult -> {
                // The result is stored before popping, while previousBackStackEntry still refers
                // to the screen being returned to.
                navController
                    .previousBackStackEntry
                    ?.savedStateHandle
                    ?.set("navigationCommand_result", value.result)
                if (navController.popBackStack().not()) {
                    Log2
                        .e("Stack is cleared. Popping back.")
                    onPopBackStack()
                }
            }
        }
    }
}
