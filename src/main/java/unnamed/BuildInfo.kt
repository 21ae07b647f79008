/*
 * Gives the account tab a yes or no on showing the build line, and the line's text, both read from
 * BuildConfig and the stored server URL.
 */
package unnamed

import android.content.Context
import com.landeto.mf4411.utils.preferences.SharedPrefUtil
import marlon.mobilefor_4411.BuildConfig

/**
 * The build line under the app version on the account tab: shown in debug builds only, with the
 * build type, version and the server the app talks to.
 */
object BuildInfo {
    /**
     * Depends only on the build flag; the context is not read.
     */
    @JvmStatic
    fun shouldShow(context: Context): Boolean = BuildConfig.DEBUG

    /**
     * For example "debug 1.2 (34) - " followed by the stored server URL, with the empty string
     * passed as the default.
     */
    @JvmStatic
    fun getText(context: Context): String =
        "${BuildConfig.BUILD_TYPE} ${BuildConfig.VERSION_NAME} (${BuildConfig.VERSION_CODE}) - " +
            SharedPrefUtil.SERVER_URL.getString(context, "")
}
