/*
 * Shows a parking session taken from navigation arguments, with swipe refresh disabled. After the
 * base class creates the view, showSessionDetails fills the location view and the licence plate,
 * then shows the billing option that matches the session's customer number. The arguments and the
 * Koin view model are resolved lazily through the two Lazy fields.
 */
package com.landeto.mf4411.features.core.voucher

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.navigation.fragment.navArgs
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import marlon.mobilefor_4411.core.model.session.Session
import marlon.mobilefor_4411.core.model.session.SessionDetailParking

import org.koin.androidx.viewmodel.ext.android.viewModel

import unnamed.BaseViewModel2
import unnamed.BaseViewModelFragment
import unnamed.BillingOptionsHelper
import unnamed.SessionArgs
import unnamed.HistoryVoucherBinding
import unnamed.slideOut

class HistoryVoucherFragment :
    BaseViewModelFragment<BaseViewModel2, HistoryVoucherBinding>() {

    override val viewModel: BaseViewModel2 get() = viewModelLazy.value

    override fun inflateBinding(layoutInflater: LayoutInflater, container: ViewGroup?): HistoryVoucherBinding =
        HistoryVoucherBinding.inflate(layoutInflater, container, false)

    override fun getSwipeRefreshLayout(): SwipeRefreshLayout? = bindingOrNull?.swipeRefreshLayout

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This screen never refreshes, so the swipe gesture is turned off before the details are
        // filled in.
        getSwipeRefreshLayout()?.isEnabled = false

        showSessionDetails(view.context)
    }

    private fun showSessionDetails(context: Context) {
        // If the binding is gone or the argument is not a Session, nothing is shown.
        bindingOrNull?.let { binding ->
            (getSessionArguments().session as? Session<*>)?.let { session ->
                binding.detailLocationView.setSession(session)
                binding.detailLocationView.setLicensePlate((session.details as SessionDetailParking?)?.licensePlate)

                // When no billing option or value is found for the customer number, the billing
                // row slides out instead of staying empty.
                BillingOptionsHelper.findBillingOption(context, session.customerNumber.toString())?.value?.let {
                    binding.spvBilling.setValue(it)
                } ?: binding.spvBilling.slideOut()
            }
        }
    }

    val argsViewModelLazy = navArgs<SessionArgs>()

    val viewModelLazy: Lazy<BaseViewModel2> = viewModel<BaseViewModel2>()

    fun getSessionArguments(): SessionArgs = argsViewModelLazy.value
}
