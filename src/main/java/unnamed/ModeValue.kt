/*
 * Three Int mode constants, with an identity conversion and a plain equality check over raw
 * values.
 */
package unnamed

class ModeValue {
    companion object {
        val FIRST = 0

        val SECOND = 1

        val THIRD = 2

        fun ofValue(value: Int): Int {
            return value
        }

        fun valuesEqual(first: Int, second: Int): Boolean {
            return first == second
        }
    }
}
