/*
 * Declares one factory method that returns a Modifier.Node.
 */
package unnamed

import androidx.compose.ui.Modifier

interface NodeProvider {
    fun createNode(): Modifier.Node
}
