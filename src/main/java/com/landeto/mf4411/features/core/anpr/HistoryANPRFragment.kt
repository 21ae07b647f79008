/*
 * Fills a history detail screen from a session passed as a navigation argument. The location view
 * receives the session and the license plate from its ANPR details. The billing row shows the
 * option found for the session's customer number, or slides out when there is none. When the
 * argument is not a Session, the views keep their layout state.
 */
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
import unnamed.BillingOptionsHelper
import unnamed.SessionArgs
import unnamed.HistoryAnprBinding
import unnamed.LicensePlateLookup
import unnamed.slideOut

class HistoryANPRFragment : BaseViewModelFragment<LicensePlateLookup, HistoryAnprBinding>() {

    override val viewModel by viewModel<LicensePlateLookup>()
    private val args by navArgs<SessionArgs>()

    override fun inflateBinding(layoutInflater: LayoutInflater, container: ViewGroup?) =
        HistoryAnprBinding.inflate(layoutInflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            (args.session as? Session<*>)?.apply {
                detailLocationView.setSession(this)
                // When details is null, the cast yields null and the location view is given a null
                // plate.
                detailLocationView.setLicensePlate((details as SessionDetailAnpr?)?.licensePlate)
                // The customer number is looked up in its string form, so 123 is matched as "123".
                val finder = BillingOptionsHelper.findBillingOption(
                    view.context,
                    this.customerNumber.toString()
                )
                // Hide the billing row when no option is found.
                finder?.value?.let {
                    billingPropertyView.setValue(it)
                } ?: billingPropertyView.slideOut()
            }
        }
    }
}
