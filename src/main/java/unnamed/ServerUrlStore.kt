/*
 * Both calls go through the same SERVER_URL preference entry, so a URL saved with setServerUrl is
 * what getServerUrl returns afterwards.
 */
package unnamed

import android.content.Context
import com.landeto.mf4411.utils.preferences.SharedPrefUtil

/** The backend's base URL, kept in the `serverUrl` preference that the network layer reads. */
object ServerUrlStore {
    @JvmStatic
    fun getServerUrl(context: Context): String = SharedPrefUtil.SERVER_URL.getStringOrEmpty(context)

    @JvmStatic
    fun setServerUrl(context: Context, url: String) {
        SharedPrefUtil.SERVER_URL.saveString(context, url)
    }
}
