package unnamed

import com.landeto.mf4411.core.error.BackendError
import com.landeto.mf4411.core.error.InvalidTokenBackendError
import com.landeto.mf4411.remote.entities.AnprTollRoadsRequestBody
import com.landeto.mf4411.serialization.response.shared.toModel
import com.landeto.mf4411.serialization.response.tollroads.toModel

class TollRoadsNetworkSource constructor(
    private val tollRoadsService: TollRoadsService,
    private val responseDecoder: ErrorResponseParser
) : TollRoadsSource {

    override suspend fun getTollGates(): List<TollGate> {
        val response = tollRoadsService.getTollGates()

        // Default error with the HTTP status and message. It is thrown when a successful response
        // has no content, and when a failed response has no error body or one that cannot be
        // parsed.
        var exception: Throwable = BackendError(
            httpStatusCode = response.code,
            baseException = response.message
        )

        if(response.isSuccessful) {
            val content = response.content ?: throw exception

            return content.values.map { it.toModel() }
        } else {
            val errorResponseRaw = response.errorBody?.raw

            // A 401 becomes InvalidTokenBackendError only if the decoder recognises the raw body
            // as an invalid-token error. Other 401s fall through to ordinary error parsing.
            if(response.code == 401 && responseDecoder.isInvalidToken(errorResponseRaw)) {
                exception = InvalidTokenBackendError
            } else {
                val errorResponse = errorResponseRaw?.let { responseDecoder.parseErrorResponse(it) }
                if(errorResponse != null) {
                    // The backend message is matched against the BackendErrorCode messages, and no
                    // match gives UNKNOWN. baseException is null because the parsed body replaces
                    // the transport message.
                    exception = BackendError(
                        httpStatusCode = response.code,
                        errorCode = BackendErrorCode.entries.firstOrNull { errorCode ->
                            errorCode.message == errorResponse.content?.message
                        } ?: BackendErrorCode.UNKNOWN,
                        title = errorResponse.content?.translations?.title?.toModel(),
                        description = errorResponse.content?.translations?.description?.toModel(),
                        baseException = null
                    )
                }
            }
        }

        // Every failure path ends here. The only return is the successful mapping above.
        throw exception
    }

    override suspend fun updateTollRoadsSubscriptionForVehicle(
        vehicleId: String,
        isEnabled: Boolean
    ): TollRoadSubscriptionModel {
        // isEnabledNodo is true when enabling and null, not false, when disabling. country is
        // always sent as an empty list.
        val body = AnprTollRoadsRequestBody(
            isEnabled = isEnabled,
            isEnabledNodo = if (isEnabled) true else null,
            country = listOf()
        )
        val response = tollRoadsService.updateTollRoadsSubscriptionForVehicle(
            id = vehicleId,
            body = body
        )

        var exception: Throwable = BackendError(
            httpStatusCode = response.code,
            baseException = response.message
        )

        if(response.isSuccessful) {
            val content = response.content ?: throw exception

            // The model sits one level deeper inside the response content.
            return content.content.toModel()
        } else {
            val errorResponseRaw = response.errorBody?.raw

            if(response.code == 401 && responseDecoder.isInvalidToken(errorResponseRaw)) {
                exception = InvalidTokenBackendError
            } else {
                val errorResponse = errorResponseRaw?.let { responseDecoder.parseErrorResponse(it) }
                if(errorResponse != null) {
                    exception = BackendError(
                        httpStatusCode = response.code,
                        errorCode = BackendErrorCode.entries.firstOrNull { errorCode ->
                            errorCode.message == errorResponse.content?.message
                        } ?: BackendErrorCode.UNKNOWN,
                        title = errorResponse.content?.translations?.title?.toModel(),
                        description = errorResponse.content?.translations?.description?.toModel(),
                        baseException = null
                    )
                }
            }
        }

        throw exception
    }
}
