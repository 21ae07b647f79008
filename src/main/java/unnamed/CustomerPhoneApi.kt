/*
 * Retrofit declaration that fetches the caller's own phone details for one customer number, with
 * the body wrapped in a response container.
 */
package unnamed

import com.landeto.mf4411.serialization.response.phone.PhoneDetailsResponse
import com.landeto.mf4411.serialization.response.shared.ResponseContainerResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path

interface CustomerPhoneApi {

    @GET("v2/customer/customers/{customerNumber}/phones/me")
    suspend fun getMyPhone(
        @Path("customerNumber") customerNumber: String,
    ): Response<ResponseContainerResponse<PhoneDetailsResponse>>
}
