/*
 * Forwards named events to FirebaseAnalytics and keeps the name of the last screen reported, which
 * getOrigin returns. Several entry points are plain aliases of logEvent or trackScreen. Only the
 * trackScreen overload that takes a context also sends a SCREEN_VIEW event carrying the screen
 * name.
 */
package unnamed

import android.content.Context
import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics

/** The app's analytics events, sent to Firebase Analytics. */
object Analytics {
    /**
     * Both trackScreen overloads write this value. It is null until a screen is tracked, and each
     * call overwrites it rather than keeping a history.
     */
    private var origin: String? = null

    @JvmStatic fun logEvent(context: Context, name: String, bundle: Bundle? = null) {
        FirebaseAnalytics.getInstance(context).logEvent(name, bundle)
    }
    @JvmStatic fun log(context: Context, name: String, bundle: Bundle? = null) = logEvent(context, name, bundle)
    @JvmStatic fun track(context: Context, name: String) = logEvent(context, name)
    @JvmStatic fun logScreen(context: Context, screen: String) = trackScreen(context, screen)
    @JvmStatic fun trackScreen(context: Context, screen: String) {
        origin = screen
        logEvent(context, FirebaseAnalytics.Event.SCREEN_VIEW, Bundle().apply { putString(FirebaseAnalytics.Param.SCREEN_NAME, screen) })
    }
    /** Screens that have no context at hand only mark where the next event comes from. */
    @JvmStatic fun trackScreen(screen: String) {
        origin = screen
    }
    @JvmStatic fun getOrigin(): String? = origin
    @JvmStatic fun bundle(): Bundle = Bundle()
    @JvmStatic fun createBundle(): Bundle = Bundle()
}
