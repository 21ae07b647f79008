/*
 * Holds the voucher validation reply as Gson maps it from its snake_case JSON keys.
 */
package com.landeto.mf4411.serialization.response.vouchers

import com.google.gson.annotations.SerializedName

data class ValidateVoucherResponse(
    @SerializedName("voucher_code") val voucherCode: String,
    @SerializedName("status") val status: String,
    @SerializedName("expiry_date") val expiryDate: String
)
