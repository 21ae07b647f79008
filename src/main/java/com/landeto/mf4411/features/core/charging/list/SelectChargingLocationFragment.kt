/*
 * Lists charging points for one location passed through navigation arguments and opens the
 * start-charging screen when one is picked. onViewCreated builds the adapter with a listener,
 * attaches it to the RecyclerView, then loads the collapsed list. The listener's expand callback
 * replaces the adapter's whole item list, switching between the collapsed and expanded layouts.
 * Every location row uses the same chargingLocation from the arguments.
 */
package com.landeto.mf4411.features.core.charging.list

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.DefaultItemAnimator
import com.landeto.mf4411.features.core.charging.domain.ChargingLocation
import marlon.mobilefor_4411.R
import org.koin.androidx.viewmodel.ext.android.viewModel
import unnamed.BaseViewModelFragment
import unnamed.ChargingAdapter
import unnamed.ChargingAdapterListener
import unnamed.ChargingViewModel
import unnamed.FragmentSelectChargingLocationBinding
import unnamed.HeaderAdapterable
import unnamed.LocationViewModel
import unnamed.ToggleItem
import unnamed.navigateSafelyDirections

class SelectChargingLocationFragment : BaseViewModelFragment<ChargingViewModel, FragmentSelectChargingLocationBinding>() {

    override val viewModel by viewModel<ChargingViewModel>()
    /**
     * Its chargingLocation fills every location row in both the collapsed and the expanded list.
     */
    private val locationViewModel by navArgs<LocationViewModel>()

    /**
     * Assigned at the start of onViewCreated. setupRecyclerView and the listener callbacks both
     * read it, which works because they run only after that assignment.
     */
    private lateinit var chargingAdapter: ChargingAdapter

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        chargingAdapter = ChargingAdapter(
            view.context,
            object : ChargingAdapterListener {
                override fun onChargingLocationSelected(chargingLocation: ChargingLocation) {
                    // Navigates with the selected location as the argument of the start-charging
                    // action.
                    findNavController().navigateSafelyDirections(
                        SelectChargingLocationFragmentDirections.actionSelectChargingLocationFragmentToStartChargingFragment(
                            chargingLocation,
                        ),
                    )
                }

                override fun onExpandedChanged(expanded: Boolean) {
                    // Expanded gives nine items: an available header, three location rows, an
                    // unavailable header, three more rows and ToggleItem(false). Collapsed gives
                    // five: the available header, three rows and ToggleItem(true).
                    if (expanded) chargingAdapter.setChargingItems(
                        listOf(
                            HeaderAdapterable(getString(R.string.charging_points_available)),
                            locationViewModel.chargingLocation,
                            locationViewModel.chargingLocation,
                            locationViewModel.chargingLocation,
                            HeaderAdapterable(getString(R.string.charging_point_unavailable)),
                            locationViewModel.chargingLocation,
                            locationViewModel.chargingLocation,
                            locationViewModel.chargingLocation,
                            ToggleItem(false),
                        ),
                    ) else chargingAdapter.setChargingItems(
                        listOf(
                            HeaderAdapterable(getString(R.string.charging_points_available)),
                            locationViewModel.chargingLocation,
                            locationViewModel.chargingLocation,
                            locationViewModel.chargingLocation,
                            ToggleItem(true),
                        ),
                    )
                }
            },
        )

        setupRecyclerView()

        // Starts in the collapsed layout, which is identical to the list onExpandedChanged builds
        // for false.
        chargingAdapter.setChargingItems(
            listOf(
                HeaderAdapterable(getString(R.string.charging_points_available)),
                locationViewModel.chargingLocation,
                locationViewModel.chargingLocation,
                locationViewModel.chargingLocation,
                ToggleItem(true),
            ),
        )
    }

    override fun inflateBinding(
        layoutInflater: LayoutInflater,
        container: ViewGroup?,
    ): FragmentSelectChargingLocationBinding {
        // attachToRoot is false because the fragment framework adds the fragment's view to the
        // container, not the inflater.
        return FragmentSelectChargingLocationBinding.inflate(
            layoutInflater,
            container,
            false,
        )
    }

    private fun setupRecyclerView() = with(binding) {
        rvItems.adapter = chargingAdapter
        rvItems.itemAnimator = DefaultItemAnimator()
    }
}
