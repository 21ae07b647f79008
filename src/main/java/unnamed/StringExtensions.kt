/*
 * Strips a partner prefix from a code, comparing without regard to case but cutting by the
 * prefix's length: removePrefix("ab123", "AB") gives "123".
 */
package unnamed

object StringExtensions {

    /** The code without the partner prefix (case-insensitive); the code itself when it has none. */
    @JvmStatic
    fun removePrefix(code: String, prefix: String): String =
        if (prefix.isNotEmpty() && code.startsWith(prefix, ignoreCase = true)) code.substring(prefix.length) else code

    /** The typed text without the partner prefix, for the code field. */
    @JvmStatic
    fun removeTextPrefix(text: CharSequence, prefix: String?): CharSequence =
        if (prefix.isNullOrEmpty()) text else removePrefix(text.toString(), prefix)
}
