/*
 * A single-method functional interface that maps one Double to another and can be written as a
 * lambda.
 */
package unnamed

fun interface UnaryDoubleOp {
    fun apply(x: Double): Double
}
