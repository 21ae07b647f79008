/*
 * Navigation route with a coupon type and an optional code, serialized by kotlinx.serialization
 * under a fixed, fully qualified serial name.
 */
package unnamed

import com.landeto.mf4411.features.coupon.CouponType
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.landeto.mf4411.features.coupon.navigation.CouponNavigationRoutes.RedeemableCouponValidation")
data class RedeemableCouponValidation(
    val couponType: CouponType,
    val code: String?,
) : NavigationRoute
