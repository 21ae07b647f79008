/*
 * Carries the web page address between navigation destinations as a Bundle entry under the key
 * "url". toBundle always writes the key, even for a null url. fromBundle reads it back and gives
 * null when the key is absent.
 */
package unnamed

import android.os.Bundle
import androidx.navigation.NavArgs

/** Navigation arguments of WebFragment (account graph action to webFragment): the page [url]. */
data class WebArgs(val url: String? = null) : NavArgs {

    fun toBundle(): Bundle = Bundle().apply { putString("url", url) }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): WebArgs {
            // The bundle's class loader is set to this app's, for reading values out of it.
            bundle.classLoader = WebArgs::class.java.classLoader
            return WebArgs(if (bundle.containsKey("url")) bundle.getString("url") else null)
        }
    }
}
