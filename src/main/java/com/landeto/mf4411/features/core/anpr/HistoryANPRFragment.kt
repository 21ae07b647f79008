package com.landeto.mf4411.features.core.anpr

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.navArgs
import marlon.mobilefor_4411.core.model.session.Session
import marlon.mobilefor_4411.core.model.session.anpr.SessionDetailAnpr
import org.koin.androidx.viewmodel.ext.android.viewModel
import unnamed.BaseViewModelFragment
import unnamed.BillingOptionFinder
import unnamed.HistoryAnprArgs
import unnamed.HistoryAnprBinding
import unnamed.LicensePlateLookup
import unnamed.slideOut

class HistoryANPRFragment : BaseViewModelFragment<LicensePlateLookup, HistoryAnprBinding>() {

    private val viewModel by viewModel<LicensePlateLookup>()
    private val args by navArgs<HistoryAnprArgs>()

    override fun getViewModel() = viewModel

    override fun createBinding(layoutInflater: LayoutInflater, container: ViewGroup?) =
        HistoryAnprBinding.inflate(layoutInflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(requireBinding()) {
            (args.session as? Session)?.apply {
                detailLocationView.session = this
                // Null details give a null plate. Non-null details of another type throw
                // ClassCastException.
                detailLocationView.licensePlate = (details as SessionDetailAnpr?)?.licensePlate
                val finder = BillingOptionFinder.findBillingOption(
                    view.context,
                    this.customerNumber.toString()
                )
                // Hide the billing row when no option is found or it has no code.
                finder?.code?.let {
                    billingPropertyView.value = it
                } ?: billingPropertyView.slideOut()
            }
        }
    }
}
