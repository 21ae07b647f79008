/*
 * Optionally formats a pattern, then hands the text to Logger at the same level.
 */
package unnamed

/**
 * Another name of [Logger] that many files log through; every call goes to [Logger].
 * `debug`/`info`/`error` take a `String.format` pattern and its arguments.
 */
object Logger3 {

    /**
     * Lets Java code reach the object through getInstance().
     */
    @JvmStatic
    val instance: Logger3 get() = this

    @JvmStatic fun log(message: String?) = Logger.log(message)
    @JvmStatic fun debug(message: String?, vararg args: Any?) = Logger.debug(format(message, args))
    @JvmStatic fun info(message: String?, vararg args: Any?) = Logger.info(format(message, args))
    @JvmStatic fun error(message: String?, vararg args: Any?) = Logger.error(format(message, args))

    /**
     * With no arguments the message passes untouched, so a "%" in it is not parsed; with
     * arguments, debug("x=%d", 3) logs "x=3".
     */
    private fun format(message: String?, args: Array<out Any?>): String? =
        if (message == null || args.isEmpty()) message else String.format(message, *args)
}
