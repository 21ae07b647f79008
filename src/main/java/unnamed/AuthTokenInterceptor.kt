/*
 * Adds bearer authorization and client identification headers to each outgoing OkHttp request when
 * a stored access token is present, and otherwise forwards the request unchanged.
 */
package unnamed

import android.text.TextUtils
import com.landeto.mf4411.App
import com.landeto.mf4411.utils.preferences.SharedPrefUtil
import okhttp3.Interceptor
import okhttp3.Response

class AuthTokenInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val original = chain.request()

        // Trimming drops leading and trailing spaces and control characters, so a token made only
        // of whitespace counts as empty below.
        val rawToken = SharedPrefUtil.ACCESS_TOKEN.getString(
            App.instance.applicationContext
        )?.trim { it <= ' ' }

        return if (!TextUtils.isEmpty(rawToken)) {
            val request = original.newBuilder()
                .header(
                    "Authorization",
                    "Bearer $rawToken"
                )
                .header("clientID", "YOUR_CLIENT_ID")
                .header("clientVersion", "7.40.0/7853")
                .build()

            chain.proceed(request)
        } else {
            chain.proceed(original)
        }
    }
}
