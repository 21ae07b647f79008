/*
 * Turns the license-plate calls of PermitUseCase into requests on LicensePlatesService, and turns
 * the Retrofit replies back into domain results or thrown errors. Each of the four methods builds
 * its request from plain arguments and awaits the suspend service call. On a 2xx reply it maps the
 * content of the response container, and throws BackendError when the body or content is missing.
 * Non-2xx replies go through the same decoding in every method: a 401 whose error body
 * responseDecoder accepts as an auth error becomes InvalidTokenBackendError, and anything else
 * becomes a BackendError built from the parsed error body or, failing that, from the HTTP status
 * alone.
 */
package unnamed

import com.google.gson.Gson
import com.landeto.mf4411.core.error.BackendError
import com.landeto.mf4411.core.error.InvalidTokenBackendError
import com.landeto.mf4411.remote.entities.LicensePlateAnprRequestBody
import com.landeto.mf4411.remote.entities.LicensePlateDeleteRequestBody
import com.landeto.mf4411.remote.entities.LicensePlateRequestBody
import com.landeto.mf4411.remote.entities.LicensePlateVehicleRequestBody
import com.landeto.mf4411.serialization.response.licenseplates.PhoneLicensePlateResponse
import com.landeto.mf4411.serialization.response.licenseplates.toModel
import com.landeto.mf4411.serialization.response.shared.toModel
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import java.time.LocalDateTime

/**
 * jsonSerializer is used only by putLicensePlate, which builds its own JSON body, and
 * responseDecoder is consulted only on non-2xx replies.
 */
class LicensePlatesNetworkSource(
    private val licensePlatesService: LicensePlatesService,
    private val jsonSerializer: Gson,
    private val responseDecoder: ApiClientWrapper
) : PermitUseCase {

    /**
     * Returns one page of plates. Retrofit leaves null search, customer, page or size arguments
     * out of the query string, while the two Boolean flags are always sent.
     */
    override suspend fun getLicensePlates(
        searchTerm: String?,
        customerNumber: String?,
        limitToCustomer: Boolean,
        includeIsAdmin: Boolean,
        pageNumber: Int?,
        itemsPerPage: Int?,
        includeAnprParking: Boolean,
        includeAnprTolling: Boolean
    ): List<PhoneLicensePlate> {

        // Each requested ANPR kind adds one value. With both flags true the list is [anpr-parking,
        // anpr-tolling], which Retrofit sends as two repeated expand[] query parameters.
        val expand: MutableList<String> = mutableListOf()
        if (includeAnprParking) {
            expand.add("anpr-parking")
        }
        if (includeAnprTolling) {
            expand.add("anpr-tolling")
        }

        // No expand parameter is sent when nothing was requested
        val expandParams = expand.toList().ifEmpty { null }

        // Because the service returns Response, error statuses arrive here as values, so failures
        // are detected by checking isSuccessful rather than by catching an exception.
        val response = licensePlatesService.getLicensePlates(
            searchTerm,
            customerNumber,
            limitToCustomer,
            includeIsAdmin,
            pageNumber,
            itemsPerPage,
            expandParams
        )

        if (response.isSuccessful) {
            // The content is mapped element by element. A 2xx reply whose body or content is null
            // still counts as a failure: for example, a 200 with no body throws BackendError with
            // code 200 and the status message.
            return response.body()?.content?.map(PhoneLicensePlateResponse::toModel)
                ?: throw BackendError(response.code(), message = response.message())
        } else {
            // OkHttp's string() consumes the error body, so it is read once here and the same text
            // feeds both the auth check and the parser.
            val errorResponse = response.errorBody()?.string()
            // A 401 alone is not enough, because the error body must also pass isAuthErrorJson. A
            // 401 with any other body falls through to the generic BackendError path.
            val errorContent = if (response.code() == 401 && responseDecoder.isAuthErrorJson(errorResponse)) {
                InvalidTokenBackendError
            } else {
                // The service code is found by matching the error message against BackendErrorCode
                // values, and UNKNOWN is used when nothing matches. This branch keeps the
                // backend message.
                val error = errorResponse?.let { responseDecoder.parseErrorResponse(it) }
                if (error != null) {
                    // Title and description are mapped only when the parsed translations contain
                    // them, and message falls back to the HTTP status message when the body
                    // carries none.
                    BackendError(
                        code = response.code(),
                        type = BackendErrorCode.entries.find { it.value == error.content?.message }
                            ?: BackendErrorCode.UNKNOWN,
                        title = error.content?.translations?.title?.toModel(),
                        description = error.content?.translations?.description?.toModel(),
                        message = error.content?.message ?: response.message()
                    )
                } else {
                    // With no error body, or one the parser rejects, only the HTTP code and
                    // reply's message are kept.
                    BackendError(response.code(), message = response.message())
                }
            }
            // Both error kinds are thrown, so callers see a failure only as an exception and never
            // as an empty list.
            throw errorContent
        }
    }

    /**
     * Deletes the plate identified by customer number, plate text and country. The Boolean result
     * is the ok flag taken straight from the reply content.
     */
    override suspend fun deleteLicensePlate(
        customerNumber: String,
        vehiclePlate: String,
        vehicleCountry: String
    ): Boolean {
        // The plate and country are nested under vehicle in the body that travels with the DELETE
        // request.
        val body = LicensePlateDeleteRequestBody(
            customerNumber = customerNumber,
            vehicle = LicensePlateVehicleRequestBody(
                licensePlate = vehiclePlate,
                country = vehicleCountry,
            )
        )
        val response = licensePlatesService.deleteLicensePlate(body)
        if (response.isSuccessful) {
            // An ok flag of false is returned as false, whereas a missing body or content throws
            // BackendError carrying the HTTP status.
            return response.body()?.content?.ok ?: throw BackendError(
                response.code(),
                message = response.message()
            )
        } else {
            // This error decoding repeats getLicensePlates step for step, and the same copy
            // appears in all four methods.
            val errorResponse = response.errorBody()?.string()
            val errorContent = if (response.code() == 401 && responseDecoder.isAuthErrorJson(errorResponse)) {
                InvalidTokenBackendError
            } else {
                val error = errorResponse?.let { responseDecoder.parseErrorResponse(it) }
                if (error != null) {
                    BackendError(
                        code = response.code(),
                        type = BackendErrorCode.entries.find { it.value == error.content?.message }
                            ?: BackendErrorCode.UNKNOWN,
                        title = error.content?.translations?.title?.toModel(),
                        description = error.content?.translations?.description?.toModel(),
                        message = error.content?.message ?: response.message()
                    )
                } else {
                    BackendError(response.code(), message = response.message())
                }
            }
            throw errorContent
        }
    }

    /**
     * Replaces a plate entry by sending the full record as a JSON body. Unlike postLicensePlate,
     * it returns only the ok flag.
     */
    override suspend fun putLicensePlate(
        customerNumber: String,
        ownerPhoneId: String,
        name: String,
        expiryDate: LocalDateTime?,
        licensePlate: String,
        country: String,
        anprRequested: Boolean,
        anprAllowed: Boolean
    ): Boolean {
        // A null expiryDate stays null through both lets. Otherwise DateTimeUtils converts it to a
        // zoned time and then to an ISO string.
        val expiryDateAsString = expiryDate?.let {
            DateTimeUtils.toZonedDateTime(expiryDate)
        }?.let { asZonedDateTime ->
            DateTimeUtils.toIsoString(asZonedDateTime)
        }

        val anprBody =
            LicensePlateAnprRequestBody(requested = anprRequested, allowed = anprAllowed)
        val vehicleBody = LicensePlateVehicleRequestBody(licensePlate = licensePlate, country = country)
        val licensePlateRequest = LicensePlateRequestBody(
            customerNumber = customerNumber,
            phoneId = ownerPhoneId,
            name = name,
            expiryDate = expiryDateAsString,
            vehicle = vehicleBody,
            anpr = anprBody
        )

        // The body is serialized with the injected Gson instead of a Retrofit converter, so field
        // naming follows this Gson instance's configuration.
        val licensePlateRequestAsJsonString: String = jsonSerializer.toJson(licensePlateRequest)
        // The media type marks the payload as UTF-8 JSON, and Retrofit sends a RequestBody
        // parameter as it is.
        val requestBody: RequestBody =
            RequestBody.create("application/json; charset=utf-8".toMediaType(), licensePlateRequestAsJsonString)

        val response = licensePlatesService.putLicensePlate(requestBody)

        if (response.isSuccessful)
            return response.body()?.content?.ok ?: throw BackendError(
                response.code(),
                message = response.message()
            )
        else {
            val errorResponse = response.errorBody()?.string()
            val errorContent = if (response.code() == 401 && responseDecoder.isAuthErrorJson(errorResponse)) {
                InvalidTokenBackendError
            } else {
                val error = errorResponse?.let { responseDecoder.parseErrorResponse(it) }
                if (error != null) {
                    BackendError(
                        code = response.code(),
                        type = BackendErrorCode.entries.find { it.value == error.content?.message }
                            ?: BackendErrorCode.UNKNOWN,
                        title = error.content?.translations?.title?.toModel(),
                        description = error.content?.translations?.description?.toModel(),
                        message = error.content?.message ?: response.message()
                    )
                } else {
                    BackendError(response.code(), message = response.message())
                }
            }
            throw errorContent
        }

    }

    /**
     * Creates a plate through a form-encoded POST and returns the created plate mapped from the
     * reply content. When phoneId is null, Retrofit omits the phone_id field.
     */
    override suspend fun postLicensePlate(
        phoneId: String?,
        customerNumber: String,
        name: String,
        expiryDate: LocalDateTime?,
        licensePlate: String,
        country: String,
        anprRequested: Boolean,
        anprAllowed: Boolean
    ): PhoneLicensePlate {
        // Uses the same expiry conversion as putLicensePlate, so both requests send the date in
        // the same string form.
        val expiryDateAsString = expiryDate?.let {
            DateTimeUtils.toZonedDateTime(expiryDate)
        }?.let { asZonedDateTime ->
            DateTimeUtils.toIsoString(asZonedDateTime)
        }

        // returnObject is not passed, so the service default of true is sent, and the reply
        // content is then mapped as the created plate.
        val response = licensePlatesService.postLicensePlate(
            phoneId = phoneId,
            customerNumber = customerNumber,
            name = name,
            expiryDate = expiryDateAsString,
            licensePlate = licensePlate,
            country = country,
            anprRequested = anprRequested,
            anprAllowed = anprAllowed,
        )

        if (response.isSuccessful)
            // A reply without content throws rather than returning a plate.
            return response.body()?.content?.toModel() ?: throw BackendError(
                response.code(),
                message = response.message()
            )
        else {
            val errorResponse = response.errorBody()?.string()
            val errorContent = if (response.code() == 401 && responseDecoder.isAuthErrorJson(errorResponse)) {
                InvalidTokenBackendError
            } else {
                val error = errorResponse?.let { responseDecoder.parseErrorResponse(it) }
                if (error != null) {
                    BackendError(
                        code = response.code(),
                        type = BackendErrorCode.entries.find { it.value == error.content?.message }
                            ?: BackendErrorCode.UNKNOWN,
                        title = error.content?.translations?.title?.toModel(),
                        description = error.content?.translations?.description?.toModel(),
                        message = error.content?.message ?: response.message()
                    )
                } else {
                    BackendError(response.code(), message = response.message())
                }
            }
            throw errorContent
        }

    }

}
