/*
 * Lets the user pick an NMBS station for one end of a journey and hands it back to the caller as
 * an activity result. Callers build the intent with the companion factory, which marks it as
 * "departure" or "destination" and may add the id of the station already chosen for the other end.
 * On create, the activity connects the adapter, search bar and pull-to-refresh to the view model's
 * search, observes the stations LiveData to switch between the list and the empty view, and picks
 * the toolbar title from the type. Tapping a station ends the activity with RESULT_OK.
 */
package com.landeto.mf4411.features.core.nmbs.station

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import com.landeto.mf4411.base.BaseViewBindingMVVMActivity
import com.landeto.mf4411.custom_view.SearchView
import com.landeto.mf4411.domain.nmbs.NmbsStation
import marlon.mobilefor_4411.R
import org.koin.androidx.viewmodel.ext.android.viewModel
import unnamed.ActivityNmbsStationSearchBinding
import unnamed.NmbsStationSearchViewModel

class NmbsStationSearchActivity :
    BaseViewBindingMVVMActivity<NmbsStationSearchViewModel, ActivityNmbsStationSearchBinding>() {

    override val viewModel: NmbsStationSearchViewModel by viewModel()

    companion object IntentFactory {
        fun createDepartureIntent(
            context: Context,
            destinationStation: NmbsStation?
        ): Intent {
            var intent = Intent(context, NmbsStationSearchActivity::class.java)
            intent.putExtra("type", "departure")

            if (destinationStation != null) {
                // Without a station for the other end no "ignore_station" extra is added, and
                // setupViews then leaves the view model's query untouched.
                intent.putExtra("ignore_station", destinationStation.id)
            }

            return intent
        }

        fun createDestinationIntent(
            context: Context,
            departureStation: NmbsStation?
        ): Intent {
            var intent = Intent(context, NmbsStationSearchActivity::class.java)
            intent.putExtra("type", "destination")

            if (departureStation != null) {
                intent.putExtra("ignore_station", departureStation.id)
            }

            return intent
        }
    }

    private fun setupViews() {
        val binding = viewBinding

        // A tap on a row finishes the activity directly; there is no confirmation step.
        val stationsAdapter = StationAdapter(
            this,
            object : StationAdapter.OnStationClickListener {
                override fun onStationClick(station: NmbsStation) {
                    finishWithStation(station)
                }
            })

        binding.stationsList.adapter = stationsAdapter

        // The extras are read on every onCreate, so a recreated activity applies the ignored
        // station again.
        intent?.let { intent ->
            intent.extras?.let { extras ->
                if (extras.containsKey("ignore_station")) {
                    viewModel.query = extras.getString("ignore_station")
                    // A list already shown from the cache (loaded in the view model's init) is
                    // searched again, so it leaves that station out too.
                    if (viewModel.stations.value != null) viewModel.searchStations()
                }
            }
        }

        // Converts the brand colour to HSV and scales only the value channel; for example V 0.5
        // becomes 0.4 while hue and saturation stay the same.
        val hsvColor = FloatArray(3)
        Color.colorToHSV(getColor(R.color.blue_dark), hsvColor)
        hsvColor[2] *= 0.8f // darker
        window.statusBarColor = Color.HSVToColor(hsvColor)

        // observe stations list and empty view
        viewModel.stations.observe(this@NmbsStationSearchActivity, { stations ->
            updateStations(binding, stationsAdapter, stations)
        })

        // A pull-to-refresh repeats the search with whatever text is currently in the search bar.
        binding.swipeRefresh.setOnRefreshListener { refreshStations(binding) }

        setRefreshColor(R.color.blue_dark)

        binding.searchBar.apply {
            // Focus starts in the search bar so the user can type at once.
            requestFocus()
            setOnTextChangedListener(object : SearchView.OnTextChangedListener {
                override fun onTextChanged(text: String?) {
                    // A null text is searched as an empty string.
                    viewModel.searchStations(text ?: "")
                }
            })
        }
        binding.searchCard.setCardElevationDp(1)
    }

    private fun updateStations(
        binding: ActivityNmbsStationSearchBinding,
        stationsAdapter: StationAdapter,
        stations: List<NmbsStation>
    ) {
        // Every emission clears loading, including an empty result.
        viewModel.loading.value = false

        // On an empty result the adapter keeps its previous rows; they are only hidden until the
        // next non-empty list replaces them.
        if (stations.isEmpty()) {
            binding.emptyView.visibility = View.VISIBLE
            binding.stationsList.visibility = View.GONE
        } else {
            binding.emptyView.visibility = View.GONE
            binding.stationsList.visibility = View.VISIBLE
            stationsAdapter.replaceStations(stations)
        }
    }

    private fun refreshStations(binding: ActivityNmbsStationSearchBinding) {
        viewModel.searchStations(binding.searchBar.searchText)
    }


    /**
     * A missing "type" extra counts as "departure"; with no extras at all this and isDestination
     * both return false.
     */
    fun isDeparture(): Boolean {
        val extras = intent.extras
        return (extras?.getString("type", "departure") == "departure")
    }

    fun isDestination(): Boolean {
        val extras = intent.extras
        return (extras?.getString("type", "departure") == "destination")
    }

    override fun inflateBinding(layoutInflater: LayoutInflater): ActivityNmbsStationSearchBinding =
        ActivityNmbsStationSearchBinding.inflate(layoutInflater)

    /**
     * If neither type matches, for example when the intent has no extras, the toolbar title is
     * left unchanged.
     */
    fun updateToolbarTitle() {
        viewBinding?.let { binding ->
            binding.toolbar?.let { toolbar ->
                if (isDeparture()) {
                    toolbar.setToolbarTitle(R.string.nmbs_stations_search_title_departure)
                } else if (isDestination()) {
                    toolbar.setToolbarTitle(R.string.nmbs_stations_search_title_destination)
                }
            }
        }
    }

    /**
     * The caller reads the chosen station from the "station" extra of the result intent.
     */
    fun finishWithStation(station: NmbsStation) {
        val intent = Intent()
        intent.putExtra("station", station)
        setResult(RESULT_OK, intent)
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Views are wired before the title is set, and only after super.onCreate has returned.
        setupViews()
        updateToolbarTitle()
    }
}
