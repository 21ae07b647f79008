package unnamed

import android.view.DragEvent

/**
 * Wrapper around a platform [DragEvent].
 */
class DragEventWrapper(
    val event: DragEvent
)
