/*
 * Sealed base holding a function that folds an Int into an accumulator.
 */
package unnamed

sealed class IntMerger(internal val merger: (i: Int, acc: Int) -> Int) {

    companion object

}
