/*
 * Turns sessions service responses into session models, or throws an error. Both repository
 * methods follow the same path. They call the service and build a default BackendError from the
 * status code and message. On success they unwrap and map the content. On failure they replace the
 * default error with InvalidTokenBackendError for an unauthorized invalid-token body, or with a
 * BackendError built from a parsable error body.
 */
package unnamed

import com.landeto.mf4411.core.error.BackendError
import com.landeto.mf4411.core.error.InvalidTokenBackendError
import com.landeto.mf4411.serialization.response.sessions.SessionResponseMapper
import com.landeto.mf4411.serialization.response.sessions.SessionWithDetailsResponse
import com.landeto.mf4411.serialization.response.shared.ResponseContainerResponse
import com.landeto.mf4411.serialization.response.shared.toModel
import java.net.HttpURLConnection.HTTP_UNAUTHORIZED

/**
 * Sessions network source.
 *
 * This class handles network calls to sessions.
 *
 * @property responseDecoder component to parse and detect errors on response
 * @property responseMapper component to parse response data
 * @property sessionsService service to execute network calls
 */
class SessionsNetworkSource(
    private val responseDecoder: ErrorResponseParser,
    private val responseMapper: SessionResponseMapper,
    private val sessionsService: SessionsService
) : SessionsRepository {

    /**
     * Returns the mapped started session, or throws the resolved error.
     */
    override suspend fun startSession(
        customerNumber: String,
        licensePlate: String,
        ticketNumber: String,
        location: String,
        dayTicket: Boolean,
        freeSession: Boolean,
        countryCode: String,
        voucherCode: String,
        labels: List<String>,
        pmrSession: Boolean?
    ): SessionModel {
        val response = sessionsService.startSession(
            customerNumber,
            licensePlate,
            ticketNumber,
            location,
            dayTicket,
            freeSession,
            countryCode,
            voucherCode,
            labels,
            pmrSession
        )

        // The default error is thrown when a successful response has no content, or when a failed
        // response has no body or a body the decoder cannot parse.
        var throwable: Throwable =
            BackendError(
                statusCode = response.code,
                message = response.message
            )

        if (response.isSuccessful) {
            // The inner content is cast with as, so a payload of another type throws
            // ClassCastException instead of a BackendError.
            val content =
                (response.content ?: throw throwable).content as SessionWithDetailsResponse
            return responseMapper.toModel(content)
        } else {
            val errorResponse = response.errorBody?.body

            // Both checks are needed. A 401 whose body is not flagged as an invalid token goes to
            // the parsing branch like any other failure.
            if (response.code == HTTP_UNAUTHORIZED && responseDecoder.isInvalidToken(
                    errorResponse
                )
            ) {
                throwable = InvalidTokenBackendError
            } else {
                // The error code is chosen by matching the body's content message against each
                // BackendErrorCode entry's code. A null or unmatched message gives UNKNOWN. The
                // message is left null because the title and description come from the body.
                errorResponse?.let { error ->
                    responseDecoder.parse(error)?.let { errorContainer ->
                        throwable = BackendError(
                            statusCode = response.code,
                            code = BackendErrorCode.entries
                                .firstOrNull { it.code == errorContainer.content?.message }
                                ?: BackendErrorCode.UNKNOWN,
                            title = errorContainer.content?.translations?.title?.toModel(),
                            description = errorContainer.content?.translations?.description?.toModel(),
                            message = null
                        )
                    }
                }
            }
        }
        // Reached only on failure or a missing success body, since a mapped success returns
        // earlier.
        throw throwable
    }

    /**
     * Returns one model per session on the requested page, or throws the error resolved as in
     * startSession.
     */
    override suspend fun getSessions(
        status: SessionStatus?,
        type: SessionType?,
        pageNumber: Int?,
        itemsPerPage: Int?
    ): List<SessionModel> {
        // Null filters are passed to the service as null; otherwise their value strings are sent.
        val response = sessionsService.getSessions(
            status?.value,
            type?.value,
            pageNumber,
            itemsPerPage
        )

        var throwable: Throwable =
            BackendError(
                statusCode = response.code,
                message = response.message
            )

        if (response.isSuccessful) {
            // The content is cast to an iterable of detailed session responses; an empty one gives
            // an empty list.
            val content =
                (response.content ?: throw throwable).content as Iterable<SessionWithDetailsResponse>
            return content.map { responseMapper.toModel(it) }
        } else {
            val errorResponse = response.errorBody?.body

            // As in startSession, an unauthorized status alone is not enough; the decoder must
            // also flag the body as an invalid token.
            if (response.code == HTTP_UNAUTHORIZED && responseDecoder.isInvalidToken(
                    errorResponse
                )
            ) {
                throwable = InvalidTokenBackendError
            } else {
                errorResponse?.let { error ->
                    responseDecoder.parse(error)?.let { errorContainer ->
                        throwable = BackendError(
                            statusCode = response.code,
                            code = BackendErrorCode.entries
                                .firstOrNull { it.code == errorContainer.content?.message }
                                ?: BackendErrorCode.UNKNOWN,
                            title = errorContainer.content?.translations?.title?.toModel(),
                            description = errorContainer.content?.translations?.description?.toModel(),
                            message = null
                        )
                    }
                }
            }
        }
        // Reached only on failure or a missing success body.
        throw throwable
    }
}
