/*
 * Shows a parking session taken from navigation arguments. After the base class creates the view,
 * swipe refresh is switched off and showSessionDetails fills in the location view, the licence
 * plate, the auto-stop time and the billing option. The navigation args and the Koin view model
 * are resolved lazily through the two Lazy fields, and the viewModel property reads the second.
 */
package com.landeto.mf4411.features.core.voucher

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.navigation.fragment.navArgs
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import marlon.mobilefor_4411.R
import marlon.mobilefor_4411.core.model.session.Session
import marlon.mobilefor_4411.core.model.session.SessionDetailParking

import org.koin.androidx.viewmodel.ext.android.viewModel

import unnamed.BaseViewModel2
import unnamed.BaseViewModelFragment
import unnamed.BillingOptionsHelper
import unnamed.SessionArgs
import unnamed.CurrentVoucherBinding
import unnamed.DateUtils
import unnamed.slideOut

class CurrentVoucherFragment :
    BaseViewModelFragment<BaseViewModel2, CurrentVoucherBinding>() {

    override val viewModel: BaseViewModel2 get() = viewModelLazy.value

    override fun inflateBinding(layoutInflater: LayoutInflater, container: ViewGroup?): CurrentVoucherBinding =
        CurrentVoucherBinding.inflate(layoutInflater, container, false)

    override fun getSwipeRefreshLayout(): SwipeRefreshLayout? = bindingOrNull?.swipeRefreshLayout

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Nothing in this screen reloads data, so pull-to-refresh is turned off.
        getSwipeRefreshLayout()?.isEnabled = false
        showSessionDetails(view.context)
    }

    fun showSessionDetails(context: Context?) {
        // If the binding is gone or the argument is not a Session, nothing is filled in.
        bindingOrNull?.let { binding ->
            (getSessionArguments().session as? Session<*>)?.let { session ->
                binding.detailLocationView.setSession(session)
                binding.detailLocationView.setLicensePlate((session.details as SessionDetailParking?)?.licensePlate)
                (session.details as SessionDetailParking).timeAutoStop?.let { autostopDate ->
                    val timeLabel = if (DateUtils.isToday(autostopDate)) {
                        DateUtils.formatDateByPattern("HH:mm", autostopDate)
                    } else if (DateUtils.isTomorrow(autostopDate)) {
                        context?.getString(R.string.tomorrow) + " " + DateUtils.formatDateByPattern(
                            "HH:mm",
                            autostopDate
                        )
                    } else {
                        DateUtils.formatDateByPattern(
                            "dd MMM HH:mm",
                            autostopDate
                        )
                    }

                    binding.spvAutoStop.setValue(timeLabel)
                }

                // Without a context, return@let leaves the session block, so the billing row is
                // left unchanged. If no billing option or value matches the customer number, the
                // row slides out.
                BillingOptionsHelper.findBillingOption(context ?: return@let, session.customerNumber.toString())?.value?.let {
                    binding.spvBilling.setValue(it)
                } ?: binding.spvBilling.slideOut()
            }
        }
    }

    val argsViewModelLazy = navArgs<SessionArgs>()

    val viewModelLazy: Lazy<BaseViewModel2> = viewModel<BaseViewModel2>()

    /**
     * Reads the lazy navArgs delegate, which resolves the arguments on first access.
     */
    fun getSessionArguments(): SessionArgs = argsViewModelLazy.value
}
