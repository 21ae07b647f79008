/*
 * Collects a Handi2Park card code and consent next to an embedded customer form, and saves both.
 * The child EditCustomerFragment reports its validity through setSaveEnabled, while text and
 * checkbox changes feed the same updateSaveEnabled check. A click first saves the customer through
 * the child and only then stores the card code. A true saveResult shows a success notification and
 * pops this screen.
 */
package com.landeto.mf4411.features.profile.handi2park

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.navigation.fragment.findNavController
import com.landeto.mf4411.custom_view.Notification2
import com.landeto.mf4411.features.profile.customer.EditCustomerFragment
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import marlon.mobilefor_4411.R
import org.koin.androidx.viewmodel.ext.android.viewModel
import androidx.core.widget.doAfterTextChanged
import unnamed.Handi2parkViewModel
import unnamed.BaseViewModelFragment
import unnamed.EditCustomerListener
import unnamed.Handi2parkEditCustomerBinding

/** The Handi2Park input: the card code, the consent and the personal data (the embedded customer form). */
class Handi2ParkEditCustomerFragment: BaseViewModelFragment<Handi2parkViewModel, Handi2parkEditCustomerBinding>(), EditCustomerListener {

    override fun inflateBinding(
        layoutInflater: LayoutInflater,
        container: ViewGroup?
    ): Handi2parkEditCustomerBinding = Handi2parkEditCustomerBinding.inflate(layoutInflater, container, false)

    override val viewModel by viewModel<Handi2parkViewModel>()

    /**
     * Found by tag in onViewCreated; if no child has that tag it stays null, and the save button
     * then does nothing.
     */
    private var editCustomerFragment: EditCustomerFragment? = null
    /**
     * Last validity reported by the child form; until it reports, updateSaveEnabled treats the
     * customer as invalid.
     */
    private var isCustomerValid = false

    override fun setLoading(isLoading: Boolean) {
        super.setLoading(isLoading)
        // This only disables; the button is enabled again by the next updateSaveEnabled call, not
        // when loading ends.
        if (isLoading) binding.saveButton.isEnabled =false
    }

    override fun onPause() {
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // The window resizes for the keyboard only while this screen is resumed; onPause sets it
        // back to adjust-nothing.
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        editCustomerFragment = childFragmentManager.findFragmentByTag("edit_customer_fragment") as? EditCustomerFragment
        // The child saves without requiring changes, shows no back-button dialog and reports
        // validity back to this fragment.
        editCustomerFragment?.let { fragment ->
            fragment.setFlags(
                requiresCustomerChanged = false,
                showBackButtonDialog = false
            )
            fragment.setEditCustomerListener(this@Handi2ParkEditCustomerFragment)
        }

        binding.cardCodeInput.doAfterTextChanged { updateSaveEnabled() }
        binding.consentCheckBox.setOnCheckedChangeListener { _, _ -> updateSaveEnabled() }
        // The card is saved once the personal data is; a saved card closes the screen.
        viewModel.saveResult.observe(viewLifecycleOwner) { saved -> if (saved) onCustomerSaved() }

        // The save goes through the child form, then the card code and consent are stored on the
        // customer.
        binding.saveButton.setOnClickListener {
            viewLifecycleOwner.lifecycleScope.launch {
                // A null child makes the comparison false, and a failed customer save stops here,
                // so the card code is not stored.
                if (editCustomerFragment?.saveCustomerSuspended() == true) {
                    // The enable check rejects blank input, so the trimmed code is non-empty;
                    // trimming drops surrounding spaces before storing.
                    viewModel.savePmrCode(binding.cardCodeInput.text.toString().trim(), binding.consentCheckBox.isChecked)
                }
            }
        }
    }

    override fun setSaveEnabled(isCustomerValid: Boolean) {
        this.isCustomerValid = isCustomerValid
        updateSaveEnabled()
    }

    private fun updateSaveEnabled() {
        bindingOrNull?.run {
            // All three must hold. Example: a valid customer with consent checked and the code "
            // " gives false because the code is blank.
            saveButton.isEnabled = isCustomerValid && !cardCodeInput.text.isNullOrBlank() && consentCheckBox.isChecked
        }
    }

    /**
     * Called from the saveResult observer. The notification is posted only while a context is
     * attached, but the back-stack pop happens in every case.
     */
    override fun onCustomerSaved() {
        context?.let {
            viewModel.notification.value = Notification2(
                type = Notification2.NotificationType.SUCCESS,
                title = it.getString(R.string.traveller_details_save),
                message = it.getString(R.string.complete)
            )
        }

        findNavController().popBackStack()
    }
}
