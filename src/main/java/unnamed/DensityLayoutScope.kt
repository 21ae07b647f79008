/*
 * Exposes density, layout direction and constraints returned as a Long.
 */
package unnamed

public interface DensityLayoutScope {

    public val density: Density

    public val layoutDirection: LayoutDirection

    public fun getLongConstraints(): Long
}
