/*
 * Shows the user's invoices in a pager with two tabs, filled from the view model's invoices
 * LiveData once the view exists. Each emission builds a new pager adapter from the "open" and
 * "paid" lists and links the tab layout to it. Errors that reach onError replace the title and
 * message and decide whether the pager can be swiped. The title that showErrorMessage writes is
 * later read back by onPaymentButtonClick, which uses it to decide whether to open payment
 * methods.
 */
package com.landeto.mf4411.features.profile.invoices

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import com.landeto.mf4411.custom_view.Notification2
import com.landeto.mf4411.domain.Invoice
import marlon.mobilefor_4411.R
import org.koin.androidx.viewmodel.ext.android.viewModel
import unnamed.BaseViewModelFragment
import unnamed.ColorResolver
import unnamed.InvoicesBinding
import unnamed.InvoicesPagerAdapter
import unnamed.InvoicesViewModel
import unnamed.navigateSafelyDirections

class InvoicesFragment : BaseViewModelFragment<InvoicesViewModel, InvoicesBinding>() {

    override val viewModel : InvoicesViewModel by viewModel()

    /**
     * Compares the visible title with the no-payment-method title, which only onError's
     * "error_no_payment_method" branch writes, so any other error title makes the click do
     * nothing.
     */
    fun onPaymentButtonClick(binding: InvoicesBinding, view: View) {
        // The error button only leads somewhere when no payment method exists yet
        if (binding.titleText.text == view.context.getString(R.string.error_no_payment_method_created_title)){
            findNavController().navigateSafelyDirections(InvoicesDirections.actionInvoicesFragmentToAccountPaymentMethodsFragment())
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Observing with viewLifecycleOwner stops delivery once the view is destroyed, so
        // onInvoicesLoaded never touches a dead binding.
        viewModel.invoices.observe(viewLifecycleOwner) {
            onInvoicesLoaded(it)
        }
    }

    private fun onInvoicesLoaded(invoices: Map<String, Invoice.List>) {
        // Missing keys fall back to empty lists, so an empty map still builds two empty tabs.
        showInvoices(invoices["open"] ?: Invoice.List(), invoices["paid"] ?: Invoice.List())
    }

    private fun showInvoices(openInvoices: Invoice.List, paidInvoices: Invoice.List) = with(binding) {
        // Without a context the adapter and background colour are skipped, but the tab layout is
        // still linked to whatever adapter the pager already has.
        context?.let { _context ->
            pager.adapter = InvoicesPagerAdapter(openInvoices, paidInvoices, _context, parentFragmentManager)
            tabLayout.setBackgroundColor(ColorResolver.resolveColor(_context, R.color.colorPrimary))
        }
        tabLayout.setupWithViewPager(pager)

        // For example, 0 open and 3 paid invoices select the tab at index 1, while 0 and 0 keep
        // the default tab.
        if (openInvoices.isEmpty() && !paidInvoices.isEmpty()) {
            tabLayout.selectTab(tabLayout.getTabAt(1))
        }

        // Each call replaces the previous click listener, so repeated loads do not stack handlers.
        errorButton.setOnClickListener { onPaymentButtonClick(this, it) }
    }

    /**
     * Branches on the exception's message text, and a null exception or message falls through to
     * the base handler. The no-invoices case keeps paging on and shows two empty tabs. The
     * payment-method and network cases turn paging off and leave the pager as it was.
     */
    override fun onError(ex : Exception?) {
        when(ex?.message) {
            "error_no_invoices" -> {
                bindingOrNull?.pager?.setPagingEnabled(true)
                showInvoices(Invoice.List(), Invoice.List())
                showErrorMessage(getString(R.string.error_no_invoices_title), getString(R.string.error_no_invoices_message))
            }
            "error_no_payment_method" ->{
                bindingOrNull?.pager?.setPagingEnabled(false)
                showErrorMessage(getString(R.string.error_no_payment_method_created_title), getString(R.string.error_no_payment_method_created_message))
            }
            "error_no_network" ->{
                bindingOrNull?.pager?.setPagingEnabled(false)
                showErrorMessage(getString(R.string.error_no_connection_invoices_title), getString(R.string.error_no_connection_invoices_message))
            }
            else -> {
                bindingOrNull?.pager?.setPagingEnabled(true)
                super.onError(ex)
            }
        }
    }

    override fun onNotification(uiNotification: Notification2?) {
        if (uiNotification != null) {
            // Only a non-null notification raises the card elevation, but the base handler runs in
            // both cases.
            bindingOrNull?.notificationView?.setCardElevationDp(1)
        }
        super.onNotification(uiNotification)
    }

    override fun inflateBinding(layoutInflater: LayoutInflater, container: ViewGroup?) =
        InvoicesBinding.inflate(layoutInflater, container, false)

    fun provideViewModel() = viewModel

    /**
     * Shows the error button, whose click handler compares against the title set here.
     */
    private fun showErrorMessage(title: String, message: String) {
        with(binding) {
            errorButton.visibility = View.VISIBLE
            titleText.text = title
            messageText.text = message
        }
    }
}
