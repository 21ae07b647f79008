/*
 * Wraps one parcelable session for navigation, and toBundle and fromBundle use the same key.
 */
package unnamed

import android.os.Bundle
import androidx.navigation.NavArgs
import marlon.mobilefor_4411.core.model.session.Session

/**
 * The argument of a session's detail screen: the session, under the key "session".
 */
data class SessionArgs(val session: Session<*>?) : NavArgs {

    fun toBundle(): Bundle = Bundle().apply { putParcelable("session", session) }

    companion object {
        @JvmStatic
        @Suppress("DEPRECATION")
        fun fromBundle(bundle: Bundle): SessionArgs {
            // Set before getParcelable so that the bundle can find the Session class when
            // unparcelling.
            bundle.classLoader = SessionArgs::class.java.classLoader
            // An absent key throws IllegalArgumentException, while a key stored with null yields
            // SessionArgs with a null session.
            require(bundle.containsKey("session")) { "Required argument \"session\" is missing and does not have an android:defaultValue" }
            return SessionArgs(bundle.getParcelable("session"))
        }
    }
}
