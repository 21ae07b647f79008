package unnamed

import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import androidx.navigation.compose.navigation
import com.landeto.mf4411.features.coupon.CouponType
import kotlinx.serialization.Serializable
import org.koin.androidx.compose.koinViewModel

fun NavGraphBuilder.addCouponGraph(
    startDestination: NavigationRoute,
    onCouponRedeemed: (CouponType) -> Unit,
) {
    // Nested graph identified by the CouponGraph type, which opens at the given start destination.
    navigation<CouponGraph>(startDestination = startDestination) {
        redeemableCouponValidationNavigation(onCouponRedeemed = onCouponRedeemed)
    }
}

private fun NavGraphBuilder.redeemableCouponValidationNavigation(
    onCouponRedeemed: (CouponType) -> Unit,
) {
    composable<RedeemableCouponValidation> {
        // The ViewModel is scoped to this back stack entry, so it is cleared when the destination
        // is popped.
        val viewModel = koinViewModel<RedeemableCouponValidationScreenViewModel>(viewModelStoreOwner = it)
        RedeemableCouponValidationScreen(
            viewModel = viewModel,
            onCouponRedeemed = onCouponRedeemed,
        )
    }
}

/** The nested graph of the coupon screens. */
@Serializable
object CouponGraph
