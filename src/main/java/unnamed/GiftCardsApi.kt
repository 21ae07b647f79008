/*
 * Retrofit endpoints for gift cards and vouchers, each a suspend call that returns the raw
 * Response so the caller can check the HTTP status before reading the container body;
 * GiftCardsNetworkSourceApi is the narrower interface that answers with domain results.
 */
package unnamed

import com.landeto.mf4411.serialization.response.giftcard.GiftCardResponse
import com.landeto.mf4411.serialization.response.giftcard.ValidatedGiftCardResponse
import com.landeto.mf4411.serialization.response.shared.ResponseContainerResponse
import com.landeto.mf4411.serialization.response.vouchers.ValidateVoucherResponse
import retrofit2.Response
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/** The backend's gift cards and vouchers: a code is checked, then redeemed to a customer. */
interface GiftCardsApi {
    @GET("v2/giftcard/validate")
    suspend fun validateGiftCard(@Query("code") code: String): Response<ResponseContainerResponse<ValidatedGiftCardResponse>>

    /**
     * Form-encoded, so code and customer travel as fields of the POST body rather than in the URL.
     */
    @FormUrlEncoded
    @POST("v2/giftcard/redeem")
    suspend fun redeemGiftCard(
        @Field("code") code: String,
        @Field("customer") customerNumber: String,
    ): Response<ResponseContainerResponse<GiftCardResponse>>

    @GET("v2/vouchers/validate")
    suspend fun validateVoucher(@Query("code") code: String): Response<ResponseContainerResponse<ValidateVoucherResponse>>
}

/** The gift-card calls as GiftCardsNetworkSource answers them. */
interface GiftCardsNetworkSourceApi {
    suspend fun validateGiftCard(code: String): GiftCardValidation
    /**
     * Customer number comes first here but second in GiftCardsApi.redeemGiftCard; both are
     * Strings, so a swapped call still compiles.
     */
    suspend fun redeemGiftCard(customerNumber: String, code: String): GiftCard
}
