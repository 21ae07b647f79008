/*
 * Sends every message to one slf4j logger named "app". The several names per level are aliases:
 * log and info, debug and d, error and e, and warning and warn each do the same.
 */
package unnamed

import org.slf4j.LoggerFactory

/**
 * The app's log facade: every call goes to slf4j (logback-android, configured from assets/logback.xml).
 */
object Logger {
    private val logger = LoggerFactory.getLogger("app")

    @JvmStatic fun log(message: String?) = logger.info(message)
    @JvmStatic fun info(message: String?) = logger.info(message)
    @JvmStatic fun debug(message: String?) = logger.debug(message)
    @JvmStatic fun d(message: String?) = logger.debug(message)
    @JvmStatic fun error(message: String?) = logger.error(message)
    @JvmStatic fun e(message: String?) = logger.error(message)
    @JvmStatic fun warning(message: String?) = logger.warn(message)
    @JvmStatic fun warn(message: String?) = logger.warn(message)
    /**
     * String.format runs in the default locale before the call, so the text is built even when the
     * info level is off.
     */
    @JvmStatic fun logFormatted(format: String, vararg args: Any?) = logger.info(String.format(format, *args))
    @JvmStatic fun logFormat(format: String, vararg args: Any?) = logger.info(String.format(format, *args))
}
