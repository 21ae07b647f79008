/*
 * Wraps a packed Long as an inline value class with three named constants, and names a value by
 * comparing it with them.
 */
package unnamed

@JvmInline
value class TextUnit(val packedValue: Long) {


    override fun toString(): String = when (this) {
        Unspecified -> "Unspecified"
        Sp -> "Sp"
        Em -> "Em"
        else -> "Invalid"
    }

    companion object {
        val Unspecified =
            TextUnit(
                0L,
            )

        val Sp =
            TextUnit(
                0x100000000L,
            )

        val Em =
            TextUnit(
                0x200000000L,
            )
    }

}
