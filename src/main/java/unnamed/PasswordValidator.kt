/*
 * A pure check with no state, callable from Java as a static method.
 */
package unnamed

/** The rule a password must meet before it is sent: at least [MIN_LENGTH] characters, not only blanks. */
object PasswordValidator {

    const val MIN_LENGTH = 6

    /**
     * Null, blank or five-character input fails; "abcdef" passes.
     */
    @JvmStatic
    fun isValid(password: String?): Boolean = !password.isNullOrBlank() && password.length >= MIN_LENGTH
}
