package com.landeto.mf4411.features.core.charging.start

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.landeto.mf4411.domain.Customer
import com.landeto.mf4411.features.checkout.billing.NewCustomerSessionPropertyFragment
import com.landeto.mf4411.features.checkout.label.bottomsheet.NewLabelSessionPropertyFragment
import com.landeto.mf4411.features.checkout.licenseplate.NewLicensePlateSessionPropertyFragment
import com.landeto.mf4411.features.core.charging.map.checkout_bottomsheet.views.ChargingCheckoutBottomSheetTariffView
import marlon.mobilefor_4411.R
import unnamed.ArgsLazy
import unnamed.BaseFragment
import unnamed.CheckoutViewModel
import unnamed.FragmentStartChargingBinding
import unnamed.SessionPropertyListener
import unnamed.StartChargingFragmentArgs
import unnamed.fadeSlideIn
import unnamed.fadeSlideOut
import unnamed.getScope
import unnamed.resolveViewModel

class StartChargingFragment : BaseFragment<CheckoutViewModel, FragmentStartChargingBinding>(), SessionPropertyListener {

    /**
     * The arguments are read on first access; if the fragment was created without arguments, that
     * access throws IllegalStateException.
     */
    val viewModel: StartChargingFragmentArgs by ArgsLazy(StartChargingFragmentArgs::class) {
        arguments ?: throw IllegalStateException("Fragment $this has null arguments")
    }

    /**
     * Resolved once on first access with no locking, so it must only be touched from the main
     * thread.
     */
    val checkoutViewModel: CheckoutViewModel by lazy(LazyThreadSafetyMode.NONE) {
        resolveViewModel(
            CheckoutViewModel::class,
            viewModelStore,
            extras = defaultViewModelCreationExtras,
            qualifier = null,
            scope = getScope(),
            parameters = null
        )
    }

    /**
     * Assigned in onViewCreated; reading any of these three earlier, even from
     * onSessionPropertyChanged, throws UninitializedPropertyAccessException.
     */
    lateinit var customerPropertyFragment: NewCustomerSessionPropertyFragment
    lateinit var licensePlatePropertyFragment: NewLicensePlateSessionPropertyFragment
    lateinit var labelPropertyFragment: NewLabelSessionPropertyFragment

    override fun inflateBinding(layoutInflater: LayoutInflater, parent: ViewGroup?): FragmentStartChargingBinding =
        FragmentStartChargingBinding.inflate(layoutInflater, parent,false)

    override fun provideViewModel(): CheckoutViewModel = checkoutViewModel

    /**
     * Child property fragments call this after registering via setListener, so label visibility
     * and the confirm state follow every change.
     */
    override fun onSessionPropertyChanged() {
        updateLabelVisibility()
        updateConfirmEnabled()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // findFragmentByTag returns null when no child has this tag, and the non-null cast then
        // throws; all three children must already be attached by the time the view is created.
        customerPropertyFragment = childFragmentManager.findFragmentByTag("billing_property_fragment") as NewCustomerSessionPropertyFragment
        customerPropertyFragment.setListener(this)

        licensePlatePropertyFragment = childFragmentManager.findFragmentByTag("license_plate_property_fragment") as NewLicensePlateSessionPropertyFragment
        licensePlatePropertyFragment.setListener(this)

        labelPropertyFragment = childFragmentManager.findFragmentByTag("label_property_fragment") as NewLabelSessionPropertyFragment
        labelPropertyFragment.setListener(this)

        view.context.setUpTariffs()
    }

    fun Context.setUpTariffs() {
        addTariffViews()

        val binding = getBinding()
    }

    fun Context.addTariffViews() {
        val binding = getBinding()
        // Clears earlier rows so a repeated call does not stack duplicate tariffs.
        binding.tariffContainer.removeAllViews()

        // Base price
        binding.tariffContainer.addView(
            ChargingCheckoutBottomSheetTariffView(this).apply {
                // Qualified because inside apply the receiver is the tariff view, not the
                // fragment.
                val tariffTitle = this@StartChargingFragment.getString(R.string.charging_price_per_kWh)
                setUp(tariffTitle, viewModel.tariff.pricePerKwh.amount)
                setTitleTextColor(R.color.text_secondary)
            }
        )


        // Charging Fare
        viewModel.tariff.pricePerMinute?.let { chargingFare ->
            binding.tariffContainer.addView(
                ChargingCheckoutBottomSheetTariffView(this).apply {
                    val tariffTitle = this@StartChargingFragment.getString(R.string.charging_price_per_minute)
                    setUp(tariffTitle, chargingFare.toInt())
                    setTitleTextColor(R.color.text_secondary)
                }
            )
        }

        // Transaction fee
        binding.tariffContainer.addView(
            ChargingCheckoutBottomSheetTariffView(this).apply {
                val tariffTitle = this@StartChargingFragment.getString(R.string.charging_transaction_fee_title)
                setUp(tariffTitle, viewModel.tariff.transactionFee)
                setTitleTextColor(R.color.text_secondary)
            }
        )
    }

    fun updateLabelVisibility() {
        val binding = getBinding()
        // The label picker is for pro customers only; it animates in only while the fragment is
        // visible, but it is hidden regardless.
        if (isProCustomer()) {
            if (isVisible) binding.labelPropertyFragmentContainer.fadeSlideIn()
        } else {
            binding.labelPropertyFragmentContainer.fadeSlideOut()
        }
    }

    fun updateConfirmEnabled() {
        // The label does not gate confirmation; only the licence plate and the customer must be
        // valid.
        getBinding()?.confirmButton?.isEnabled = licensePlatePropertyFragment.isValid() && customerPropertyFragment.isValid()
    }

    /**
     * No selected customer gives null and therefore false; the match on "pro" is exact and
     * case-sensitive.
     */
    fun isProCustomer(): Boolean = (customerPropertyFragment.currentValue() as Customer?)?.type == "pro"
}
