/*
 * Looks the scope up through the default Koin context, so if Koin has not started or the activity
 * holds no scope, the call does nothing.
 */
package unnamed

import android.app.Activity
import org.koin.core.component.getScopeId
import org.koin.mp.KoinPlatformTools

/**
 * Closes the Koin scope an activity opened for itself, if it has one, so the instances scoped to it
 * are dropped with the activity.
 */
object ScopeReleaser {
    @JvmStatic
    fun release(activity: Activity) {
        KoinPlatformTools.defaultContext().getOrNull()?.getScopeOrNull(activity.getScopeId())?.close()
    }
}
