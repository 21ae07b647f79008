/*
 * Reads the Android release, the maker and model, and the Settings ANDROID_ID.
 */
package unnamed

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.provider.Settings

/** What the diagnostics mail and the bus-ticket requests say about this device. */
object DeviceInfo {
    @JvmStatic
    fun androidVersion(): String = Build.VERSION.RELEASE

    @JvmStatic
    fun deviceModel(): String = "${Build.MANUFACTURER} ${Build.MODEL}"

    /**
     * ANDROID_ID comes from secure settings and may be null. On recent Android it differs per app
     * signing key and per user.
     */
    @SuppressLint("HardwareIds")
    @JvmStatic
    fun id(context: Context): String? = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
}
