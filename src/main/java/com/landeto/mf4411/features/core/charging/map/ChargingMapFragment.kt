/*
 * Hosts the charging map and two bottom sheets, one for checkout and one for filters, all linked
 * through one ChargingOrchestrator. The orchestrator is shared by the map view and both sheet
 * content fragments. Every onResume rewires them: it hands the map to the orchestrator, observes
 * each sheet fragment's LiveData and reinstalls the sheet callbacks. Observers and callbacks from
 * an earlier resume are removed first, so they do not stack up. State coming from the sheet
 * fragments moves the sheets, and the user's own moves of the sheets are reported back to the
 * orchestrator.
 */
package com.landeto.mf4411.features.core.charging.map

import android.animation.ValueAnimator
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.navigation.fragment.findNavController
import com.landeto.mf4411.custom_view.map_view.MarkerMapView
import com.landeto.mf4411.features.core.charging.domain.ChargingLocation
import com.landeto.mf4411.features.core.charging.map.checkout_bottomsheet.ChargingCheckoutBottomSheetContentFragment
import com.landeto.mf4411.features.core.charging.map.filter_bottomsheet.ChargingFilterBottomSheetContentFragment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import marlon.mobilefor_4411.R
import org.koin.androidx.viewmodel.ext.android.viewModel
import unnamed.BaseViewModelFragment
import unnamed.LocationViewModel
import unnamed.StartChargingClickListener
import unnamed.navigateSafely
import unnamed.ChargingMapBinding
import unnamed.ChargingMapViewModel
import unnamed.ChargingOrchestrator
import unnamed.LocationSelectionState
import unnamed.Logger
import unnamed.MapInteractionState

class ChargingMapFragment : BaseViewModelFragment<ChargingMapViewModel, ChargingMapBinding>() {
    override fun inflateBinding(layoutInflater: LayoutInflater, container: ViewGroup?): ChargingMapBinding =
        ChargingMapBinding.inflate(layoutInflater, container, false)
    override val viewModel: ChargingMapViewModel by viewModel()
    /**
     * A single instance that lives as long as this fragment. onResume attaches it again to the
     * current map view and sheet fragments.
     */
    var orchestrator = ChargingOrchestrator()
    /**
     * Kept so setupSheetCallback can remove the callback added on the previous resume before it
     * adds a new one. filterSheetCallback serves setupFilterSheetCallback the same way.
     */
    private var checkoutSheetCallback: BottomSheetBehavior.BottomSheetCallback? = null
    private var filterSheetCallback: BottomSheetBehavior.BottomSheetCallback? = null

    private fun observeCheckoutSheet() {
        val fragment = binding?.checkoutSheet?.fragmentContainer?.getFragment<ChargingCheckoutBottomSheetContentFragment>() as ChargingCheckoutBottomSheetContentFragment

        // The link goes both ways: the fragment navigates through the orchestrator, and the
        // orchestrator updates the fragment as its locationView.
        fragment.navigator = orchestrator

        fragment.startChargingClickListener = object : StartChargingClickListener {
            override fun onStartCharging(chargingLocation: ChargingLocation) {
                // Starting a charge opens the location selection screen, passing the chosen
                // location in a bundle.
                findNavController().navigateSafely(R.id.selectChargingLocationFragment, LocationViewModel(chargingLocation).toBundle())
            }
        }

        orchestrator.locationView = fragment

        // Clearing earlier observers keeps repeated resumes from registering a second observer on
        // the same lifecycle owner.
        fragment.liveData.removeObservers(viewLifecycleOwner)
        fragment.liveData.observe(viewLifecycleOwner) { newState ->
            Logger.debug("ChargingCheckoutBottomSheetReceiver: ${newState.label}")
            binding?.let { chargingMapBinding ->
                val bottomSheet = BottomSheetBehavior.from(chargingMapBinding.checkoutSheet.bottomSheet)
                // The toggle listener is set again on every emission, and setOnClickListener
                // replaces the previous one.
                fragment.binding?.toggleButton?.setOnClickListener {
                    onCheckoutToggleClick(chargingMapBinding, it)
                }
                when (newState) {
                    is LocationSelectionState.None -> {
                        // A peek height of 0 makes the collapsed sheet show nothing.
                        bottomSheet.peekHeight = 0
                    }

                    is LocationSelectionState.UpdateCharger -> {
                        // The sheet collapses right away, while animateCheckoutSheet reads the
                        // content height only when it runs 100 ms later.
                        chargingMapBinding.mapView.postDelayed(
                            { animateCheckoutSheet() }, 100
                        )
                        bottomSheet.state = BottomSheetBehavior.STATE_COLLAPSED
                    }

                    is LocationSelectionState.Selected -> {
                        bottomSheet.state = BottomSheetBehavior.STATE_EXPANDED
                    }

                    is LocationSelectionState.Cleared -> {
                        // The sheet is hidden only when the cleared state says it is not open.
                        if (!newState.isOpen) bottomSheet.state = BottomSheetBehavior.STATE_HIDDEN
                    }
                }
            }
        }
    }

    /**
     * Swaps expanded and collapsed. In any other state, such as hidden, dragging or settling, the
     * sheet is left as it is.
     */
    private fun onCheckoutToggleClick(
        chargingMapBinding: ChargingMapBinding,
        view: View
    ) {
        val bottomSheet = BottomSheetBehavior.from(chargingMapBinding.checkoutSheet.bottomSheet)

        bottomSheet.state = when (bottomSheet.state) {
            BottomSheetBehavior.STATE_EXPANDED -> {
                BottomSheetBehavior.STATE_COLLAPSED
            }
            BottomSheetBehavior.STATE_COLLAPSED -> {
                BottomSheetBehavior.STATE_EXPANDED
            }
            else -> return
        }
    }

    /**
     * A user drag that expands the checkout sheet selects the location, and a hide clears the map
     * center. On every state change and every slide frame the sheet view is passed to
     * applyMapPadding, so the map is re-padded as the sheet moves.
     */
    private fun setupSheetCallback() {
        val chargingMapBinding = binding!!
        val checkoutSheetBottomSheet = chargingMapBinding.checkoutSheet.bottomSheet
        val bottomSheet = BottomSheetBehavior.from(checkoutSheetBottomSheet)

        val bottomSheetCallback = object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                when (newState) {
                    BottomSheetBehavior.STATE_EXPANDED -> {
                        orchestrator.selectLocation()
                    }
                    BottomSheetBehavior.STATE_HIDDEN -> {
                        orchestrator.setMapCenter(null)
                    }
                }
                chargingMapBinding.mapView.applyMapPadding(
                    Pair(
                        checkoutSheetBottomSheet, MarkerMapView.MapPaddingMargins(0, 0, 0, 0)
                    )
                )
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {
                chargingMapBinding.mapView.applyMapPadding(
                    Pair(
                        checkoutSheetBottomSheet, MarkerMapView.MapPaddingMargins(0, 0, 0, 0)
                    )
                )
            }
        }
        // The previous resume's callback is removed before the new one is added and stored, so
        // only one stays attached.
        checkoutSheetCallback?.let { bottomSheet.removeBottomSheetCallback(it) }
        bottomSheet.addBottomSheetCallback(bottomSheetCallback)
        checkoutSheetCallback = bottomSheetCallback
    }

    private fun observeFilterSheet() {
        val fragment = binding?.filterSheet?.fragmentContainer?.getFragment<ChargingFilterBottomSheetContentFragment>() as ChargingFilterBottomSheetContentFragment

        fragment.orchestrator = orchestrator

        orchestrator.filterView = fragment

        fragment.liveData.removeObservers(viewLifecycleOwner)
        fragment.liveData.observe(viewLifecycleOwner) { newState ->
            handleFilterState(newState)
        }
    }

    /**
     * Hiding the filter sheet marks the next map update as user driven. handleFilterState hides
     * the sheet only for updates that were not caused by the user.
     */
    private fun setupFilterSheetCallback() {
        val filtersSheetBottomSheet = binding!!.filterSheet.bottomSheet
        val filterSheet = BottomSheetBehavior.from(filtersSheetBottomSheet)

        filterSheetCallback?.let { filterSheet.removeBottomSheetCallback(it) }
        filterSheetCallback = object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                    orchestrator.setUserInteraction(byUserInteraction = true)
                }
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {
                // do nothing
            }
        }.also { filterSheet.addBottomSheetCallback(it) }
    }

    private fun onSheetAnimationUpdate(
        bottomSheet: BottomSheetBehavior<ConstraintLayout>,
        chargingMapBinding: ChargingMapBinding,
        animation: ValueAnimator
    ) {
        // The safe cast skips any frame whose value is not an Int, and each frame sets the peek
        // height and re-pads the map.
        val checkoutView = animation.animatedValue as? Int
        checkoutView?.let { height ->
            bottomSheet.peekHeight = height
            chargingMapBinding.mapView.applyMapPadding(
                Pair(
                    chargingMapBinding.checkoutSheet.bottomSheet, MarkerMapView.MapPaddingMargins(0, 0, 0, 0)
                )
            )
        }
    }

    /**
     * Animates the peek height over 300 ms from its current value to the measured content height.
     * For example, a peek of 0 and content of 240 px give frames rising from 0 to 240. If the
     * content binding is missing, the target is 0.
     */
    private fun animateCheckoutSheet() {
        val checkoutSheetFragment =
            binding?.checkoutSheet?.fragmentContainer?.getFragment<ChargingCheckoutBottomSheetContentFragment>() as ChargingCheckoutBottomSheetContentFragment
        val chargingMapBinding = binding!!
        val bottomSheet = BottomSheetBehavior.from(chargingMapBinding.checkoutSheet.bottomSheet)

        val start = bottomSheet.peekHeight
        val end = checkoutSheetFragment.binding?.content?.height ?: 0

        val animator = ValueAnimator.ofInt(start, end)
        animator.duration = 300
        animator.addUpdateListener { animation -> onSheetAnimationUpdate(bottomSheet, chargingMapBinding, animation) }
        animator.start()
    }

    private fun handleFilterState(state: MapInteractionState) {
        Logger.debug("ChargingFilterBottomSheetReceiver: ${state.label}")
        // No binding means there is no view to update, so the state is dropped.
        val chargingMapBinding = binding ?: return
        val bottomSheet = BottomSheetBehavior.from(chargingMapBinding.filterSheet.bottomSheet)
        when (state) {
            is MapInteractionState.Init -> return // dont update sheet
            is MapInteractionState.Reset -> {
                // Reset opens the filter sheet fully.
                bottomSheet.state = BottomSheetBehavior.STATE_EXPANDED
            }

            is MapInteractionState.MapUpdate -> {
                // Only map updates that did not come from the user close the filter sheet.
                if (!state.byUserInteraction) bottomSheet.state = BottomSheetBehavior.STATE_HIDDEN
            }
        }
    }

    override fun onDestroy() {
        // Lifecycle events are passed to the map view before the base class handles them.
        binding?.mapView?.onDestroy()
        super.onDestroy()
    }

    override fun onPause() {
        binding?.mapView?.onPause()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        val chargingMapBinding = binding!!

        // The orchestrator and the map are linked before the sheets are observed. Observing an
        // already started lifecycle delivers the latest value right away, so these links are in
        // place when that value is handled.
        orchestrator.mapView = chargingMapBinding.mapView
        chargingMapBinding.mapView.setUp(orchestrator)
        observeFilterSheet()
        observeCheckoutSheet()
        binding?.mapView?.resumeMap()
        setupSheetCallback()
        setupFilterSheetCallback()
    }
}
