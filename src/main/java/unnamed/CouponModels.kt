/*
 * Holds the data the coupon screens get back from gift-card and voucher checks.
 */
package unnamed

import java.time.LocalDateTime
import java.util.Date

/** A gift card redeemed to the customer [customerNumber]. */
data class GiftCard(
    val id: String,
    val customerNumber: String,
    val amount: Int,
    val timeActivated: Date,
    val code: String,
)

/** A gift card that can be redeemed: its value in cents and its expiry. */
data class GiftCardValidation(
    val amount: Int,
    val expiryDate: Date,
    val code: String,
)

/**
 * value holds each status as lower-case text.
 */
enum class VoucherStatus(val value: String) {
    VALID("valid"),
    USED("used"),
    EXPIRED("expired"),
    UNKNOWN("unknown"),
}

/** A parking voucher as checked by the backend. */
data class ValidatedVoucher(
    val code: String,
    val expiryDate: LocalDateTime?,
    val status: VoucherStatus,
)
