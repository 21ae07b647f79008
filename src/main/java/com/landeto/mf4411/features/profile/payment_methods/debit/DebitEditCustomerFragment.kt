/*
 * Hosts a child customer-editing fragment and one action button that asks the view model to create
 * a mandate for the destination given in the navigation arguments. The child fragment reports
 * whether its data is valid through setSaveEnabled. If the child has unsaved changes, it saves
 * them first and then calls onCustomerSaved, which sends the same mandate request. The view
 * model's redirectUrl is opened in an external viewer, and its errorFlag raises a retry dialog.
 * When the payment method is already active, the button asks for confirmation before starting this
 * flow.
 */
package com.landeto.mf4411.features.profile.payment_methods.debit

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.appcompat.app.AlertDialog
import androidx.navigation.fragment.navArgs
import com.landeto.mf4411.custom_view.Notification2
import com.landeto.mf4411.features.profile.customer.EditCustomerFragment
import marlon.mobilefor_4411.R
import org.koin.androidx.viewmodel.ext.android.viewModel
import unnamed.BaseViewModelFragment
import unnamed.DebitEditCustomerFragmentArgs
import unnamed.DebitEditCustomerFragmentViewModel
import unnamed.EditCustomerListener
import unnamed.FragmentDebitEditCustomerBinding

class DebitEditCustomerFragment :
    BaseViewModelFragment<DebitEditCustomerFragmentViewModel, FragmentDebitEditCustomerBinding>(),
    EditCustomerListener {

    override fun inflateBinding(
        layoutInflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentDebitEditCustomerBinding {
        return FragmentDebitEditCustomerBinding.inflate(layoutInflater, container, false)
    }

    override val viewModel: DebitEditCustomerFragmentViewModel by viewModel()
    private val args: DebitEditCustomerFragmentArgs by navArgs()

    private var customerFragment: EditCustomerFragment? = null

    /**
     * The child fragment calls this as the customer data changes, so the button is enabled only
     * while that data is valid.
     */
    override fun setSaveEnabled(isCustomerValid: Boolean) {
        binding.button.isEnabled = isCustomerValid
    }

    /**
     * Resets the window to adjust-nothing before pausing, so other screens in the same activity do
     * not keep the resize mode set in onResume.
     */
    override fun onPause() {
        activity?.window?.setSoftInputMode(
            WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING
        )
        super.onPause()
    }

    /**
     * Resize mode lets the keyboard shrink the layout, which keeps the form and button reachable
     * while typing.
     */
    override fun onResume() {
        super.onResume()
        activity?.window?.setSoftInputMode(
            WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
        )
    }

    /**
     * This only disables the button. It is enabled again when a redirect URL arrives or an error
     * is reported.
     */
    override fun setLoading(isLoading: Boolean) {
        super.setLoading(isLoading)
        if (isLoading) {
            binding.button.isEnabled = false
        }
    }

    /**
     * The notification is shown only while a context is attached, but the mandate request is sent
     * either way.
     */
    override fun onCustomerSaved() {
        with(viewModel) {
            context?.let {
                notification.value = Notification2(
                    Notification2.NotificationType.SUCCESS,
                    it.getString(R.string.traveller_details_save),
                    it.getString(R.string.complete),
                )
            }
            createMandateRequest(args.mandateDestination)
        }
    }

    private fun navigateToMandateDestination() {
        val fragment = customerFragment
        // When there are unsaved edits, the request is not sent here; it follows from the
        // onCustomerSaved callback once saving completes.
        if (fragment != null && fragment.hasChanges()) {
            customerFragment?.saveCustomer()
        } else {
            viewModel.createMandateRequest(args.mandateDestination)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        configureEditCustomer()
        initButton()
        configurePmButton(view)
        observeViewModel()
    }

    private fun configureEditCustomer() {
        // If no child is found under this tag, or it is not an EditCustomerFragment,
        // customerFragment stays null. The listener is then never set, and every click goes
        // straight to the mandate request.
        customerFragment =
            childFragmentManager.findFragmentByTag("edit_customer_fragment") as? EditCustomerFragment
        with(customerFragment) {
            this?.setFlags(
                requiresCustomerChanged = false,
                showBackButtonDialog = false
            )
            this?.setEditCustomerListener(this@DebitEditCustomerFragment)
        }
    }

    private fun initButton() {
        binding.button.setOnClickListener { onSaveClicked(it) }
    }

    // The dialog is built from the fragment's root view, not from the clicked button
    private fun configurePmButton(view: View) {
        // This replaces the click listener that initButton set, so it must run after initButton.
        // Otherwise the confirmation dialog would be overwritten.
        if (args.isActivePaymentMethod) {
            with(binding.button) {
                setText(R.string.pm_twikey_form_button_update_placeholder)
                setOnClickListener { showTwikeyActivationDialog(view) }
            }
        }
    }

    private fun observeViewModel() {
        viewModel.redirectUrl.observe(viewLifecycleOwner, { result -> openTwikeyUrl(result) })
        viewModel.errorFlag.observe(viewLifecycleOwner, { hasError -> handleSubmitResult(hasError) })
        // This is set after the observers are attached, so a true argument opens the error dialog
        // as soon as the view appears. False does nothing.
        viewModel.errorFlag.value = args.isMandateFailed
    }

    private fun onSaveClicked(view: View) {
        navigateToMandateDestination()
    }

    private fun showTwikeyActivationDialog(view: View) {
        val builder = AlertDialog.Builder(view.context)
            .apply {
                setTitle(R.string.dialog_active_pm_twikey_title)
                setMessage(R.string.dialog_active_pm_twikey_description)
                setPositiveButton(R.string.general_ok) { dialog, id -> onActivationConfirmed(dialog, id) }
                setNegativeButton(R.string.general_cancel) { dialog, id -> onDialogCancelled(dialog, id) }
            }
        builder.show()
    }

    private fun onActivationConfirmed(
        dialog: DialogInterface,
        id: Int
    ) {
        dialog.cancel()
        navigateToMandateDestination()
    }

    private fun onDialogCancelled(
        dialog: DialogInterface,
        id: Int
    ) {
        dialog.cancel()
    }

    /**
     * The button is enabled again so the user can retry after returning from the opened URL.
     */
    private fun openTwikeyUrl(result: String) {
        startActivity(Intent(Intent.ACTION_VIEW).apply {
            data = Uri.parse(result)
        })
        binding.button.isEnabled = true
    }

    private fun handleSubmitResult(hasError: Boolean) {
        // A false flag leaves the button state unchanged.
        if (hasError) {
            binding.button.isEnabled = true
            showTwikeyErrorDialog()
        }
    }

    private fun showTwikeyErrorDialog() {
        // Shows no dialog when the fragment is detached.
        val context = context ?: return
        val builder = AlertDialog.Builder(context)
            .apply {
                setTitle(R.string.pm_twikey_error_dialog_title)
                setMessage(R.string.pm_twikey_error_dialog_description)
                setPositiveButton(R.string.pm_twikey_error_dialog_retry) { dialog, id -> onRetryConfirmed(dialog, id) }
                setNegativeButton(R.string.general_cancel) { dialog, id -> onRetryCancelled(dialog, id) }
            }
        builder.show()
    }

    private fun onRetryConfirmed(
        dialog: DialogInterface,
        id: Int
    ) {
        // A retry skips the unsaved-changes check and requests the mandate directly.
        viewModel.createMandateRequest(
            args.mandateDestination
        )
        dialog.dismiss()
    }

    private fun onRetryCancelled(
        dialog: DialogInterface,
        id: Int
    ) {
        dialog.cancel()
    }
}
