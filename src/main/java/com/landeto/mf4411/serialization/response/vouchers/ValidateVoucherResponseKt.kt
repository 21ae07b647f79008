/*
 * Converts a voucher validation response into the domain model by parsing the expiry date text and
 * mapping the status text to an enum value.
 */
@file:JvmName("ValidateVoucherResponseKt")

package com.landeto.mf4411.serialization.response.vouchers

import unnamed.DateTimeUtils
import unnamed.ValidatedVoucher
import unnamed.VoucherStatus

fun ValidateVoucherResponse.toModel(): ValidatedVoucher {
    return ValidatedVoucher(
        this.voucherCode,
        DateTimeUtils.parseLocalDateTime(this.expiryDate),
        VoucherStatus.values().firstOrNull {
            // The status text is matched against each enum value ignoring case, and text with no
            // match yields UNKNOWN.
            it.value.equals(
                other = this.status,
                ignoreCase = true
            )
        } ?: VoucherStatus.UNKNOWN
    )
}
