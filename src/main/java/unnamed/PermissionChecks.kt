/*
 * A stateless helper that reports whether the app can read any location, at either precision.
 */
package unnamed

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat

/**
 * PermissionsProvider.Impl.hasLocationPermission differs: it accepts fine location only.
 */
object PermissionChecks {

    /** True when fine or coarse location is granted. */
    @JvmStatic
    fun isLocationGranted(context: Context): Boolean =
        ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED ||
            ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED
}
