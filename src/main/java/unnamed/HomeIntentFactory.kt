/*
 * Wraps MainActivity.createIntent with BundleDestination.NONE so callers pass only a context;
 * @JvmStatic lets Java call it without INSTANCE.
 */
package unnamed

import android.content.Context
import android.content.Intent
import com.landeto.mf4411.domain.BundleDestination
import com.landeto.mf4411.features.main.MainActivity

/** The intent to the home screen after sign-in or sign-up, on its default tab. */
object HomeIntentFactory {

    @JvmStatic
    fun create(context: Context): Intent = MainActivity.createIntent(context, BundleDestination.NONE)
}
