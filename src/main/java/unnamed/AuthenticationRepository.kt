/*
 * Wraps BackendApi calls for phone activation, login, logout and password change behind the
 * AuthenticationRepository interface. Impl forwards each call to backendApi. Only login keeps
 * state: it writes the access token and phone number into shared preferences through context.
 */
package unnamed

import android.content.Context

import com.landeto.mf4411.utils.preferences.SharedPrefUtil

interface AuthenticationRepository {

    class Impl(
        @JvmField val context: Context,
        @JvmField val backendApi: BackendApi
    ) : AuthenticationRepository {

        override suspend fun activate(phoneNumber: String, activationCode: String, password: String) {
            backendApi.activatePhone(phoneNumber, activationCode, password)
        }

        override suspend fun logout(): Boolean {
            // Returns the server's revoked flag and clears no locally stored token.
            return backendApi.revokeToken().content.revoked
        }

        override suspend fun changePassword(oldPassword: String, newPassword: String): Boolean {
            // The result is the server's success flag; a refused old password throws.
            return backendApi.changePassword(oldPassword, newPassword).content.success
        }

        override suspend fun login(phoneNumber: String, password: String): Boolean {
            // Requests a token with the OAuth password grant, passing a fixed client id and
            // redirect value along with the credentials.
            val token = backendApi.requestToken(
                phoneNumber, password, "YOUR_CLIENT_ID", "password",
                "http://www.parking-app.example"
            ).content

            SharedPrefUtil.ACCESS_TOKEN.saveString(context, token.accessToken)
            SharedPrefUtil.CUSTOMER_PHONE_NUMBER.saveString(context, phoneNumber)
            // This line always yields true, because an exception from requestToken propagates
            // before either value is saved.
            return true
        }
    }

    suspend fun activate(phoneNumber: String, activationCode: String, password: String)

    suspend fun logout(): Boolean

    suspend fun login(phoneNumber: String, password: String): Boolean

    suspend fun changePassword(oldPassword: String, newPassword: String): Boolean
}
