/*
 * Wraps an Int as a font style with two named values; toString reports any other value as Invalid.
 */
package unnamed

/**
 * Style of a font: [Normal] or [Italic].
 */
@JvmInline
value class FontStyle internal constructor (val value: Int) {
    companion object {
        val Normal = FontStyle(0)
        val Italic = FontStyle(1)
    }


    override fun toString(): String =
        when (this) {
            Normal -> "Normal"
            Italic -> "Italic"
            else -> "Invalid"
        }
}
