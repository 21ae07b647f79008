/*
 * Wraps a packed Int as an inline value class whose string form shows the raw number.
 */
package unnamed

@JvmInline
value class PointerKeyboardModifiers(val packedValue: Int) {
    override fun toString(): String {
        return "PointerKeyboardModifiers(packedValue=$packedValue)"
    }
}
