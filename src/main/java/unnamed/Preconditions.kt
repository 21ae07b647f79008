/*
 * Helpers that throw IllegalArgumentException or IllegalStateException with the given message.
 */
package unnamed

fun failIllegalArgument(message: String): Nothing = throw IllegalArgumentException(message)

fun failIllegalState(message: String): Nothing = throw IllegalStateException(message)
