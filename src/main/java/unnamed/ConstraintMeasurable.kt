/*
 * Adds one operation to the extended interface that measures against constraints given as a Long.
 */
package unnamed

interface ConstraintMeasurable : Ur0 {
    fun measure(constraints: Long): nl1
}
