/*
 * Picks the first activity from the stored sign-in state: the main screen opens through its own
 * factory, while login gets a plain intent.
 */
package unnamed

import android.content.Context
import android.content.Intent
import com.landeto.mf4411.domain.BundleDestination
import com.landeto.mf4411.features.login.LoginActivity
import com.landeto.mf4411.features.main.MainActivity

/** Where the launcher goes: home when an access token is stored, else login. */
object StartIntentFactory {
    @JvmStatic
    fun create(context: Context): Intent =
        if (CustomerStore2.hasAccessToken(context)) {
            // BundleDestination.NONE: the main screen is not asked to jump to any section.
            MainActivity.createIntent(context, BundleDestination.NONE)
        } else {
            Intent(context, LoginActivity::class.java)
        }
}
