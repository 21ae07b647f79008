/*
 * Defines LocalColor through createLocal, with a factory yielding Color.Default.
 */
package unnamed

val LocalColor: ProvidableLocal<Color> = createLocal {
    Color.Default
}
