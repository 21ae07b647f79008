package unnamed

import androidx.compose.runtime.internal.PlatformOptimizedCancellationException

/**
 * Cancellation cause used when a coroutine scope leaves the composition.
 */
internal class LeftCompositionCancellationException : PlatformOptimizedCancellationException(
    "The coroutine scope left the composition"
)
