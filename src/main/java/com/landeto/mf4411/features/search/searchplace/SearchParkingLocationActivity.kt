/*
 * Lets the user search parking locations and returns the chosen one to the calling screen. Launch
 * extras supply the partner, which sets the view model's partner and the search view's country,
 * and optional park-and-ride locations. Text typed in the search view goes to the view model. Its
 * locations LiveData either fills the list, grouped under headers by buildListItems, or shows the
 * empty state. Tapping a location puts it in the result intent with RESULT_OK and finishes.
 */
package com.landeto.mf4411.features.search.searchplace

import android.animation.LayoutTransition
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import com.landeto.mf4411.base.BaseViewBindingMVVMActivity
import com.landeto.mf4411.domain.parking.ParkingLocation
import com.landeto.mf4411.domain.parking.ParkingLocationInterface
import com.landeto.mf4411.domain.parking.Partner
import marlon.mobilefor_4411.R
import org.koin.androidx.viewmodel.ext.android.viewModel
import unnamed.ActivitySearchParkingLocationBinding
import unnamed.Adapterable
import unnamed.HeaderAdapterable
import unnamed.SearchParkingLocationViewModel
import unnamed.slideIn
import unnamed.slideOut

class SearchParkingLocationActivity : BaseViewBindingMVVMActivity<SearchParkingLocationViewModel, ActivitySearchParkingLocationBinding>() {

    lateinit var partner: Partner
    var adapter: ParkingLocationAdapter? = null

    override val viewModel: SearchParkingLocationViewModel by viewModel()

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)

        // Views and the adapter must exist before observing starts, because the observer writes
        // into the adapter right away.
        initViews()

        // Partner stays unset when the "city" extra is absent, and buildListItems reads
        // partner.translation whenever at least one zone is listed, so that extra must come with
        // any non-park-and-ride result. It is set before observing: a recreated screen gets the
        // view model's results at once.
        intent.getParcelableExtra<Partner>("city")?.let { partner ->
            this.partner = partner
            viewModel.setPartner(partner)
            viewBinding?.searchView?.setCountryCode(partner.country)
        }
        observeViewModel()

        // Sent after observeViewModel so that any update this causes reaches the observer and the
        // list.
        intent.getParcelableArrayListExtra<ParkingLocation>("pnr_locations")?.let {
            viewModel.setPnrLocations(it)
        }
    }

    private fun initViews() {
        viewBinding?.apply {
            // A null location from a tapped row is ignored, so the screen stays open.
            adapter = ParkingLocationAdapter(this@SearchParkingLocationActivity) { parkingLocation ->
                parkingLocation?.let { returnParkingLocation(it) }
            }
            recycler.adapter = adapter
            recycler.scheduleLayoutAnimation()

            customToolbar?.elevation = 3f
            setRefreshColor(R.color.blue)
            // Pull-to-refresh is turned off on this screen; the view only supplies colours.
            swipeRefresh.isEnabled = false

            container.layoutTransition.enableTransitionType(LayoutTransition.CHANGING)

            searchView.apply {
                configure()
                // Null text is skipped, but an empty string is still passed to search.
                setOnTextChangedListener { text ->
                    text?.let { viewModel.search(it) }
                }
            }

            emptyStateView.apply {
                hideArtwork()
                setTitle(this@SearchParkingLocationActivity.getString(R.string.empty_state_zone_code_not_found_title))
                setDescription(this@SearchParkingLocationActivity.getString(R.string.empty_state_zone_code_not_found_description))
                hideButton()
            }
        }
    }

    private fun observeViewModel() {
        viewModel.locations.observe(this) { parkingLocations ->
            viewBinding?.apply {
                if (!parkingLocations.isNullOrEmpty()) {
                    emptyStateView.slideOut()
                    recycler.slideIn()
                    adapter?.setItems(buildListItems(parkingLocations))
                } else {
                    recycler.slideOut()
                    emptyStateView.slideIn()
                }
            }
        }
    }

    /**
     * Order is kept within each group. For example, [P+R A, zone B, P+R C] becomes [park-and-ride
     * header, A, C, zones header, B]. Items that are not ParkingLocation count as zones, because
     * the safe cast gives null, which is not true.
     */
    fun buildListItems(parkingLocations: List<ParkingLocationInterface>): List<Adapterable> {
        val items = mutableListOf<Adapterable>()

        // Filter PNR locations and zones for display
        val pnrLocations = parkingLocations.filter { (it as? ParkingLocation)?.isParkAndRide == true }.toMutableList()
        val zones = parkingLocations
            .filter { (it as? ParkingLocation)?.isParkAndRide != true }

        // Add PNR locations if any
        if (pnrLocations.isNotEmpty()) {
            items.add(HeaderAdapterable(getString(R.string.park_and_ride_nearby_header)))
            items.addAll(pnrLocations)
        }

        // Add zones if any
        if (zones.isNotEmpty()) {
            // With no zones, this header and partner are never touched.
            items.add(HeaderAdapterable(getString(R.string.parking_revamp_zones_title, partner.translation)))
            items.addAll(zones)
        }

        return items
    }

    fun returnParkingLocation(parkingLocation: ParkingLocation) {
        val resultIntent = Intent().apply {
            // This changes the same instance the adapter still holds, so its row now has no
            // geometry too.
            parkingLocation.geometry = null // Geometry is left out of the result
            putExtra("parkingLocation", parkingLocation)
        }
        // The caller reads the location from the "parkingLocation" extra. The screen finishes
        // right after, so no second tap can send another result.
        setResult(RESULT_OK, resultIntent)
        finish()
    }

    override fun inflateBinding(layoutInflater: LayoutInflater) =
        ActivitySearchParkingLocationBinding.inflate(layoutInflater)
}
