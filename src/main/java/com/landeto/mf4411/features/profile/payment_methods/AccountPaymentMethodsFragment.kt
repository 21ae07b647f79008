package com.landeto.mf4411.features.profile.payment_methods

import androidx.navigation.fragment.findNavController
import com.landeto.mf4411.features.profile.payment_methods.debit.MandateDestination
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import unnamed.PaymentMethodsViewModel
import unnamed.navigateSafelyDirections

/**
 * Fragment for Account Payment Methods.
 * Handles ViewModel retrieval scoped to the Activity.
 */
class AccountPaymentMethodsFragment : PaymentMethodsFragment<AccountPaymentMethodsFragmentArgs>(PaymentMethodsMode.ACCOUNT) {

    /**
     * Activity-scoped, so this instance is shared with other fragments hosted by the same
     * activity.
     */
    private val accountViewModelDelegate = activityViewModel<PaymentMethodsViewModel>()
    override val viewModel: PaymentMethodsViewModel
        get() = accountViewModelDelegate.value

    /**
     * Null means no primary-action handler is passed to the screen in account mode.
     */
    override val confirmCallback: ((Boolean) -> Unit)? = null

    override fun navigateToMandate() {
        val action = AccountPaymentMethodsFragmentDirections
            .actionToEditCustomer()
            .setMandateDestination(MandateDestination.ACCOUNT)
        findNavController().navigate(action)
    }

    override fun parseArgs(): AccountPaymentMethodsFragmentArgs? {
        return arguments?.let { AccountPaymentMethodsFragmentArgs.fromBundle(it) }
    }

    override fun handleArgs(args: AccountPaymentMethodsFragmentArgs) {
        val isMandateFailed = args.isMandateFailed
        val isActivePaymentMethod = args.isTwikeyRedirect

        // Only a return from the mandate page leads anywhere: a failed mandate reopens customer editing
        // with the failure flag, otherwise the data is refreshed. Other arrivals do nothing.
        if (isMandateFailed && isActivePaymentMethod) {
            val action = AccountPaymentMethodsFragmentDirections.actionToEditCustomer()
                .setIsMandateFailed(isMandateFailed)
            findNavController().navigateSafelyDirections(action)
        } else if (!isMandateFailed && isActivePaymentMethod) {
            goBack()
        }
    }
}
