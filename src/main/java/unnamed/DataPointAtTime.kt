/*
 * Mutable pair of a Long time and the Float value at it.
 */
package unnamed

data class DataPointAtTime(
    var time: Long,
    var dataPoint: Float
)
