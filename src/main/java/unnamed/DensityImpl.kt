/*
 * Immutable holder implementing Density, with equality over density and fontScale.
 */
package unnamed

internal data class DensityImpl(
    override val density: Float,
    override val fontScale: Float
) : Density
