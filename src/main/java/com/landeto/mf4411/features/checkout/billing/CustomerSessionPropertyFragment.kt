/*
 * Drives a checkout field that shows and picks the paying customer. Each customer change
 * recomputes validity and then rebinds the field. The field is valid only when a customer is set
 * and the list is not a single "easy" customer without a payment method. In that single-customer
 * case, tapping the field sets a payment destination and switches to the account tab. Otherwise it
 * opens CustomerSelector, whose SUCCESS result writes back into the view model's selectedCustomer.
 */
package com.landeto.mf4411.features.checkout.billing

import android.content.Context
import androidx.annotation.DrawableRes
import com.landeto.mf4411.domain.BundleDestination
import com.landeto.mf4411.domain.Customer
import com.landeto.mf4411.features.main.MainActivity
import com.landeto.mf4411.utils.preferences.SharedPrefUtil
import marlon.mobilefor_4411.R
import org.koin.androidx.viewmodel.ext.android.viewModel
import unnamed.BasePropertyFragment
import unnamed.CustomerPropertyViewModel
import unnamed.CustomerStore2
import unnamed.PropertyViewModel
import com.landeto.mf4411.features.checkout.billing.CustomerSelector.CustomerSelectionResult

class CustomerSessionPropertyFragment: BasePropertyFragment() {
    override val viewModel: CustomerPropertyViewModel by viewModel()
    @DrawableRes
    override val iconResId: Int = R.drawable.ic_credit_card
    /**
     * Changed only through setValidity, which also toggles the warning; isValidForSelection needs
     * it true on top of the base check.
     */
    var valid = false
    override fun isValidForSelection() = super.isValidForSelection() && valid

    override val propertyViewModel: PropertyViewModel<Customer>
        get() = viewModel

    override fun onCustomerChanged(context: Context, property: Customer?) {
        // Validity is set before binding because bindCustomer reads isValidForSelection to decide
        // the arrow.
        setValidity(property != null && !isSingleEasyCustomerWithoutPayment())
        bindCustomer(context, property)
    }

    override fun loadMostRecentCustomer(context: Context) {
        // Restores from the string stored under the most-recent-payment-customer preference.
        viewModel.restoreCustomer(SharedPrefUtil.MOST_RECENT_PAYMENT_CUSTOMER.getString(context))
    }

    override fun updateLabel(context: Context) {
        val customer = CustomerStore2.getCustomer(context)
        if (customer.isPaymentMethodEmpty())
            binding?.sessionPropertyView?.setValue(context.getString(R.string.add_payment_method))
        else
            binding?.sessionPropertyView?.setValue(
                context.getString(R.string.select_personal_payment_method))
    }

    override fun openCustomerPicker(context: Context) = CustomerSelector.select(
        context,
        viewModel.customers.value,
        viewModel.selectedCustomer.value
    ) { result: CustomerSelectionResult, customer: Customer? ->
        when (result) {
            CustomerSelectionResult.SUCCESS -> viewModel.selectedCustomer.value = customer
            CustomerSelectionResult.OPEN_PAYMENT_METHOD_ACTIVITY -> openPaymentMethod()
            else -> {}
        }
    }

    // True when the only customer is an "easy" one that has no payment method yet
    fun isSingleEasyCustomerWithoutPayment() =
        viewModel.customers.value?.size == 1 && viewModel.customers.value?.find {
            // find takes the first "easy" entry; with a null list the size check is already false,
            // so the result is false.
            it?.type == "easy"
        }?.paymentMethod == "none"

    fun openPaymentMethod() {
        // Stored before the tab switch so it is already set when currentTabId changes.
        MainActivity.bundleDestination = BundleDestination.PAYMENT
        navigation.currentTabId.value = R.id.account_tab
    }

    fun setValidity(isValid: Boolean) {
        binding?.sessionPropertyView?.setWarningEnabled(!isValid)
        valid = isValid
    }

    fun bindCustomer(context: Context, property: Customer?) {
        if (isSingleEasyCustomerWithoutPayment()) {
            binding?.sessionPropertyView?.setValue(context.getString(R.string.add_payment_method))
            binding?.sessionPropertyView?.setOnClickListener { openPaymentMethod() }
        } else {
            val customerTitle = property?.getBillingTitle(context)
                ?: context.getString(R.string.select_personal_payment_method)
            binding?.sessionPropertyView?.setValue(customerTitle)
            binding?.sessionPropertyView?.setOnClickListener { openCustomerPicker(context) }
        }
        binding?.sessionPropertyView?.setLabel("")
        // For example, two customers show the arrow, one valid customer hides it, and one invalid
        // customer shows it.
        binding?.sessionPropertyView?.setArrowVisibility(
            viewModel.customers.value?.size != 1 || !isValidForSelection()
        )
    }
}
