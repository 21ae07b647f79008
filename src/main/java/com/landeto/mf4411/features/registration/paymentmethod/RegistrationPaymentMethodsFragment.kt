/*
 * Registration variant of the payment methods screen. It uses the activity-scoped
 * PaymentMethodsViewModel, which it shares with RegistrationPaymentMethodsActivity. It sends
 * mandate setup to the customer-editing destination and reacts to redirect arguments that the
 * activity supplies. Back presses and confirm results both end in the activity's finishOnboarding.
 */
package com.landeto.mf4411.features.registration.paymentmethod

import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.activity.addCallback
import androidx.navigation.fragment.findNavController
import com.landeto.mf4411.features.profile.payment_methods.PaymentMethodsFragment
import com.landeto.mf4411.features.profile.payment_methods.PaymentMethodsMode
import com.landeto.mf4411.features.profile.payment_methods.debit.MandateDestination
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import unnamed.Analytics
import unnamed.NotificationScheduler
import unnamed.PaymentMethodsViewModel
import unnamed.RegistrationPaymentMethodsFragmentArgs
import unnamed.navigateSafelyDirections

class RegistrationPaymentMethodsFragment : PaymentMethodsFragment<RegistrationPaymentMethodsFragmentArgs>(
    PaymentMethodsMode.REGISTRATION
) {

    override val viewModel: PaymentMethodsViewModel by activityViewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs only while attached to a context, so a detached fragment schedules no reminder
        // notification and logs no screen event.
        context?.let {
            NotificationScheduler.scheduleNoPaymentMethodSetNotification(it)
            Analytics.logEvent(it, "registration_payment_screen")
        }
        // Registered with this fragment as lifecycle owner, so the callback is active only while
        // the fragment is started and is removed when the fragment is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(
            this,
            onBackPressed = ::onBackPressedCallback
        )
    }

    /**
     * Back passes true, so leaving through Back finishes onboarding and logs it as skipped.
     */
    private fun onBackPressedCallback(callback: OnBackPressedCallback) = confirmCallback?.invoke(true)

    override val confirmCallback: ((Boolean) -> Unit)? = ::onMandateResult

    /**
     * The flag becomes finishOnboarding's skipped argument: true logs the skip event and false
     * does not, and both open home. If the host is another activity, nothing happens.
     */
    private fun onMandateResult(shouldGoBack: Boolean) {
        val activity = activity as? RegistrationPaymentMethodsActivity

        activity?.finishOnboarding(shouldGoBack)
    }

    override fun navigateToMandate() {
        findNavController()
            .navigate(
                RegistrationPaymentMethodsDirections
                    .toRegistrationEditCustomer()
                    .setMandateDestination(MandateDestination.REGISTRATION)
            )
    }

    /**
     * Returns null when the fragment was opened without an arguments bundle.
     */
    override fun parseArgs(): RegistrationPaymentMethodsFragmentArgs? =
        arguments?.let { RegistrationPaymentMethodsFragmentArgs.fromBundle(it) }

    override fun handleArgs(args: RegistrationPaymentMethodsFragmentArgs) {
        // Acts only after a Twikey redirect: a failed mandate returns to customer editing
        // with the failure flag, and a successful one goes back. Otherwise nothing happens.
        when {
            args.isMandateFailed && args.isTwikeyRedirect ->
                findNavController()
                    .navigateSafelyDirections(
                        RegistrationPaymentMethodsDirections
                            .toRegistrationEditCustomer()
                            .setIsMandateFailed(args.isMandateFailed)
                            .setMandateDestination(MandateDestination.REGISTRATION)
                    )

            !args.isMandateFailed && args.isTwikeyRedirect -> goBack()
        }
    }
}
