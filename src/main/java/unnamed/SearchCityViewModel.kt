/*
 * Keeps the loaded partners in cities and derives searchResults from them on each search call, so
 * a search only filters what the last successful load returned.
 */
package unnamed

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.landeto.mf4411.domain.parking.Partner
import kotlinx.coroutines.launch

/**
 * The city (parking partner) search: the partners of a service, and those matching the typed text in
 * the chosen country.
 */
class SearchCityViewModel(private val partnerRepository: PartnerRepository) : BaseViewModel2() {

    private val cities = MutableLiveData<List<Partner>>()
    private val searchResults = MutableLiveData<List<Partner>>()

    fun cities(): LiveData<List<Partner>> = cities

    fun searchResults(): LiveData<List<Partner>> = searchResults

    fun loadCities(@com.landeto.mf4411.domain.services.Service service: String) {
        // loading goes true before the call and false in finally, so it is reset on success and
        // failure alike; a null list from the repository is stored as empty.
        launch {
            loading.postValue(true)
            try {
                cities.postValue(partnerRepository.loadPartners(service).orEmpty())
            } catch (e: Exception) {
                Logger.log("loadCities($service) failed: ${e.message}")
                error.postValue(e)
            } finally {
                loading.postValue(false)
            }
        }
    }

    /** The cities of the country whose names match the text, best match first; all of them for no text. */
    fun search(text: String, countryCode: String?) {
        // Works synchronously on the current value of cities, so before any load has finished the
        // results are empty. The country match ignores case ("be" matches "BE"), and a null code
        // keeps every country. The result is set with setValue, so search must be called on the
        // main thread.
        val inCountry = cities.value.orEmpty().filter { countryCode == null || it.country.equals(countryCode, ignoreCase = true) }
        searchResults.value = LabelMerger.search(text, inCountry)
    }
}
