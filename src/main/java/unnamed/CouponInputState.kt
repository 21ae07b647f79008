/*
 * Wraps a coupon read and write pair; coupon calls the provider again on each access instead of
 * storing a value.
 */
package unnamed

data class RedeemableCouponInputState(
    val couponInputProvider: () -> String,
    val onUpdateCoupon: (String) -> Unit,
) {
    val coupon: String
        get() = couponInputProvider()

    fun updateCoupon(coupon: String) {
        onUpdateCoupon(coupon)
    }
}
