/*
 * Opens a URI string with an ACTION_VIEW intent from the given Context. When no activity can
 * handle it, an IllegalArgumentException is thrown that keeps the original exception as its cause.
 */
package unnamed

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri

class UriLauncher(private val context: Context) : UrlOpener {
    override fun openUrl(uri: String) {
        try {
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(uri)))
        } catch (e: ActivityNotFoundException) {
            throw IllegalArgumentException("Can't open $uri.", e)
        }
    }
}
