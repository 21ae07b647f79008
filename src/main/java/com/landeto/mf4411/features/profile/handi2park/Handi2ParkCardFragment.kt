/*
 * Shows the customer's stored Handi2Park code and lets the user delete it. Each emission of
 * viewModel.customer decides the screen: a customer missing required fields or a PMR code is sent
 * to the input screen, otherwise the code is displayed. Deleting goes through a confirmation
 * dialog to savePmrCode(null, true), and any saveResult emission then sends the user to the input
 * screen as well. Pull-to-refresh reloads the customer through the same loadEasyCustomer call used
 * at start.
 */
package com.landeto.mf4411.features.profile.handi2park

import android.app.AlertDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import marlon.mobilefor_4411.R
import org.koin.androidx.viewmodel.ext.android.viewModel
import unnamed.BaseViewModelFragment
import unnamed.Handi2ParkCardFragmentDirections
import unnamed.Handi2parkCardBinding
import unnamed.Handi2parkViewModel
import unnamed.Analytics
import unnamed.ColorResolver

class Handi2ParkCardFragment : BaseViewModelFragment<Handi2parkViewModel, Handi2parkCardBinding>() {

    override val viewModel by viewModel<Handi2parkViewModel>()

    override fun inflateBinding(layoutInflater: LayoutInflater, container: ViewGroup?): Handi2parkCardBinding =
            Handi2parkCardBinding.inflate(layoutInflater, container, false)

    override fun getSwipeRefreshLayout(): SwipeRefreshLayout? = bindingOrNull?.swipeRefresh

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        bindObservers()
        setupSwipeRefreshLayout()

        Analytics.logEvent(view.context, "h2p_card_screen_visited")
    }

    private fun bindObservers() {
        // Runs on every customer emission, including each reload from pull-to-refresh, so a
        // customer who has lost the code since the last load is redirected too.
        viewModel.customer.observe(viewLifecycleOwner) {
            if (!it.hasCustomerRequiredFields() || !it.hasPmrCode()) {
                findNavController().navigate(Handi2ParkCardFragmentDirections.actionHandi2ParkCardFragmentToHandi2ParkInputFragment())
            } else {
                // bindingOrNull makes this a no-op once the view binding is gone, and a null pmr
                // clears the text.
                bindingOrNull?.pmrCode?.text = it.pmr?.pmrCode
            }
        }
        viewModel.loadEasyCustomer()

        // The emitted value is ignored: whatever saveResult carries, this screen leaves for the
        // input screen, which is how a confirmed delete ends.
        viewModel.saveResult.observe(viewLifecycleOwner) {
            findNavController().navigate(Handi2ParkCardFragmentDirections.actionHandi2ParkCardFragmentToHandi2ParkInputFragment())
        }

        binding.deleteButton.setOnClickListener { showDeleteDialog() }
    }

    private fun showDeleteDialog() {
        context?.let {
            val alertDialogBuilder = AlertDialog.Builder(it)
            alertDialogBuilder.setTitle(R.string.handi2park_delete_dialog_title)
            alertDialogBuilder.setMessage(R.string.handi2park_delete_dialog_description)
            // A null code with consent true is the delete request; the dialog does not navigate
            // itself, the saveResult observer does.
            alertDialogBuilder.setPositiveButton(R.string.general_delete) { _, _ ->
                viewModel.savePmrCode(null, true)
            }
            alertDialogBuilder.setNegativeButton(R.string.general_cancel) { d, _ ->
                d.cancel()
            }
            // getButton only returns the button once the dialog has been shown, so the red colour
            // is applied to the dialog returned by show().
            alertDialogBuilder.show().getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(it.getColor(R.color.red))
        }
    }

    private fun setupSwipeRefreshLayout() {
        // getSwipeRefreshLayout reads bindingOrNull, so nothing is set up when the binding is
        // absent.
        getSwipeRefreshLayout()?.apply {
            setOnRefreshListener {
                viewModel.loadEasyCustomer()
            }
            setColorSchemeColors(ColorResolver.resolveColor(this.context, R.color.colorPrimary))
        }
    }
}
