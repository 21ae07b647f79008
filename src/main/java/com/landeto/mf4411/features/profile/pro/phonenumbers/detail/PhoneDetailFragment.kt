/*
 * Shows one phone's details, which arrive through the navigation arguments, and then asks the view
 * model for that phone's services, which fill their own section when they arrive. The edit button
 * passes the details and any loaded services to the add-phone screen. The delete button asks for
 * confirmation and calls the view model, and the screen closes only when the view model's deletion
 * flag turns true. Swipe refresh is present but its pull gesture is switched off.
 */
package com.landeto.mf4411.features.profile.pro.phonenumbers.detail

import android.app.AlertDialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.landeto.mf4411.domain.PhoneDetails
import com.landeto.mf4411.domain.PhoneDetailsServices
import marlon.mobilefor_4411.R
import org.koin.androidx.viewmodel.ext.android.viewModel
import unnamed.BaseViewModelFragment
import unnamed.ColorResolver
import unnamed.FragmentPhoneDetailBinding
import unnamed.PhoneDetailFragmentArgs
import unnamed.PhoneDetailViewModel
import unnamed.PriceFormatter
import unnamed.fadeIn
import unnamed.navigateSafelyDirections
import unnamed.setTextViewIcon

class PhoneDetailFragment :
    BaseViewModelFragment<PhoneDetailViewModel,
            FragmentPhoneDetailBinding>() {
    override val viewModel by viewModel<PhoneDetailViewModel>()
    private val phoneViewModel get() = viewModel
    /**
     * Despite its name, this holds the navigation arguments, not a view model.
     */
    private val argsViewModel by navArgs<PhoneDetailFragmentArgs>()

    override fun inflateBinding(
        layoutInflater: LayoutInflater,
        container: ViewGroup?
    ) = FragmentPhoneDetailBinding
        .inflate(layoutInflater, container, false)

    override fun getSwipeRefreshLayout() = bindingOrNull?.swipeRefreshLayout

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        // Both observers are tied to viewLifecycleOwner, so binding is only touched while the view
        // exists.
        phoneViewModel.phoneDetailsServices.observe(viewLifecycleOwner, ::applyServices)
        // The screen is popped once the phone has been deleted.
        phoneViewModel.phoneDeleted.observe(viewLifecycleOwner, ::navigateBackOnFinish)
        val phoneDetails = argsViewModel.phoneDetails
        // If the arguments carry no details, nothing is bound and no services are loaded, so the
        // services section never fades in.
        if (phoneDetails != null) {
            bindDetails(view.context, phoneDetails)
            phoneViewModel.loadPhoneDetailsServices(phoneDetails.msisdn)
        }
        getSwipeRefreshLayout()?.apply {
            // The user cannot pull to refresh; only the indicator's colour is set here.
            isEnabled = false
            setColorSchemeColors(ColorResolver.getColor(view.context, R.color.text_pro))
        }
    }

    private fun bindDetails(context: Context, phoneDetails: PhoneDetails) = binding.apply {
        phoneNumberTextView.text = phoneDetails.getFormattedMsisdn(context)
        nameTextView.text = phoneDetails.name
        // With credit enabled, the limit is formatted by PriceFormatter and inserted into the
        // credit label; otherwise a fixed no-credit label is shown and the limit is ignored.
        if (phoneDetails.creditEnabled) {
            creditTextView.text = String.format(
                context.getString(R.string.pro_account_phones_phone_detail_credit_label),
                PriceFormatter.format(
                    phoneDetails.creditLimit
                )
            )
        } else creditTextView.setText(R.string.pro_account_phones_phone_detail_no_credit_label)
        isAdminTextView.setTextViewIcon(
            drawableResId = if (phoneDetails.administrator) R.drawable.ic_check
            else R.drawable.ic_close
        )
        confirmNotificationTextView.setTextViewIcon(
            drawableResId = if (phoneDetails.confirmationMessage) R.drawable.ic_check
            else R.drawable.ic_close
        )
        editButton.setOnClickListener {
            // The services value is read at click time, so it is null if the services have not
            // loaded yet.
            findNavController().navigateSafelyDirections(
                PhoneDetailFragmentDirections.actionToAddPhoneFragment()
                    .setPhoneDetails(phoneDetails)
                    .setPhoneDetailsServices(phoneViewModel.phoneDetailsServices.value)
            )
        }
        // The dialog uses the context of the clicked button.
        deleteButton.setOnClickListener { view -> showDeleteDialog(view.context, phoneDetails) }
    }

    private fun applyServices(services: PhoneDetailsServices) = binding.apply {
        serviceParkingTextView.setTextViewIcon(
            if (services.isParkingEnabled) R.drawable.ic_check else R.drawable.ic_close
        )
        serviceTicketingTextView.setTextViewIcon(
            if (services.isTicketingEnabled) R.drawable.ic_check else R.drawable.ic_close
        )
        serviceChargingTextView.setTextViewIcon(
            if (services.isChargingEnabled) R.drawable.ic_check else R.drawable.ic_close
        )
        // The section starts invisible and fades in once the services are known.
        phoneDetailServicesLinearLayout.fadeIn()
    }

    private fun showDeleteDialog(
        context: Context,
        phoneDetails: PhoneDetails
    ) {
        AlertDialog.Builder(context).apply {
            setTitle(R.string.confirm_sign_out_msg)
            // The formatted number is inserted into the confirmation template, so the user sees
            // the same format as the header.
            setMessage(
                String.format(
                    getString(R.string.pro_account_phones_delete_phone_confirmation_title),
                    phoneDetails.getFormattedMsisdn(context)
                )
            )
            // Confirming only starts the deletion; leaving the screen waits for the phoneDeleted
            // observer.
            setPositiveButton(
                R.string.pro_account_phones_delete_phone_confirmation_ok
            ) { _, _ ->
                phoneViewModel.deletePhoneDetails(phoneDetails.msisdn)
            }
            setNegativeButton(R.string.general_cancel) { dialogInterface, _ ->
                dialogInterface.cancel()
            }
            // The dialog's buttons exist only after show(), so the positive button is coloured red
            // afterwards.
            show().getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(
                context.getColor(R.color.red)
            )
        }
    }

    private fun navigateBackOnFinish(finished: Boolean) {
        // A false value is ignored, so only a reported deletion pops the screen.
        if (finished) findNavController().popBackStack()
    }
}
