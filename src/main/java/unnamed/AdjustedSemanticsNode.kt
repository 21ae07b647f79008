package unnamed

import android.graphics.Rect

/**
 * A semantics node along with the bounds adjusted for it.
 */
class AdjustedSemanticsNode(
    /** The semantics node. */
    val semanticsNode: xM1,
    /** The adjusted bounds for the node. */
    val adjustedBounds: Rect,
)
