/*
 * Shows which customer a checkout session is billed to, with a warning and a different tap action
 * when the only customer has no payment method. loadValue asks the view model to load customers,
 * passing the most recent payment customer stored in shared preferences. onValueChanged sets the
 * warning flag before it redraws the text, click handler and arrow, so isValid already holds the
 * new state. Tapping either opens the customer selector, whose result is written back to
 * selectedCustomer(), or selects the account tab with PAYMENT set as the pending destination.
 */
package com.landeto.mf4411.features.checkout.billing

import android.content.Context
import com.landeto.mf4411.domain.BundleDestination
import com.landeto.mf4411.domain.Customer
import com.landeto.mf4411.features.checkout.billing.CustomerSelector.CustomerSelectionResult
import com.landeto.mf4411.features.main.MainActivity
import com.landeto.mf4411.utils.preferences.SharedPrefUtil
import marlon.mobilefor_4411.R
import org.koin.androidx.viewmodel.ext.android.viewModel
import unnamed.BaseViewModel
import unnamed.CustomerManager
import unnamed.CustomerSessionPropertyViewModel
import unnamed.FragmentNewSessionPropertyBinding
import unnamed.NewSessionPropertyFragment

class NewCustomerSessionPropertyFragment : NewSessionPropertyFragment<Customer>() {


    private val viewModel: CustomerSessionPropertyViewModel by viewModel()

    override fun showPlaceholder(context: Context) {
        val customers = context.let { CustomerManager.getInstance(it) }
        // The placeholder asks to add a payment method when the customer manager reports none, and
        // otherwise asks the user to select one.
        if (customers.isPaymentMethodEmpty()) {
            (binding as FragmentNewSessionPropertyBinding?)?.sessionProperty?.setValue(context.getString(R.string.add_payment_method))
        } else {
            (binding as FragmentNewSessionPropertyBinding?)?.sessionProperty?.setValue(context.getString(R.string.select_personal_payment_method))
        }
    }


    override fun propertyViewModel(): CustomerSessionPropertyViewModel {
        return viewModel
    }

    /**
     * True only when the list holds exactly one entry and its first "easy" customer has
     * paymentMethod "none". A single "easy" customer with "none" gives true, while two customers
     * or a single non-"easy" customer give false.
     */
    fun hasSingleCustomerWithoutPayment(): Boolean =
        (propertyViewModel().customers().f() as List<Customer?>?)?.size == 1
                && (propertyViewModel().customers().f() as List<Customer?>?)?.firstOrNull { it?.type == "easy" }?.paymentMethod == "none"

    fun openPaymentMethods() {
        // The pending destination is recorded before the tab changes, so it is already set when
        // the account tab is selected.
        MainActivity.setPendingDestination(BundleDestination.PAYMENT)
        checkoutViewModel().selectedTab().n(R.id.account_tab)
    }

    override fun onValueChanged(context: Context, customer: Customer?) {
        // This must run before updateSessionProperty, because the arrow visibility there calls
        // isValid, which reads hasValidCustomer.
        updateWarningState(customer != null && !hasSingleCustomerWithoutPayment())
        updateSessionProperty(context, customer)
    }

    /**
     * Starts false, so isValid stays false until onValueChanged has run with a customer.
     */
    private var hasValidCustomer = false

    fun updateWarningState(valid: Boolean) {
        (binding as FragmentNewSessionPropertyBinding?)?.sessionProperty?.setWarningEnabled(!valid)
        hasValidCustomer = valid
    }

    /**
     * The arrow shows unless there is exactly one customer and the property is valid. For example,
     * one valid customer hides it, and two customers show it.
     */
    fun updateSessionProperty(context: Context, customer: Customer?) {
        // With a lone customer that has no payment, a tap goes to payment methods instead of
        // opening the selector.
        if (hasSingleCustomerWithoutPayment()) {
            (binding as FragmentNewSessionPropertyBinding?)?.sessionProperty?.setValue(context.getString(R.string.add_payment_method))
            (binding as FragmentNewSessionPropertyBinding?)?.sessionProperty?.setOnClickListener { openPaymentMethods() }
        } else {
            // Without a customer or a billing title, the selection prompt is shown instead.
            val title: String = customer?.getBillingTitle(context)
                ?: context.getString(R.string.select_personal_payment_method)
            (binding as FragmentNewSessionPropertyBinding?)?.sessionProperty?.setValue(title)
            (binding as FragmentNewSessionPropertyBinding?)?.sessionProperty?.setOnClickListener { onPropertyClick(context) }
        }

        (binding as FragmentNewSessionPropertyBinding?)?.sessionProperty?.setLabel("")

        (binding as FragmentNewSessionPropertyBinding?)?.sessionProperty?.setArrowVisibility(
            (propertyViewModel().customers()
                .f() as List<Customer?>?)?.size != 1 || !isValid()
        )
    }

    override fun isValid(): Boolean = super.isValid() && hasValidCustomer

    override fun loadValue(context: Context) {
        // The stored value is read on every load, so the last customer used for payment is the one
        // passed to loadCustomers.
        propertyViewModel().loadCustomers(SharedPrefUtil.MOST_RECENT_PAYMENT_CUSTOMER.getString(context))
    }

    override fun baseViewModel(): BaseViewModel {
        return propertyViewModel()
    }

    override fun onPropertyClick(context: Context) {
        // The selector receives the cast list and the current selection. Results other than the
        // two handled below are ignored.
        CustomerSelector.select(
            context,
            propertyViewModel().customers().f() as List<Customer?>?,
            propertyViewModel().selectedCustomer().f() as Customer?
        ) { result, resultCustomer ->
            when (result) {
                CustomerSelectionResult.SUCCESS -> {
                    propertyViewModel().selectedCustomer().n(resultCustomer)
                }

                CustomerSelectionResult.OPEN_PAYMENT_METHOD_ACTIVITY -> {
                    openPaymentMethods()
                }

                else -> {}
            }
        }
    }

}
