/*
 * Shows the details of one charging location in a bottom sheet and lets the user start charging
 * there. Each onResume registers an observer on liveData, tied to the view lifecycle. A Selected
 * or UpdateCharger state renders the location through showChargingLocation, which fills the fixed
 * text and image views, then rebuilds the tariff rows and connector rows. Connectors sharing the
 * first connector's type go into a fixed view, and the other types go into a collapsible list that
 * an arrow toggle expands or collapses. The availability check both builds its text and enables or
 * disables the start button.
 */
package com.landeto.mf4411.features.core.charging.map.checkout_bottomsheet

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import androidx.lifecycle.MutableLiveData

import com.landeto.mf4411.features.core.charging.domain.ChargingLocation
import com.landeto.mf4411.features.core.charging.map.checkout_bottomsheet.views.ChargingCheckoutBottomSheetConnectorView
import com.landeto.mf4411.features.core.charging.map.checkout_bottomsheet.views.ChargingCheckoutBottomSheetTariffView

import marlon.mobilefor_4411.R
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.annotation.KoinInternalApi

import unnamed.BaseViewModel
import unnamed.BaseViewModelFragment
import unnamed.ChargingCheckoutBottomSheetContentBinding
import unnamed.ChargingOrchestrator
import unnamed.ChargingSpeed
import unnamed.ColorResolver
import unnamed.PriceFormatter
import unnamed.LocationSelectionState
import unnamed.LocationView
import unnamed.StartChargingClickListener
import unnamed.animateBoundsToLayout
import unnamed.animateBoundsToParent
import unnamed.gone
import unnamed.visible

class ChargingCheckoutBottomSheetContentFragment() : BaseViewModelFragment<BaseViewModel, ChargingCheckoutBottomSheetContentBinding>(),
    LocationView {

    /**
     * States posted here drive all rendering; only Selected and UpdateCharger change the views,
     * and every other state is ignored.
     */
    override val liveData: MutableLiveData<LocationSelectionState> = MutableLiveData()
    lateinit var navigator: ChargingOrchestrator
    /**
     * Must be assigned before the start button is clicked, because reading a lateinit property
     * that was never set throws UninitializedPropertyAccessException.
     */
    lateinit var startChargingClickListener: StartChargingClickListener

    // Resolved through Koin, with this fragment as the view model store owner
    @OptIn(KoinInternalApi::class)
    override val viewModel: BaseViewModel by lazy(LazyThreadSafetyMode.NONE) {
        // LazyThreadSafetyMode.NONE skips locking, so the first access to viewModel should come
        // from a single thread.
        resolveViewModel(
            BaseViewModel::class,
            viewModelStore,
            extras = defaultViewModelCreationExtras,
            qualifier = null,
            scope = getKoinScope(),
            parameters = null
        )
    }

    override fun onResume() {
        super.onResume()
        // When the fragment has no context, no observer is added; the observer is tied to
        // viewLifecycleOwner, so it is dropped when the view is destroyed.
        context?.let { observeLiveData(it) }
    }

    private fun observeLiveData(context: Context) {
        liveData.observe(viewLifecycleOwner) { uiState -> handleUiState(context, uiState) }
    }

    private fun handleUiState(context: Context, uiState: LocationSelectionState) {
        when (uiState) {
            is LocationSelectionState.Selected -> {
                showChargingLocation(context, uiState.chargingLocation)
                // Scrolls back to the top so that a newly shown location starts at its header and
                // not at the old scroll position.
                binding?.scrollView?.scrollTo(0, 0)
            }
            is LocationSelectionState.UpdateCharger -> {
                showChargingLocation(context, uiState.chargerOn)
                binding?.scrollView?.scrollTo(0, 0)
            }
            else -> Unit
        }
    }

    private fun onConnectorsToggleClicked(view: View) {
        toggleConnectorsVisibility()
    }

    private fun onStartChargingClicked(chargingLocation: ChargingLocation, view: View) {
        startChargingClickListener.onStartCharging(chargingLocation)
    }

    private fun onInfoClick(view: View) {

    }

    fun addTariffViews(context: Context, chargingLocation: ChargingLocation) {
        // Clearing the layout first keeps repeated renders from stacking rows from an earlier
        // location.
        binding.tariffsLayout.removeAllViews()
        binding.tariffsLayout.addView(ChargingCheckoutBottomSheetTariffView(context).apply {
            setUp(
                getString(R.string.charging_price_per_kWh),
                chargingLocation.getFirstConnector().pricePerKWH,
                getString(R.string.charging_price_per_kWh_description)
            )
        })
        // The per-minute row is added only when pricePerMinute is non-null, so the layout holds
        // three rows with a per-minute price and two without one.
        chargingLocation.pricePerMinute?.let { pricePerMinute ->
            binding.tariffsLayout.addView(ChargingCheckoutBottomSheetTariffView(context).apply {
                setUp(
                    getString(R.string.charging_price_per_minute),
                    pricePerMinute.toInt(),
                    getString(R.string.charging_price_per_minute_description)
                )
            })
        }
        binding.tariffsLayout.addView(ChargingCheckoutBottomSheetTariffView(context).apply {
            setUp(getString(R.string.charging_transaction_fee_title), chargingLocation.transactionCost)
        })
    }

    fun addConnectorViews(context: Context, chargingLocation: ChargingLocation) {
        binding.connectorsLinearLayout.removeAllViews()
        // Connectors are grouped by type. Example: with two type A connectors and one type B
        // connector, and the first connector of type A, the A list goes into
        // selectedConnectorView.
        chargingLocation.groupConnectorsByType()[chargingLocation.getFirstConnector().connectorType]?.let { list ->
            binding.selectedConnectorView.setUp(list)
        }
        for ((connectorType, list) in chargingLocation.groupConnectorsByType()) {
            // Skips the type already shown in selectedConnectorView, so in the A and B example
            // only one view, for B, is added here.
            if (chargingLocation.getFirstConnector().connectorType == connectorType) continue
            binding.connectorsLinearLayout.addView(ChargingCheckoutBottomSheetConnectorView(context).apply {
                setUp(list)
            })
        }

        // The toggle is shown only when more than one type exists, because otherwise
        // connectorsLinearLayout stays empty.
        if (chargingLocation.groupConnectorsByType().keys.size > 1)
            binding.showMoreLessLayout.visible()
        else
            binding.showMoreLessLayout.gone()

        binding.showMoreLessLayout.setOnClickListener { view -> onConnectorsToggleClicked(view) }
    }

    fun showChargingLocation(context: Context, chargingLocation: ChargingLocation) {
        // For NORMAL speed the icon and label are hidden, but the lines below still set them.
        if (chargingLocation.chargingSpeed == ChargingSpeed.NORMAL) {
            binding.chargingSpeedImageView.gone()
            binding.chargingSpeedText.gone()
        } else {
            binding.chargingSpeedImageView.visible()
            binding.chargingSpeedText.visible()
        }
        binding.chargingSpeedImageView.setImageDrawable(chargingLocation.chargingSpeed.getDrawable(context))
        binding.chargingSpeedText.text =
            getString(R.string.charging_charger, chargingLocation.chargingSpeed.label(context))
        binding.addressText.text = chargingLocation.adres
        binding.cityText.text = chargingLocation.city
        binding.connectorImageView.setImageDrawable(chargingLocation.getFirstConnector().connectorType.getIcon(context))
        binding.kwText.text = getString(R.string.charging_kw, chargingLocation.getFirstConnector().connectorKw.toString())
        // buildAvailabilityText also sets the text colour and the button's enabled state, so it
        // must run on every render.
        binding.availabilityText.text = buildAvailabilityText(chargingLocation, context)
        // The listener captures this location; a later render replaces it, so the click always
        // uses the location shown last.
        binding.startChargingButton.setOnClickListener { view -> onStartChargingClicked(chargingLocation, view) }
        binding.priceText.text = getString(
            R.string.charging_price_kwh,
            PriceFormatter.format(chargingLocation.getFirstConnector().pricePerKWH)
        )
        binding.operatorText.text = chargingLocation.operator
        binding.serialNumberText.text = chargingLocation.serialNumber
        binding.infoButton.setOnClickListener { view -> onInfoClick(view) }

        // Both helpers clear their own containers before filling them, so calling them on every
        // state change is idempotent.
        addTariffViews(context, chargingLocation)
        addConnectorViews(context, chargingLocation)
    }

    fun toggleConnectorsVisibility() {
        // A non-zero height counts as expanded and zero counts as collapsed. Expanded collapses to
        // the parent bounds and turns the arrow from 180 to 0 degrees; collapsed does the reverse.
        if (binding.connectorsLinearLayout.height != 0) {
            binding.connectorsLinearLayout.animateBoundsToParent(binding.connectorsView)
            binding.showMoreLessText.setText(R.string.charging_checkout_show_more_connectors)
            rotate(180f, 0f)
        } else {
            binding.connectorsLinearLayout.animateBoundsToLayout(binding.connectorsView)
            binding.showMoreLessText.setText(R.string.charging_checkout_show_fewer_connectors)
            rotate(0f, 180f)
        }
    }

    private fun rotate(from: Float, to: Float) {
        // Rotation pivots on the centre of the arrow image, at half its width and half its height.
        val rotate = RotateAnimation(
            from,
            to,
            Animation.RELATIVE_TO_SELF, 0.5f,
            Animation.RELATIVE_TO_SELF, 0.5f
        )
        rotate.duration = 200
        rotate.interpolator = LinearInterpolator()
        // fillAfter keeps the final angle after the 200 ms animation ends, so the arrow stays
        // flipped until the next toggle.
        rotate.fillAfter = true
        binding.arrowImageView.startAnimation(rotate)
    }

    fun buildAvailabilityText(chargingLocation: ChargingLocation, context: Context): String {
        // The location counts as full only when occupation equals capacity exactly. Example:
        // capacity 4 and occupation 4 gives red text and a disabled button; occupation 1 gives
        // green text formatted with "1" and "4".
        return if (chargingLocation.capacity == chargingLocation.occupation) {
            binding?.availabilityText?.setTextColor(ColorResolver.getColor(context, R.color.red))
            binding?.startChargingButton?.isEnabled = false
            getString(R.string.charging_availability_full)
        } else {
            binding?.availabilityText?.setTextColor(ColorResolver.getColor(context, R.color.green))
            binding?.startChargingButton?.isEnabled = true
            getString(
                R.string.charging_availability_free,
                chargingLocation.occupation.toString(),
                chargingLocation.capacity.toString()
            )
        }
    }

    /**
     * The binding is inflated without attaching it to container.
     */
    override fun inflateBinding(layoutInflater: LayoutInflater, container: ViewGroup?) =
        ChargingCheckoutBottomSheetContentBinding.inflate(layoutInflater, container, false)
}
