/*
 * Shows a tariff summary for a parking location during checkout and opens a detail screen on tap.
 * loadTariffs asks TariffsViewModel to fetch tariffs, and observeViewModel, started once the view
 * exists, reacts to three LiveData streams tied to the view lifecycle. The loading stream swaps a
 * shimmer placeholder for the content, and the tariff state stream fills the time-frame and fare
 * texts and wires the click-through. The show flag hides or shows the whole root layout. Every
 * non-error state also tries to run a two-step onboarding tooltip queue, guarded by a shared
 * preference flag.
 */
package com.landeto.mf4411.features.checkout.tariffs

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.landeto.mf4411.domain.parking.ParkingLocation
import com.landeto.mf4411.domain.tariffs.TariffState
import com.landeto.mf4411.domain.tariffs.TariffTimeFrame
import com.landeto.mf4411.features.checkout.tariffs.detail.TariffDetailActivity
import com.landeto.mf4411.utils.preferences.SharedPrefUtil
import marlon.mobilefor_4411.R
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.annotation.KoinInternalApi
import unnamed.BaseBindingFragment
import unnamed.FragmentTariffsBinding
import unnamed.Direction
import unnamed.TariffsViewModel
import unnamed.Tooltip
import unnamed.TooltipBuilder
import unnamed.TooltipOverlay
import unnamed.TooltipQueue
import unnamed.gone
import unnamed.invisible
import unnamed.visible

class TariffsFragment : BaseBindingFragment<FragmentTariffsBinding>() {

    // Resolved lazily from this fragment's own view model store and scope
    @OptIn(KoinInternalApi::class)
    private val viewModel: TariffsViewModel by lazy(LazyThreadSafetyMode.NONE) {
        resolveViewModel(
            TariffsViewModel::class,
            viewModelStore,
            null,
            defaultViewModelCreationExtras,
            null,
            getKoinScope(),
            null
        )
    }

    /**
     * Observation starts here because viewLifecycleOwner only exists once the view is created. The
     * view's context becomes the receiver of the extension.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.context.observeViewModel()
    }

    fun provideViewModel(): TariffsViewModel = viewModel

    /**
     * LiveData hands its latest value to new observers, so a result that arrives before
     * observation starts is still shown once the view observes.
     */
    fun loadTariffs(parkingLocation: ParkingLocation) {
        provideViewModel().fetchTariffs(parkingLocation)
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentTariffsBinding =
        FragmentTariffsBinding.inflate(inflater, container, false)

    /**
     * Exactly one of the shimmer layout and the content layout is visible after each call.
     */
    fun setLoading(visible: Boolean) {
        // The shimmer animation library is not in the build: the placeholder shows without it.
        binding
            .run {
                if (visible) {
                    shimmerLayout.visible()
                    tariffsConstraintLayout.gone()
                } else {
                    tariffsConstraintLayout.visible()
                    shimmerLayout.gone()
                }
            }
    }

    fun Context.showOnboardingTooltips() {
        // The tooltips run only while this flag reads false; it is set once they were all
        // dismissed.
        val sharedPrefValue = SharedPrefUtil.TARIFF_ONBOARDING_TOOLTIPS_SHOWN.getBoolean(this)
        // This check runs again on every non-error state emission, and only the completion
        // callback below changes the flag.
        if (!sharedPrefValue) {
            binding
                .run {
                    // The first tooltip points at the whole summary, preferring below and falling
                    // back to above. The second points at the info icon, preferring the end side
                    // and falling back to the start side.
                    val leftStartOfDay =
                        TooltipQueue.TooltipQueueItem(
                            Tooltip(
                                TooltipBuilder(
                                    getString(R.string.parking_tariffs_checkout_tooltip_intro_description),
                                    getString(R.string.parking_tariffs_checkout_tooltip_intro_title),
                                    getString(R.string.parking_tariffs_checkout_tooltip_intro_button)
                                ),
                                primaryDirection = Direction.BOTTOM,
                                secondaryDirection = Direction.TOP,
                                overlay = TooltipOverlay(true)
                            ),
                            rootContraintLayout
                        )
                    val rightEndOfDay =
                        TooltipQueue.TooltipQueueItem(
                            Tooltip(
                                TooltipBuilder(
                                    getString(R.string.parking_tariffs_checkout_tooltip_info_description),
                                    getString(R.string.parking_tariffs_checkout_tooltip_info_title),
                                    getString(R.string.parking_tariffs_checkout_tooltip_info_button)
                                ),
                                primaryDirection = Direction.END,
                                secondaryDirection = Direction.START,
                                overlay = TooltipOverlay(true)
                            ),
                            infoImageView
                        )

                    // The queue receives viewLifecycleOwner and the two items in the order listed.
                    TooltipQueue()
                        .setTooltips(
                            this@showOnboardingTooltips,
                            viewLifecycleOwner,
                            listOf(leftStartOfDay, rightEndOfDay)
                        ) {
                            // Saving true here makes later calls skip the tooltips entirely.
                            SharedPrefUtil.TARIFF_ONBOARDING_TOOLTIPS_SHOWN.saveBoolean(this@showOnboardingTooltips, true)
                        }
                }
        }
    }

    fun Context.observeViewModel() {
        provideViewModel()
            .getLoading()
            .observe(viewLifecycleOwner) {
                // Only true is forwarded. Hiding the shimmer is left to the tariff state observer,
                // which calls setLoading(false) on every state.
                if (it) setLoading(it)
            }

        provideViewModel()
            .getTariffState()
            .observe(viewLifecycleOwner) {
                binding.run {
                    // Every state ends loading and shows the info icon; the FetchError branch
                    // hides the icon again.
                    setLoading(false)
                    infoImageView.visible()

                    when (it) {
                        is TariffState.Current -> {
                            showOnboardingTooltips()
                            bindPartnerLink(it.tariffTimeFrames, it.tariffUrl, it.partnerName)

                            timeFrameTextView.text = it.currentTimeFrame.getSummary(timeFrameTextView.context)
                            fareTextView.text = it.tariffFare.getSummary(fareTextView.context)

                            // For example, two time frames show the multiple-frames hint, while
                            // one or zero leave it invisible.
                            if (it.tariffTimeFrames.size > 1) {
                                multipleTimeFramesTextView.visible()
                            } else {
                                multipleTimeFramesTextView.invisible()
                            }
                        }
                        is TariffState.Future -> {
                            showOnboardingTooltips()
                            bindPartnerLink(it.tariffTimeFrames, it.tariffUrl, it.partnerName)

                            // The start-of-day template is filled with startTime through
                            // String.format.
                            timeFrameTextView.text =
                                this@TariffsFragment.getString(R.string.parking_tariffs_checkout_start_of_day)
                                    .format(it.startTime)
                            fareTextView.text =
                                this@TariffsFragment.getString(R.string.parking_tariffs_checkout_end_start_of_day_description)
                        }
                        is TariffState.History -> {
                            showOnboardingTooltips()
                            bindPartnerLink(it.tariffTimeFrames, it.tariffUrl, it.partnerName)

                            timeFrameTextView.text =
                                this@TariffsFragment.getString(R.string.parking_tariffs_checkout_end_of_day)
                            fareTextView.text =
                                this@TariffsFragment.getString(R.string.parking_tariffs_checkout_end_start_of_day_description)
                        }
                        is TariffState.Unavailable -> {
                            showOnboardingTooltips()
                            // No time frames are passed on here, so the detail screen receives
                            // null for them.
                            bindPartnerLink(null, it.tariffUrl, it.partnerName)

                            timeFrameTextView.setText(R.string.parking_tariffs_checkout_empty_tariff)
                            fareTextView.setText(R.string.parking_tariffs_checkout_empty_tariff_description)
                        }
                        is TariffState.FetchError -> {
                            // Removing the listener stops a tap from opening the detail screen
                            // with data from an earlier state. The root layout's visibility is
                            // left unchanged.
                            rootContraintLayout.setOnClickListener(null)
                            infoImageView.gone()
                            timeFrameTextView.setText(R.string.parking_tariffs_checkout_error_state)
                            fareTextView.setText(R.string.parking_tariffs_checkout_error_state_description)
                        }
                    }
                }
            }

        provideViewModel()
            .getShowTariffs()
            .observe(viewLifecycleOwner) {
                binding
                    .run {
                        // bindPartnerLink also makes the root layout visible, so between this
                        // observer and a tariff state emission, whichever runs last decides
                        // visibility.
                        if (it) {
                            rootContraintLayout.visible(true)
                        } else {
                            rootContraintLayout.invisible(true)
                        }
                    }
            }
    }

    /**
     * Each call replaces the click listener, so the detail intent always carries the time frames,
     * URL and partner name from the most recent state.
     */
    fun bindPartnerLink(tariffTimeFrames: List<TariffTimeFrame>?, tariffUrl: String?, partnerName: String) {
        val ph = binding
        ph.rootContraintLayout.visible(true)
        ph.rootContraintLayout.setOnClickListener {
            it.context.startActivity(TariffDetailActivity.newIntent(it.context, tariffTimeFrames, tariffUrl, partnerName))
        }
    }
}
