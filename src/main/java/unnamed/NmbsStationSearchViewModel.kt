package unnamed

import com.landeto.mf4411.domain.nmbs.NmbsStation
import kotlinx.coroutines.launch

class NmbsStationSearchViewModel(var nmbsRepository: NmbsRepository) : BaseViewModel2() {

    var query: String? = null
    val stations = MutableLiveValue<List<NmbsStation>>()
    private val allStations = ArrayList<NmbsStation>()

    companion object {}

    /**
     * Loading starts at construction, so stations fills without any caller request.
     */
    init {
        loadStations()
    }

    fun loadStations() {
        loading.setValue(true)
        launch {
            try {
                val stationsList = nmbsRepository.getStations()
                // Loading is cleared before stations are posted.
                loading.setValue(false)
                Logger3.log("loadStations() success stations:" + stationsList?.size)
                // allStations is only appended to, so calling loadStations again duplicates
                // entries.
                stationsList?.let { allStations.addAll(it) }
                //Post initial station list
                searchStations()
            } catch (e: Exception) {
                (error as MutableLiveValue<Throwable>).setValue(e)
                loading.setValue(false)
                Logger3.log("loadStations() failed: " + e.message)
            }
        }
    }

    /**
     * The query property is not read here. An empty argument sends the full list sorted by name.
     */
    fun searchStations(query: String = "") {
        if (query.isEmpty()) {
            //Send all stations alphabetically when no search is provided
            stations.setValue(allStations.sortedWith(NmbsStationNameComparator()))
        } else {
            launch {
                stations.setValue(LabelMerger.search(query, allStations, 88))
            }
        }
    }
}
