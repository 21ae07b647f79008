/*
 * Calls the gift card API to validate or redeem a code, and either returns the response content
 * mapped to a model or throws a backend error. Both methods follow the same path. A successful
 * response without content throws a generic error built from the HTTP code and message. A failed
 * response reads its error body and chooses between the invalid-token error, a detailed error
 * parsed from the body, and that generic error.
 */
package unnamed

import com.landeto.mf4411.core.error.BackendError
import com.landeto.mf4411.core.error.InvalidTokenBackendError
import com.landeto.mf4411.serialization.response.giftcard.toModel
import com.landeto.mf4411.serialization.response.shared.toModel

internal class GiftCardsNetworkSource(
    private val service: GiftCardsApi,
    private val responseDecoder: ApiClientWrapper
) : GiftCardsNetworkSourceApi {
    override suspend fun validateGiftCard(code: String): GiftCardValidation {
        val response = service.validateGiftCard(code)

        // This generic error built from the HTTP status is thrown as is when the success body has
        // no content or the error body cannot be parsed.
        var error = BackendError(
            code = response.code(),
            message = response.message()
        )

        if (response.isSuccessful()) {
            // success path
            val body = response.body()
            return if (body?.content != null) {
                body.content.toModel()
            } else {
                throw error
            }
        } else {
            // error path
            val responseError = response.errorBody()?.string()

            // A 401 becomes the invalid-token error only if the decoder also recognises the error
            // body as an auth error; a 401 with any other body goes through normal parsing.
            error = if (
                response.code() == 401 &&
                responseDecoder.isAuthErrorJson(responseError)
            ) {
                InvalidTokenBackendError
            } else {
                val errorResponse = responseError?.let {
                    responseDecoder.parseErrorResponse(it)
                }

                if (errorResponse != null) {
                    // The type is the entry whose value equals the parsed message, falling back to
                    // UNKNOWN; the message falls back to the HTTP message when the body has none.
                    BackendError(
                        code = response.code(),
                        type = BackendErrorCode.entries
                            .find { it.value == errorResponse.content?.message }
                            ?: BackendErrorCode.UNKNOWN,
                        title = errorResponse.content?.translations?.title?.toModel(),
                        description = errorResponse.content?.translations?.description?.toModel(),
                        message = errorResponse.content?.message ?: response.message()
                    )
                } else {
                    error
                }
            }
        }

        // Only the error branch reaches this line, so a failed response always ends in a throw and
        // never returns a value.
        throw error
    }

    /**
     * Applies the same decoding and error mapping as validation to the redeem call.
     */
    override suspend fun redeemGiftCard(
        customerNumber: String,
        code: String
    ): GiftCard {
        val response = service.redeemGiftCard(
            code = code,
            customerNumber = customerNumber
        )

        var error = BackendError(
            code = response.code(),
            message = response.message()
        )

        if (response.isSuccessful()) {
            // success path
            val body = response.body()
            return if (body?.content != null) {
                body.content.toModel()
            } else {
                throw error
            }
        } else {
            // error path
            val responseError = response.errorBody()?.string()

            error = if (
                response.code() == 401 &&
                responseDecoder.isAuthErrorJson(responseError)
            ) {
                InvalidTokenBackendError
            } else {
                val errorResponse = responseError?.let {
                    responseDecoder.parseErrorResponse(it)
                }

                if (errorResponse != null) {
                    BackendError(
                        code = response.code(),
                        type = BackendErrorCode.entries
                            .find { it.value == errorResponse.content?.message }
                            ?: BackendErrorCode.UNKNOWN,
                        title = errorResponse.content?.translations?.title?.toModel(),
                        description = errorResponse.content?.translations?.description?.toModel(),
                        message = errorResponse.content?.message ?: response.message()
                    )
                } else {
                    error
                }
            }
        }

        throw error
    }
}
