/*
 * Passes over every emitted interaction and calls onEvent only for those that are To1.c.
 */
package unnamed

import androidx.compose.foundation.interaction.Interaction
import kotlinx.coroutines.flow.FlowCollector

class InteractionEventCollector<T : Interaction>(
    private val onEvent: () -> Unit
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        if (value is To1.c) onEvent()
    }
}
