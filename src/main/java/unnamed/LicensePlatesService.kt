/*
 * Declares the Retrofit endpoints for phone license plates, which share the
 * /v2/phone/licenseplates path and differ only by HTTP method. Every call is a suspend function
 * returning Response, so HTTP error statuses come back as values for the caller to check, not as
 * exceptions. GET takes query parameters, POST sends form fields, PUT sends a prebuilt body and
 * DELETE sends a body produced by the converter.
 */
package unnamed

import com.landeto.mf4411.remote.entities.LicensePlateDeleteRequestBody
import com.landeto.mf4411.serialization.response.licenseplates.PhoneLicensePlateResponse
import com.landeto.mf4411.serialization.response.shared.CommonStatusResponse
import com.landeto.mf4411.serialization.response.shared.ResponseContainerResponse
import okhttp3.RequestBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Query

interface LicensePlatesService {

    @GET("/v2/phone/licenseplates")
    suspend fun getLicensePlates(
        @Query("search") searchTerm: String?,
        @Query("customer_number") customerNumber: String?,
        @Query("limit_to_customer") limitToCustomer: Boolean,
        @Query("include_is_admin") includeIsAdmin: Boolean,
        @Query("page_number") pageNumber: Int?,
        @Query("items_per_page") itemsPerPage: Int?,
        @Query("expand[]") expand: List<String>?
    ): Response<ResponseContainerResponse<List<PhoneLicensePlateResponse>>>

    /**
     * Retrofit does not allow a body on a plain DELETE annotation, so the generic HTTP form with
     * hasBody = true is used to send the delete body.
     */
    @HTTP(method = "DELETE", path = "/v2/phone/licenseplates", hasBody = true)
    suspend fun deleteLicensePlate(
        @Body body: LicensePlateDeleteRequestBody
    ): Response<ResponseContainerResponse<CommonStatusResponse>>

    /**
     * Bracketed field names such as vehicle[country] express nesting in form encoding. A null
     * phoneId or expiryDate field is left out of the form, and Booleans are sent as true or false
     * text.
     */
    @FormUrlEncoded
    @POST("/v2/phone/licenseplates")
    suspend fun postLicensePlate(
        @Field("phone_id") phoneId: String?,
        @Field("customer_number") customerNumber: String,
        @Field("name") name: String,
        @Field("expiry_date") expiryDate: String?,
        @Field("vehicle[license_plate]") licensePlate: String,
        @Field("vehicle[country]") country: String,
        @Field("anpr[requested]") anprRequested: Boolean,
        @Field("anpr[allowed]") anprAllowed: Boolean,
        @Field("return_object") returnObject: Boolean = true,
    ): Response<ResponseContainerResponse<PhoneLicensePlateResponse>>

    @PUT("/v2/phone/licenseplates")
    suspend fun putLicensePlate(@Body body: RequestBody): Response<ResponseContainerResponse<CommonStatusResponse>>

}
