/*
 * Builds the backend base URL from a stored preference through one shared instance; a missing or
 * blank value falls back to the preference's default.
 */
package unnamed

import android.content.Context
import com.landeto.mf4411.utils.preferences.SharedPrefUtil

/**
 * The backend's base URL: the `serverUrl` preference (set by the server switch), else its
 * default. Read when the network module builds Retrofit, so a change takes effect on the next app
 * start.
 */
class BaseUrlProvider private constructor() {

    /** Always ends with "/", as Retrofit requires. */
    fun baseUrl(context: Context): String {
        val url = SharedPrefUtil.SERVER_URL.getString(context)?.trim()?.takeIf { it.isNotEmpty() }
            ?: SharedPrefUtil.SERVER_URL.defaultValue.toString()
        // For example, a stored " api " is trimmed to "api" and returned as "api/".
        return if (url.endsWith("/")) url else "$url/"
    }

    companion object {
        val instance = BaseUrlProvider()
    }
}
