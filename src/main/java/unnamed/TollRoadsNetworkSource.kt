/*
 * Calls the toll roads service and turns each response into a model or a thrown error. Both
 * methods follow one flow. A BackendError carrying the transport code and message is prepared
 * first. A successful response with content returns the mapped model, and a successful response
 * without content throws the prepared error. On failure, a 401 with an auth error body becomes
 * InvalidTokenBackendError. Otherwise, an error body that can be parsed replaces the prepared
 * error with a detailed BackendError.
 */
package unnamed

import com.landeto.mf4411.core.error.BackendError
import com.landeto.mf4411.core.error.InvalidTokenBackendError
import com.landeto.mf4411.remote.entities.AnprTollRoadsRequestBody
import com.landeto.mf4411.serialization.response.shared.toModel
import com.landeto.mf4411.serialization.response.tollroads.toModel

class TollRoadsNetworkSource constructor(
    private val tollRoadsService: TollRoadsService,
    private val responseDecoder: ApiClientWrapper
) : TollRoadsSource {

    override suspend fun getTollGates(): List<TollGate> {
        val response = tollRoadsService.getTollGates()

        // This is built before the status check, so a successful response with no body or with
        // null content still throws with the HTTP code and message.
        var exception: Throwable = BackendError(
            code = response.code(),
            message = response.message()
        )

        if(response.isSuccessful) {
            val content = response.body()?.content ?: throw exception

            // Each element of content.values is mapped to a TollGate with toModel.
            return content.values.map { it.toModel() }
        } else {
            // The error body is read once as a string and reused for both the auth check and the
            // parsing; it is null when there is no error body.
            val errorResponseRaw = response.errorBody()?.string()

            // Only a 401 whose body the decoder recognises as an auth error becomes
            // InvalidTokenBackendError; any other 401 goes on to the normal error parsing.
            if(response.code() == 401 && responseDecoder.isAuthErrorJson(errorResponseRaw)) {
                exception = InvalidTokenBackendError
            } else {
                // If there is no body or parseErrorResponse returns null, the prepared
                // transport-level BackendError is kept and thrown.
                val errorResponse = errorResponseRaw?.let { responseDecoder.parseErrorResponse(it) }
                if(errorResponse != null) {
                    // The backend message is matched against the BackendErrorCode values, and no
                    // match gives UNKNOWN. The parsed body's message replaces the transport one.
                    exception = BackendError(
                        code = response.code(),
                        type = BackendErrorCode.entries.firstOrNull { errorCode ->
                            errorCode.value == errorResponse.content?.message
                        } ?: BackendErrorCode.UNKNOWN,
                        title = errorResponse.content?.translations?.title?.toModel(),
                        description = errorResponse.content?.translations?.description?.toModel(),
                        message = errorResponse.content?.message ?: response.message()
                    )
                }
            }
        }

        // Reached only for non-successful responses, so every failure ends in a throw.
        throw exception
    }

    override suspend fun updateTollRoadsSubscriptionForVehicle(
        vehicleId: String,
        isEnabled: Boolean
    ): TollRoadSubscriptionModel {
        // hasAllTollGatesEnabled is true when enabling and null, not false, when disabling. The
        // enabled toll gates are always sent as an empty list.
        val body = AnprTollRoadsRequestBody(
            isEnabled = isEnabled,
            hasAllTollGatesEnabled = if (isEnabled) true else null,
            enabledTollGates = listOf()
        )
        val response = tollRoadsService.updateTollRoadsSubscriptionForVehicle(
            id = vehicleId,
            body = body
        )

        // Same error preparation as in getTollGates, so a successful response with null content
        // still throws with the HTTP code and message.
        var exception: Throwable = BackendError(
            code = response.code(),
            message = response.message()
        )

        if(response.isSuccessful) {
            val content = response.body()?.content ?: throw exception

            // Unlike getTollGates, the content object itself is mapped to a single subscription
            // model.
            return content.toModel()
        } else {
            val errorResponseRaw = response.errorBody()?.string()

            // Same rule as in getTollGates: a 401 becomes InvalidTokenBackendError only when the
            // decoder recognises its body as an auth error.
            if(response.code() == 401 && responseDecoder.isAuthErrorJson(errorResponseRaw)) {
                exception = InvalidTokenBackendError
            } else {
                val errorResponse = errorResponseRaw?.let { responseDecoder.parseErrorResponse(it) }
                if(errorResponse != null) {
                    exception = BackendError(
                        code = response.code(),
                        type = BackendErrorCode.entries.firstOrNull { errorCode ->
                            errorCode.value == errorResponse.content?.message
                        } ?: BackendErrorCode.UNKNOWN,
                        title = errorResponse.content?.translations?.title?.toModel(),
                        description = errorResponse.content?.translations?.description?.toModel(),
                        message = errorResponse.content?.message ?: response.message()
                    )
                }
            }
        }

        // Every non-successful response ends here with either the prepared error, the token error
        // or the parsed error.
        throw exception
    }
}
