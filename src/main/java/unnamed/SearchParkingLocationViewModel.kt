/*
 * Holds two sources of locations, the partner locations loaded by setPartner and the park-and-ride
 * locations handed in, together with the current query. Each of the three setters stores its own
 * part and then calls publish, which rebuilds locations from all three.
 */
package unnamed

import androidx.lifecycle.MutableLiveData
import com.landeto.mf4411.domain.parking.ParkingLocation
import com.landeto.mf4411.domain.parking.ParkingLocationInterface
import com.landeto.mf4411.domain.parking.Partner
import kotlinx.coroutines.launch

/**
 * The parking location search of one partner: its places or zones (and park-and-ride locations
 * handed in), filtered by the typed code.
 */
class SearchParkingLocationViewModel(private val partnerRepository: PartnerRepository) : BaseViewModel2() {

    val locations = MutableLiveData<List<ParkingLocationInterface>>()

    private var partnerLocations: List<ParkingLocationInterface> = emptyList()
    private var pnrLocations: List<ParkingLocation> = emptyList()
    private var query = ""

    fun setPartner(partner: Partner) {
        launch {
            loading.postValue(true)
            try {
                // On failure the previous partner locations stay in place and are not republished.
                partnerLocations = partnerRepository.loadPartnerLocations(partner)
                publish()
            } catch (e: Exception) {
                Logger.log("setPartner(${partner.id}) failed: ${e.message}")
                error.postValue(e)
            } finally {
                loading.postValue(false)
            }
        }
    }

    fun setPnrLocations(locations: List<ParkingLocation>) {
        pnrLocations = locations
        publish()
    }

    fun search(text: String) {
        // Trimmed before use, so "  A12 " searches for "A12".
        query = text.trim()
        publish()
    }

    /** The locations whose code holds the typed text (all of them for no text). */
    private fun publish() {
        // Park-and-ride locations come first in the list. Every string contains "", so an empty
        // query keeps each location whose code is not null, while a location lacking a parking
        // location or a code never passes. postValue lets publish run from the coroutine and from
        // the main thread alike.
        locations.postValue((pnrLocations + partnerLocations).filter { location ->
            location.getParkingLocation()?.b2cCode?.contains(query, ignoreCase = true) == true
        })
    }
}
