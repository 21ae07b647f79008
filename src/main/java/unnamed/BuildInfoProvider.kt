/*
 * Wraps Build fields in open methods, so a subclass can report another manufacturer or SDK level.
 */
package unnamed

import android.os.Build

/**
 * The device facts the obstruction checks depend on.
 */
open class BuildInfoProvider {

    /**
     * Returned exactly as the device reports it, case unchanged.
     */
    open fun getManufacturer(): String = Build.MANUFACTURER

    /** ActivityManager.isBackgroundRestricted exists from Android 9 (API 28). */
    open fun supportsBackgroundRestriction(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.P
}
