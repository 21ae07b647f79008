/*
 * Pairs a workSpecId with a prerequisiteId, both held as plain strings.
 */
package unnamed

internal class Dependency(
    val workSpecId: String,
    val prerequisiteId: String
)
