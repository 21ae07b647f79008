/*
 * Shows the details of a past NMBS session taken from the navigation arguments: product, stations,
 * travel class, costs, journey type with departure date, the first traveller and the billing
 * option. All views are filled once in onViewCreated, and only when the argument's session casts
 * to Session<*>; otherwise the layout stays as inflated. The action button does not navigate
 * itself but posts a SessionClicked event on the default EventBus, so whatever subscriber is
 * registered decides what follows.
 */
package com.landeto.mf4411.features.core.nmbs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.navArgs
import marlon.mobilefor_4411.R
import marlon.mobilefor_4411.core.model.session.Session
import marlon.mobilefor_4411.core.model.session.SessionDetailNmbs
import org.koin.androidx.viewmodel.ext.android.viewModel
import unnamed.BaseViewModel
import unnamed.BaseViewModelFragment
import org.greenrobot.eventbus.EventBus
import unnamed.BillingOptionsHelper
import unnamed.DateUtils
import unnamed.PriceFormatter
import unnamed.FragmentHistoryNmbsSessionBinding
import unnamed.SessionArgs
import unnamed.SessionClicked
import unnamed.slideOut
import java.util.Locale

/**
 * View Fragment that shows a past Session for Nmbs profile
 */
class HistoryNmbsSessionFragment :
    BaseViewModelFragment<BaseViewModel, FragmentHistoryNmbsSessionBinding>() {

    private val args: SessionArgs by navArgs()
    override val viewModel: BaseViewModel by viewModel()

    /**
     * Posts on the default EventBus; if no subscriber is registered for SessionClicked, the tap
     * has no visible effect.
     */
    private fun onSessionClicked(session: Session<*>, view: View) {
        EventBus.getDefault().post(SessionClicked(session))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = this.binding
        // The safe cast yields null for any other type, in which case every step below is skipped.
        val session = getSessionArgs().session as? Session<*>

        if (session != null) {
            // Expects the details to be SessionDetailNmbs or null; a null details leaves each
            // safe-called field below null.
            val details = session.details as SessionDetailNmbs?

            binding.productDescription.text = details?.product?.description

            binding.trackView.setStart(details?.departureStation)
            binding.trackView.setEnd(details?.destinationStation)

            // equals on a nullable String is null-safe, so a missing travel class falls through to
            // second class.
            binding.travelClass.setText(
                if (details?.travellerClass.equals("firstclass")) {
                    R.string.current_session_nmbs_detail_class_first
                } else {
                    R.string.current_session_nmbs_detail_class_second
                }
            )

            binding.sessionCost.text = PriceFormatter.format(session.sessionCost)
            binding.transactionCost.text = PriceFormatter.format(session.transactionCost)
            binding.totalCost.text = PriceFormatter.format(session.cost)

            val locale = Locale.getDefault()
            // Only the exact value "singletrip" picks the single label; null or any other value,
            // for example "returntrip", shows the return label.
            val stringId = if (details?.journeyType.equals("singletrip")) {
                R.string.current_session_nmbs_detail_journey_single
            } else {
                R.string.current_session_nmbs_detail_journey_return
            }

            // Builds "<journey label> - <date>", the date written with the full weekday name,
            // two-digit day, full month name and four-digit year.
            binding.journeyInfo.text = String.format(
                locale,
                "%s - %s",
                getString(stringId),
                DateUtils.formatDateByPattern(
                    "EEEE dd MMMM yyyy",
                    DateUtils.parseDateOrNow(details?.departureDateString)
                )
            )

            // Only the first traveller is shown; an empty or missing list leaves the name null.
            val traveller = details?.travellers?.firstOrNull()
            binding.travellerName.text = traveller?.getFullName()

            binding.travellerBirthDate.text = DateUtils.formatDateSlash(
                DateUtils.parseDateOrNow(traveller?.birthDateString)
            )

            // The customer number is turned into a string for the lookup; when no option is found
            // or its value is null, the billing row is slid out instead.
            val billing = BillingOptionsHelper.findBillingOption(view.context, session.customerNumber.toString())
            val billingValue = billing?.value

            if (billingValue != null) {
                binding.spvBilling.setValue(billingValue)
            } else {
                binding.spvBilling.slideOut()
            }

            binding.sessionAction.setOnClickListener { onSessionClicked(session, it) }
        }
    }

    override fun inflateBinding(
        layoutInflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentHistoryNmbsSessionBinding =
        FragmentHistoryNmbsSessionBinding.inflate(layoutInflater, container, false)

    /**
     * onViewCreated reads the navigation arguments through this accessor.
     */
    fun getSessionArgs() = this.args
}
