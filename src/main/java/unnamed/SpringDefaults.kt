/*
 * Builds spring specs with fixed parameters and an optional visibility threshold.
 */
package unnamed

internal object SpringDefaults {
    fun <T : FloatSeries> defaultSpring(visibilityThreshold: T? = null): SpringSpec<T> =
        createSpring(0.75f, 1500f, visibilityThreshold)

}
