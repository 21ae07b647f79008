/*
 * Shows the start-charging screen: tariff rows built from the charging location in the navigation
 * arguments, plus three child fragments for billing customer, license plate and label. Each child
 * reports edits through SessionPropertyListener.onValueChanged, which refreshes the label
 * container's visibility and the confirm button's enabled state. The children must be looked up
 * and assigned in onViewCreated before any change callback arrives, because both refresh methods
 * read those lateinit fields.
 */
package com.landeto.mf4411.features.core.charging.start

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.NavArgsLazy
import com.landeto.mf4411.features.checkout.billing.CustomerSessionPropertyFragment
import com.landeto.mf4411.features.checkout.label.bottomsheet.LabelSessionPropertyFragment
import com.landeto.mf4411.features.checkout.licenseplate.LicensePlateSessionPropertyFragment
import com.landeto.mf4411.features.core.charging.map.checkout_bottomsheet.views.ChargingCheckoutBottomSheetTariffView
import marlon.mobilefor_4411.R
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.annotation.KoinInternalApi
import unnamed.BaseViewModelFragment
import unnamed.CheckoutViewModel
import unnamed.FragmentStartChargingBinding
import unnamed.SessionPropertyListener
import unnamed.StartChargingFragmentArgs
import unnamed.slideIn
import unnamed.slideOut

class StartChargingFragment : BaseViewModelFragment<CheckoutViewModel, FragmentStartChargingBinding>(), SessionPropertyListener {

    /**
     * Reading args throws IllegalStateException when the fragment was created without an arguments
     * bundle.
     */
    val args: StartChargingFragmentArgs by NavArgsLazy(StartChargingFragmentArgs::class) {
        arguments ?: throw IllegalStateException("Fragment $this has null arguments")
    }

    /**
     * Resolved through Koin on first access and stored in this fragment's own viewModelStore, so
     * it is not shared with the host activity.
     */
    @OptIn(KoinInternalApi::class)
    val checkoutViewModel: CheckoutViewModel by lazy(LazyThreadSafetyMode.NONE) {
        resolveViewModel(
            CheckoutViewModel::class,
            viewModelStore,
            extras = defaultViewModelCreationExtras,
            qualifier = null,
            scope = getKoinScope(),
            parameters = null
        )
    }

    /**
     * Assigned in onViewCreated from the child fragment manager; reading them earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var customerPropertyFragment: CustomerSessionPropertyFragment
    lateinit var licensePlatePropertyFragment: LicensePlateSessionPropertyFragment
    lateinit var labelPropertyFragment: LabelSessionPropertyFragment

    override fun inflateBinding(layoutInflater: LayoutInflater, parent: ViewGroup?): FragmentStartChargingBinding =
        FragmentStartChargingBinding.inflate(layoutInflater, parent,false)

    override val viewModel: CheckoutViewModel get() = checkoutViewModel

    /**
     * Runs whenever any of the three child fragments changes its value.
     */
    override fun onValueChanged() {
        updateLabelVisibility()
        updateConfirmEnabled()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The layout must hold a fragment of the matching type under each of these tags, or the
        // cast throws.
        customerPropertyFragment = childFragmentManager.findFragmentByTag("billing_property_fragment") as CustomerSessionPropertyFragment
        customerPropertyFragment.setValueChangedListener(this)

        licensePlatePropertyFragment = childFragmentManager.findFragmentByTag("license_plate_property_fragment") as LicensePlateSessionPropertyFragment
        licensePlatePropertyFragment.setValueChangedListener(this)

        labelPropertyFragment = childFragmentManager.findFragmentByTag("label_property_fragment") as LabelSessionPropertyFragment
        labelPropertyFragment.setValueChangedListener(this)

        // Tariff rows are built once per view creation, after the children are wired.
        view.context.setUpTariffs()
    }

    fun Context.setUpTariffs() {
        addTariffViews()

        val binding = this@StartChargingFragment.binding
    }

    fun Context.addTariffViews() {
        val binding = this@StartChargingFragment.binding
        // Clearing first keeps a repeated call from stacking duplicate rows.
        binding.tariffContainer.removeAllViews()

        // Base price
        binding.tariffContainer.addView(
            ChargingCheckoutBottomSheetTariffView(this).apply {
                val tariffTitle = this@StartChargingFragment.getString(R.string.charging_price_per_kWh)
                // Rows are added in the order base price, then the per-minute fare only when
                // pricePerMinute is non-null, then the transaction fee, giving two or three rows.
                setUp(tariffTitle, args.chargingLocation.getFirstConnector().pricePerKWH)
                setTitleTextColor(R.color.text_secondary)
            }
        )


        // Charging Fare
        args.chargingLocation.pricePerMinute?.let { chargingFare ->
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
                setUp(tariffTitle, args.chargingLocation.transactionCost)
                setTitleTextColor(R.color.text_secondary)
            }
        )
    }

    /**
     * A pro customer gets the label input; anyone else, including no selection at all, has it slid
     * out.
     */
    fun updateLabelVisibility() {
        val binding = this@StartChargingFragment.binding
        if (isProCustomer()) {
            // Slide-in is skipped while the fragment is not visible, leaving the container as it
            // is until the next change.
            if (isVisible) binding.labelPropertyFragmentContainer.slideIn()
        } else {
            binding.labelPropertyFragmentContainer.slideOut()
        }
    }

    fun updateConfirmEnabled() {
        // With bindingOrNull this does nothing once the view is gone; the label input plays no
        // part in enabling confirm.
        bindingOrNull?.confirmButton?.isEnabled = licensePlatePropertyFragment.isValid() && customerPropertyFragment.isValid()
    }

    /**
     * A null selection is not equal to "pro", so it returns false.
     */
    fun isProCustomer(): Boolean = customerPropertyFragment.getSelectedValue()?.type == "pro"
}
