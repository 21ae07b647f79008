package com.landeto.mf4411.features.coupon.navigation

import android.os.Parcelable
import com.landeto.mf4411.features.coupon.CouponType
import kotlinx.parcelize.Parcelize

/**
 * Opens the coupon screen for [type], with [code] prefilled when it came from a deep link.
 */
@Parcelize
data class CouponNavigationInput(
    val type: CouponType,
    val code: String?,
) : Parcelable
