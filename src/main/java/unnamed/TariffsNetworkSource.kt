/*
 * Fetches the tariffs for a partner location through TariffsService and turns the HTTP response
 * into either a LocationWithTariffsModel or a thrown error. A successful response with a body is
 * mapped with toModel. On failure, the error body is read once. A 401 that responseDecoder
 * recognises as an auth error raises InvalidTokenBackendError. Otherwise a BackendError is built
 * from the parsed error response when there is one, and from the bare HTTP code and message when
 * there is not.
 */
package unnamed

import com.landeto.mf4411.core.error.BackendError
import com.landeto.mf4411.core.error.InvalidTokenBackendError
import com.landeto.mf4411.serialization.response.shared.toModel
import com.landeto.mf4411.serialization.response.tariffs.toModel

class TariffsNetworkSource(
    private val tariffsService: TariffsService,
    private val responseDecoder: ApiClientWrapper,
) : TariffsRemoteApi {

    override suspend fun getTariffsForLocation(
        partnerCode: String,
        locationCode: String,
        referenceTime: String,
    ): LocationWithTariffsModel {
        val response = tariffsService.getTariffsForLocation(
            partnerCode,
            locationCode,
            referenceTime,
        )

        if (response.isSuccessful) {
            // A successful response with no body is still treated as an error carrying the HTTP
            // code and message.
            val body = response.body() ?: throw BackendError(code = response.code(), message = response.message())
            return body.toModel()
        } else {
            // string() consumes the body, so the text is read once and reused by both checks
            // below.
            val message = response
                .errorBody()
                ?.string()

            if (response.code() == 401 && responseDecoder.isAuthErrorJson(message)) {
                throw InvalidTokenBackendError
            }
            val error = message?.let { responseDecoder.parseErrorResponse(it) }

            if (error != null) {
                // A message that matches no BackendErrorCode value, or a missing message, maps to
                // UNKNOWN.
                val errorCode = BackendErrorCode.values().firstOrNull { errorCode ->
                    errorCode.value == error.content?.message
                } ?: BackendErrorCode.UNKNOWN

                val title = error.content?.translations?.title?.toModel()
                val message = error.content?.translations?.description?.toModel()
                // The local message shadows the raw body text; the last argument falls back to the
                // HTTP status message when the error has no message.
                throw BackendError(response.code(), errorCode, title, message, error.content?.message ?: response.message())
            } else {
                throw BackendError(code = response.code(), message = response.message())
            }
        }
    }
}
