/*
 * Lets the user edit two SMS preferences, confirmation messages and bill notifications, and save
 * them. Loaded PhoneDetails become the baseline and fill the two checkboxes. Each toggle enables
 * the save button only when the boxes differ from that baseline. Saving copies the box states into
 * the same PhoneDetails object and rolls them back if the save fails. A back-press callback checks
 * for differences and offers to save or discard before leaving.
 */
package com.landeto.mf4411.features.profile.sms_notifications

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AlertDialog
import com.landeto.mf4411.custom_view.ButtonContainerWithCheckmarkAnimationView
import com.landeto.mf4411.domain.PhoneDetails
import marlon.mobilefor_4411.R
import org.koin.androidx.viewmodel.ext.android.viewModel
import unnamed.BaseViewModelFragment
import unnamed.SmsNotificationsBinding
import unnamed.SmsNotificationsViewModel
import unnamed.observeOnce

class SMSNotificationsFragment : BaseViewModelFragment<SmsNotificationsViewModel, SmsNotificationsBinding>() {
    
    override val viewModel: SmsNotificationsViewModel by viewModel()
    /**
     * Kept so the dialog handlers can disable it before dispatching back again. While it is still
     * enabled, the dispatcher would hand that back press to this same callback again.
     */
    private var backCallback: OnBackPressedCallback? = null
    /**
     * Baseline compared by hasChanges. The save flow updates it in place, so after a successful
     * save it matches the checkboxes.
     */
    var phoneDetails: PhoneDetails? = null
    
    private fun onDetailsLoaded(binding: SmsNotificationsBinding, details: PhoneDetails) {
        this.phoneDetails = details
        binding.confirmationCheckBox.isChecked = details.confirmationMessage
        binding.notificationBillsCheckBox.isChecked = details.notificationBills
    }
    
    private fun onConfirmationToggled(binding: SmsNotificationsBinding, view: View) {
        binding.buttonContainer.setButtonEnabled(hasChanges())
    }
    
    private fun onNotificationBillsToggled(binding: SmsNotificationsBinding, view: View) {
        binding.buttonContainer.setButtonEnabled(hasChanges())
    }
    
    private fun setupViews() {
        backCallback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (hasChanges()) {
                    context?.let {
                        AlertDialog.Builder(it)
                            .setTitle(R.string.profile_edit_save_alert_title)
                            .setMessage(R.string.profile_edit_save_alert_description)
                            .setPositiveButton(R.string.save) { dialog, _ ->
                                dialog.dismiss()
                                // Simulates a tap on the save button container.
                                bindingOrNull?.buttonContainer?.performClick()
                            }
                            .setNegativeButton(R.string.general_dont_save) { dialog, _ ->
                                dialog.dismiss()
                                backCallback?.isEnabled = false
                                activity?.onBackPressedDispatcher?.onBackPressed()
                            }
                            .show()
                    }
                } else {
                    backCallback?.isEnabled = false
                    activity?.onBackPressedDispatcher?.onBackPressed()
                }
            }
        }
        // The callback is tied to the view's lifecycle and starts enabled, so every back press
        // is checked for unsaved changes.
        activity?.onBackPressedDispatcher?.addCallback(
            viewLifecycleOwner,
            backCallback as OnBackPressedCallback
        )
        
        // Nothing is wired when the view binding is already gone.
        bindingOrNull?.let { binding ->
            viewModel.phoneDetailsLiveData().observeOnce(viewLifecycleOwner) { details ->
                onDetailsLoaded(binding, details)
            }
            binding.confirmationCheckBox.setOnClickListener { view -> onConfirmationToggled(binding, view) }
            binding.notificationBillsCheckBox.setOnClickListener { view -> onNotificationBillsToggled(binding, view) }
            binding.buttonContainer.apply {
                // Starts disabled because the boxes cannot differ from values that have not been
                // loaded yet.
                setButtonEnabled(false)
                setButtonTitle(R.string.save)
                setTintColor(R.color.colorPrimary)
                setButtonBackground(R.drawable.bg_btn_green)
                setSuccessMessage(R.string.notifications_preferences_save_success)
                listener = object : ButtonContainerWithCheckmarkAnimationView.Listener {
                    // Example: details load with confirmation true, and the user unchecks it. The
                    // object gets false and save is called. If the result is not true,
                    // confirmation is restored to true, so hasChanges stays true and back still
                    // prompts. With no details loaded, the result is false.
                    override suspend fun shouldPlaySuccess(): Boolean {
                        return phoneDetails?.let {
                            val previousConfirmation = it.confirmationMessage
                            val previousNotificationBills = it.notificationBills
                            it.confirmationMessage = binding.confirmationCheckBox.isChecked
                            it.notificationBills = binding.notificationBillsCheckBox.isChecked
                            viewModel.save(it).also { saved ->
                                if (saved != true) {
                                    it.confirmationMessage = previousConfirmation
                                    it.notificationBills = previousNotificationBills
                                }
                            }
                        } ?: false // default
                    }
                    
                    override suspend fun onBeforeLoading() {}
                    
                    // This back press reaches the enabled callback. Because the saved details now
                    // match the boxes, hasChanges is false, so the callback disables itself and
                    // dispatches back again, leaving the screen.
                    override fun onSuccessComplete() {
                        activity?.onBackPressedDispatcher?.onBackPressed()
                    }
                }
            }
        }
    }
    
    override fun inflateBinding(layoutInflater: LayoutInflater, container: ViewGroup?): SmsNotificationsBinding {
        return SmsNotificationsBinding.inflate(layoutInflater, container, false)
    }
    
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
    }
    
    /**
     * Compares nullable values. Before details load, a present checkbox value such as true
     * compared with null counts as a change. With no binding and no details, null equals null, so
     * there is no change.
     */
    private fun hasChanges(): Boolean =
        bindingOrNull?.confirmationCheckBox?.isChecked != this@SMSNotificationsFragment.phoneDetails?.confirmationMessage ||
                bindingOrNull?.notificationBillsCheckBox?.isChecked != this@SMSNotificationsFragment.phoneDetails?.notificationBills
}
