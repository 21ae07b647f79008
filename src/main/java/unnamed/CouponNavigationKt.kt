package unnamed

import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import androidx.navigation.compose.navigation
import com.landeto.mf4411.features.coupon.CouponType
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf

fun NavGraphBuilder.addCouponGraph(
    navigationManager: NavigationManager,
    startDestination: NavigationDestination,
    onCouponRedeemed: (CouponType) -> Unit,
) {
    // Nested graph identified by the CouponGraph type, which opens at the given start destination.
    navigation<CouponGraph>(startDestination = startDestination) {
        redeemableCouponValidationNavigation(navigationManager = navigationManager, onCouponRedeemed = onCouponRedeemed)
    }
}

private fun NavGraphBuilder.redeemableCouponValidationNavigation(
    navigationManager: NavigationManager,
    onCouponRedeemed: (CouponType) -> Unit,
) {
    composable<RedeemableCouponValidation> {
        // The ViewModel is scoped to this back stack entry, so it is cleared when the destination
        // is popped. navigationManager is passed in as a Koin parameter.
        val viewModel = koinViewModel<RedeemableCouponValidationViewModel>(viewModelStoreOwner = it) { parametersOf(navigationManager) }
        RedeemableCouponValidationScreen(
            viewModel = viewModel,
            onCouponRedeemed = onCouponRedeemed,
        )
    }
}
