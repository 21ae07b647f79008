/*
 * Functional interface, so a lambda can turn size, layout direction and density into an Outline2.
 */
package unnamed

internal fun interface OutlineFactory {
    fun createOutline(
        size: Long,
        layoutDirection: LayoutDirection,
        density: Density
    ): Outline2
}
