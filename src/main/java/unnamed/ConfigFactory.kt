/*
 * Static factory that returns a new Config(2, 0, 0) on every call.
 */
package unnamed

object ConfigFactory {
    @JvmStatic
    fun invoke(): Config {
        return Config(2, 0, 0)
    }
}
