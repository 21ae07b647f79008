/*
 * Hosts the shared payment-methods screen for fragments that each supply a mode, a mandate
 * navigation, a confirm callback and their own navigation arguments. Content() hands the
 * activity-scoped view model and callbacks to PaymentMethodsScreen, and choosing a method routes
 * by its type string to telco billing setup or to the subclass's mandate navigation. onCreate
 * starts observing the customer for analytics. Each onResume reloads data, then parses, handles
 * and clears the arguments.
 */
package com.landeto.mf4411.features.profile.payment_methods

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.navigation.NavArgs
import com.landeto.mf4411.domain.Customer
import com.landeto.mf4411.domain.PaymentType
import marlon.mobilefor_4411.R
import marlon.mobilefor_4411.core.model.PaymentMethod
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import unnamed.Analytics
import unnamed.BaseComposeFragment
import unnamed.ContextUtils
import unnamed.CustomerStore2
import unnamed.MailComposer
import unnamed.MailSender
import unnamed.PaymentMethodsViewModel

abstract class PaymentMethodsFragment<A : NavArgs>(val mode: PaymentMethodsMode) : BaseComposeFragment<PaymentMethodsViewModel>() {

    /**
     * Scoped to the activity, so the view model outlives this fragment and is shared with other
     * fragments of the same activity.
     */
    private val viewModelDelegate = activityViewModel<PaymentMethodsViewModel>()
    override val viewModel: PaymentMethodsViewModel get() = viewModelDelegate.value

    private val actionsDelegate by inject<MailComposer>()
    private val actions get() = actionsDelegate

    private val eventsDelegate by inject<MailSender>()
    private val events get() = eventsDelegate

    abstract val confirmCallback: ((Boolean) -> Unit)?
    abstract fun navigateToMandate()
    abstract fun parseArgs(): A?
    abstract fun handleArgs(args: A)

    private val methodSelectedHandler: (PaymentMethod?) -> Unit = { method ->
        onPaymentMethodSelected(method)
    }

    private fun onPaymentMethodSelected(method: PaymentMethod?) {
        // Matching on a nullable type string, so a null method or any type other than these two is
        // ignored.
        when (method?.type) {
            "telco" -> {
                // method is non-null here because its type matched a string.
                viewModel.setupTelcoBilling(method)
            }
            "sepa_twikey" -> {
                navigateToMandate()
            }
        }
    }

    private fun observeCustomer() {
        viewModel.customerLiveData.observe(this) { customer ->
            trackPaymentMethodState(customer)
        }
    }

    private fun trackPaymentMethodState(customer: Customer) {
        // Skipped when the fragment has no context; any payment method outside
        // supportedPaymentTypes is tracked as having none.
        val context = context ?: return
        if (customer.paymentMethod in PaymentType.supportedPaymentTypes) {
            Analytics.track(context, "pm_screen_has_payment_method")
        } else {
            Analytics.track(context, "pm_screen_has_no_payment_method")
        }
    }

    fun contactSupport() {
        events.send(actions.createEmptyMail("help@support.example"))
    }

    fun onCreditCardPaymentMethodConfirmed() {
        // The portal path comes from a string resource formatted with the device language and the
        // stored customer number.
        requireContext().startActivity(
            Intent(Intent.ACTION_VIEW,
                Uri.parse("https://portal.service.example/" + getString(R.string.website_payment_methods_url,
                    ContextUtils.getLanguage(requireContext()),
                    CustomerStore2.getCustomer(requireContext()).number))))
    }

    fun goBack() {
        viewModel.refreshPaymentMethods()
        // The refresh always runs, but the retry is scheduled only while a context is attached.
        context?.let { viewModel.scheduleRetry(it) }
    }

    @Composable
    override fun Content() {
        PaymentMethodsScreen(
            viewModel = viewModel,
            mode = mode,
            onContactSupport = ::contactSupport,
            onPrimaryActionClick = confirmCallback,
            onMethodSelected = methodSelectedHandler,
            onOpenWebsiteClick = ::onCreditCardPaymentMethodConfirmed
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        observeCustomer()
    }

    override fun onResume() {
        super.onResume()
        // Data is reloaded on every resume, before any arguments are handled.
        viewModel.reloadData()

        val args = parseArgs()

        // Arguments are consumed once, then cleared so they are not handled again
        args?.let {
            handleArgs(it)
            activity?.intent?.data = null
            arguments?.clear()
        }
    }
}
