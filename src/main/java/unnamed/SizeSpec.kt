package unnamed

import androidx.compose.ui.unit.Density

/**
 * Used for specifying the size of a particular aspect of an object.
 */
interface SizeSpec {
    /**
     * Implementations decide what counts as specified.
     */
    fun isSpecified(): Boolean

    fun toPixels(density: Density): Float

    fun label(): String
}
