/*
 * Exposes phone verification as two suspend calls that forward to BackendApi. Impl adds only one
 * step of its own, turning the language code into a language id through ContextUtils before the
 * request. A call that returns normally means the backend accepted it, and neither call has a
 * result value.
 */
package unnamed

/**
 * Phone verification for sign-up and password reset: the backend sends an activation code by SMS
 * and checks it. Failures reach the caller as exceptions.
 */
interface RegistrationRepository {

    class Impl(
        @JvmField val backendApi: BackendApi
    ) : RegistrationRepository {

        override suspend fun requestActivationCode(phoneNumber: String, languageCode: String) {
            backendApi.requestPhoneActivation(phoneNumber, ContextUtils.getLanguageId(languageCode))
        }

        override suspend fun verifyCode(phoneNumber: String, activationCode: String) {
            backendApi.verifyPhone(phoneNumber, activationCode)
        }
    }

    /** languageCode (nl, fr, en, de) picks the language of the SMS. */
    suspend fun requestActivationCode(phoneNumber: String, languageCode: String)

    suspend fun verifyCode(phoneNumber: String, activationCode: String)
}
