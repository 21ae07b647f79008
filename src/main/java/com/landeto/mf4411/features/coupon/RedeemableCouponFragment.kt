/*
 * Supplies the coupon graph to its Compose navigation base class. startDestination names the
 * graph's route, createNavGraph adds the graph with the coupon type and code from the input
 * argument, and Content wraps the screens in the app theme. The graph's callback, with the
 * redeemed type, decides where to go next.
 */
package com.landeto.mf4411.features.coupon

import androidx.compose.runtime.Composable
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.fragment.findNavController
import com.landeto.mf4411.features.coupon.navigation.CouponNavigationInput
import com.landeto.mf4411.features.main.MainActivity
import marlon.mobilefor_4411.R
import org.koin.androidx.compose.KoinAndroidContext
import org.koin.core.annotation.KoinExperimentalAPI
import unnamed.AppTheme
import unnamed.BaseComposeNavFragment
import unnamed.CouponGraph
import unnamed.RedeemableCouponValidation
import unnamed.addCouponGraph

/**
 * Hosts the coupon screens: opened from the account tab's gift-card button and the coupon deep link
 * with the argument "input" (the coupon type, and the code a deep link carries).
 */
class RedeemableCouponFragment : BaseComposeNavFragment() {

    /**
     * Read through the deprecated untyped getParcelable; without the argument the screen opens for
     * a gift card with no prefilled code.
     */
    @Suppress("DEPRECATION")
    private val input: CouponNavigationInput
        get() = arguments?.getParcelable("input") ?: CouponNavigationInput(CouponType.GIFTCARD, null)

    /** The screens resolve their view models from the app's current Koin. */
    @OptIn(KoinExperimentalAPI::class)
    @Composable
    override fun Content(content: @Composable () -> Unit) {
        AppTheme { KoinAndroidContext { content() } }
    }

    override fun startDestination(): Any = CouponGraph

    /**
     * Outside MainActivity the as? cast gives null, and the voucher branch calls nothing.
     */
    override fun createNavGraph(navController: NavController): NavGraphBuilder.() -> Unit = {
        addCouponGraph(RedeemableCouponValidation(input.type, input.code)) { type ->
            when (type) {
                // The gift card's amount is on the account now: back to where the user came from.
                CouponType.GIFTCARD -> findNavController().popBackStack()
                // The voucher started a parking session: show it.
                CouponType.VOUCHER -> (activity as? MainActivity)?.selectTab(R.id.current_tab)
            }
        }
    }
}
