/*
 * Typed remote config entry: each read of value fetches the JSON string for key and parses it to
 * type, giving null when the string is absent or unparsable.
 */
package unnamed

import java.lang.reflect.Type

class RemoteConfigValue<T>(
    private val key: String,
    defaultCacheValue: T,
    private val type: Type
) : CachedConfigValue<T>(defaultCacheValue) {
    /**
     * Forces one read so that parse errors are logged at creation.
     */
    init {
        // reads the value once on creation
        value
    }

    @Suppress("UNCHECKED_CAST")
    override val value: T
        get() {
            val json = config?.getString(key)
            return if (json != null) {
                try {
                    JsonConverter().fromJson(json, type)
                } catch (e: Exception) {
                    Logger.log("Failed to parse Remote Config value of $key.")
                    Logger.logException(e)
                    null as T
                }
            } else {
                null as T
            }
        }
}
