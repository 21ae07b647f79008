package unnamed

import androidx.lifecycle.MutableLiveData
import com.landeto.mf4411.domain.nmbs.NmbsStation
import kotlinx.coroutines.launch

class NmbsStationSearchViewModel(var nmbsRepository: NmbsRepository) : BaseViewModel2() {

    var query: String? = null
    val stations = MutableLiveData<List<NmbsStation>>()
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
                error.setValue(e)
                loading.setValue(false)
                Logger3.log("loadStations() failed: " + e.message)
            }
        }
    }

    /**
     * The station of the query property (the other end of the journey) is left out. An empty
     * argument sends the full list sorted by name.
     */
    fun searchStations(query: String = "") {
        val candidates = allStations.filter { it.id != this.query }
        if (query.isEmpty()) {
            //Send all stations alphabetically when no search is provided
            stations.setValue(candidates.sortedWith(NmbsStationNameComparator()))
        } else {
            launch {
                stations.setValue(LabelMerger.search(query, candidates, 88))
            }
        }
    }
}
