/*
 * Forwards each call unchanged to Logger, and e and error do the same thing.
 */
package unnamed

/** Lifecycle and error lines of the base screens, written through [Logger]. */
object Log2 {
    @JvmStatic fun i(message: String?) = Logger.info(message)
    @JvmStatic fun d(message: String?) = Logger.debug(message)
    @JvmStatic fun e(message: String?) = Logger.error(message)
    @JvmStatic fun error(message: String?) = Logger.error(message)
}
