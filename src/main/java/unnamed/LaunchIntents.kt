/*
 * Builds an explicit intent for LaunchActivity, with no flags or extras added here.
 */
package unnamed

import android.content.Context
import android.content.Intent
import com.landeto.mf4411.features.launch.LaunchActivity

/** The intent that starts the app from its launcher screen again. */
object LaunchIntents {
    @JvmStatic
    fun create(context: Context): Intent = Intent(context, LaunchActivity::class.java)
}
