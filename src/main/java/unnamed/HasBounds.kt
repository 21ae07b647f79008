package unnamed

import android.graphics.Rect

/**
 * Represents a rectangular area.
 */
interface HasBounds {

    /**
     * The rectangular area this object covers.
     */
    val bounds: Rect
}
