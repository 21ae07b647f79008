/*
 * Exposes one shared Elevations instance with fixed float values for each level.
 */
package unnamed

object ElevationTokens {
    val elevations = Elevations(
        level5 = 0.16f,

        level4 = 0.1f,
        level3 = 0.08f,
        level2 = 0.1f
    )
}
