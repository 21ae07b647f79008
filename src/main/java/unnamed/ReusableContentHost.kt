/*
 * Composes content under a key and deactivates content by key.
 */
package unnamed

import androidx.compose.runtime.Composable

internal interface ReusableContentHost {
	@Composable
	fun compose(key: Any?, content: @Composable () -> Unit)

	fun deactivate(key: Any): Unit
}
