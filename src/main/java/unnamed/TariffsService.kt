/*
 * Declares the Retrofit call for a location's tariffs and the narrower interface the rest of the
 * app uses, which returns the mapped model instead of a raw response.
 */
package unnamed

import com.landeto.mf4411.serialization.response.tariffs.LocationWithTariffsResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * The backend's tariffs of one location of a partner, as they hold at the reference time
 * (ISO-8601 with offset). The reply is the bare location, not wrapped in a content object.
 */
interface TariffsService {
    /**
     * The codes fill the path and the reference time goes into the query; the Response wrapper
     * hands HTTP error codes to the caller to check instead of throwing.
     */
    @GET("v2/tariffs/partners/{partnerCode}/locations/{locationCode}")
    suspend fun getTariffsForLocation(
        @Path("partnerCode") partnerCode: String,
        @Path("locationCode") locationCode: String,
        @Query("referenceTime") referenceTime: String,
    ): Response<LocationWithTariffsResponse>
}

/** The tariffs of a location from the backend; TariffsNetworkSource asks TariffsService. */
interface TariffsRemoteApi {
    suspend fun getTariffsForLocation(
        partnerCode: String,
        locationCode: String,
        referenceTime: String,
    ): LocationWithTariffsModel
}
