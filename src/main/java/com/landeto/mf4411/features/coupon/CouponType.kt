/*
 * Each constant carries the text its deep link ends with; for example, VOUCHER ends with voucher.
 * @Serializable lets kotlinx.serialization encode it.
 */
package com.landeto.mf4411.features.coupon

import kotlinx.serialization.Serializable

/**
 * The redeemable coupons: a gift card credits the account, a voucher starts a parking session.
 * [deeplinkValue] is the last path segment of a coupon deep link.
 */
@Serializable
enum class CouponType(val deeplinkValue: String) {
    GIFTCARD("g2g"),
    VOUCHER("voucher"),
}
