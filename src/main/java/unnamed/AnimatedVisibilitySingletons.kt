/*
 * Holds one shared composable lambda that shows a 30 dp LoadingIndicator in an AnimatedVisibility
 * scope.
 */
package unnamed

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp

internal object AnimatedVisibilitySingletons {
  public var lambda: @Composable AnimatedVisibilityScope.() -> Unit = {
    LoadingIndicator(30.dp)
  }
}
