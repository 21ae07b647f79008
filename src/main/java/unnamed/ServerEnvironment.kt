/*
 * PRODUCTION takes its URL from the default of the server preference, so the two always hold the
 * same value.
 */
package unnamed

import com.landeto.mf4411.utils.preferences.SharedPrefUtil

/** The backends the server switch offers: the app's default server, and the stand-in on this machine. */
enum class ServerEnvironment(val url: String) {
    PRODUCTION(SharedPrefUtil.SERVER_URL.defaultValue.toString()),
    LOCAL("http://127.0.0.1:8089/"),
}
