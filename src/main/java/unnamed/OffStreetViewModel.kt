/*
 * Loads garages and cities for display, optionally ranked around the device's last known position,
 * and switches ANPR on or off for the customer's license plates. Loading garages passes along
 * whichever phone plates have ANPR requested, so garage results depend on fetchPhoneLicensePlates
 * having run first. Its finally block triggers loadNearbyGarages, so every plate refresh also
 * reloads garages. Toggling ANPR saves through one of two paths chosen by a feature flag, then
 * refetches both plate lists. Per-plate loading flags live in licensePlateStates, which
 * fetchLicensePlates rebuilds.
 */
package unnamed

import android.content.Context
import android.location.Location
import androidx.lifecycle.MutableLiveData
import com.landeto.mf4411.domain.LicensePlate
import com.landeto.mf4411.domain.PhoneLicensePlate
import com.landeto.mf4411.domain.garage.AnprGarageDB
import com.landeto.mf4411.domain.garage.City
import com.google.android.gms.location.LocationServices
import com.google.android.gms.maps.model.LatLng
import java.time.ZoneId
import kotlinx.coroutines.launch

class OffStreetViewModel(
    private val garageRepository: GarageRepository,
    private val licensePlatesRepository: LicensePlatesRepository,
    private val updateLicensePlateInteractor: UpdateLicensePlateInteractor,
    private val customerRepository: CustomerRepository,
    private val phoneDetailRepository: PhoneDetailRepository,
    private val context: Context
) : BaseViewModel2() {

    /**
     * Full unfiltered list; searchGaragesAndCities derives searchResults from it and never writes
     * it.
     */
    val garagesAndCities: MutableLiveData<List<Adapterable>?> = MutableLiveData()
    val searchResults: MutableLiveData<List<Adapterable?>?> = MutableLiveData()
    var phoneLicensePlates = MutableLiveData<List<PhoneLicensePlate>?>()
    var anprPhoneLicensePlates = MutableLiveData<List<PhoneLicensePlate>?>()
    var licensePlates = MutableLiveData<List<LicensePlate>?>()
    /**
     * Pairs each plate with its loading flag; fetchLicensePlates rebuilds it with every flag
     * false.
     */
    var licensePlateStates = mutableListOf<Pair<LicensePlate, Boolean>>()

    private fun handleLocation(location: Location?) {
        // A null, inaccurate or disallowed fix falls back to the no-position load.
        if (location == null || !location.isAccurate() || !location.isAllowedLocation()) {
            loadGaragesAndCities(null)
            return
        }

        loadGaragesAndCities(
            LatLng(location.latitude, location.longitude)
        )
    }

    fun loadGaragesAndCities(currentLatLng: LatLng?) {
        launch {
            try {
                // Before the phone plates have been fetched, the ANPR list is null and an empty
                // list is sent.
                val list = garageRepository.loadGaragesAndCities(
                    currentLatLng,
                    anprPhoneLicensePlates.value ?: emptyList()
                )
                garagesAndCities.value = list
                Logger3.log("loadGaragesAndCities() success: ${list.count()}")
            } catch (e: Exception) {
                // On failure, garagesAndCities keeps its previous value.
                Logger3.log("loadGaragesAndCities() failed: ${e.message}")
            }
        }
    }

    fun loadNearbyGarages() {
        if (PermissionChecks.isLocationGranted(context)) {
            // A null lastLocation still reaches handleLocation, which falls back to the load
            // without a position.
            LocationServices
                .getFusedLocationProviderClient(context)
                .lastLocation
                .addOnSuccessListener {
                    handleLocation(it)
                }
        } else loadGaragesAndCities(null)
    }

    fun searchGaragesAndCities(searchWord: String?) {
        launch {
            if (!searchWord.isNullOrEmpty()) {
                // Keeps only searchable non-nearby garages and cities, so nearby garages never
                // appear in search results; if garagesAndCities is null, searchResults is left
                // unchanged.
                garagesAndCities.value
                    ?.filter {
                        it is LabelMerger.Searchable &&
                                it.let {
                                    ((it as? AnprGarageDB)?.let {
                                        !it.isNearbyGarage
                                    } == true) || it is City
                                }
                    }
                    ?.let {
                        // Items that LabelMerger.search returns but that are not Adapterable are
                        // dropped.
                        searchResults.value = LabelMerger.search(searchWord, it.filterIsInstance<LabelMerger.Searchable>()).filterIsInstance<Adapterable>()
                    }
            } else {
                // A null or empty word restores the full list, including nearby garages.
                searchResults.value = garagesAndCities.value
            }
        }
    }

    private fun updateLoadingState(licensePlate: LicensePlate, isLoading: Boolean) {
        // The plate must already be in licensePlateStates, filled by fetchLicensePlates; otherwise
        // indexOfFirst gives -1 and the set call throws.
        val index = licensePlateStates.indexOfFirst { it.first == licensePlate }
        licensePlateStates[index] = Pair(licensePlate, isLoading)
    }

    fun toggleAnprForLicensePlate(licensePlate: LicensePlate) {
        launch {
            loading.value = true
            updateLoadingState(licensePlate, true)
            try {
                // The early returns below still run the finally block, so both lists are refetched
                // and loading is reset even without a customer or phone id.
                val result: Any?
                val customer = customerRepository.loadCustomerByType("easy")
                val msisdn = customer?.number ?: return@launch
                val phoneDetails = phoneDetailRepository.loadPhoneDetailsByCustomerNumberFromDB(msisdn)
                val phoneId = phoneDetails?.id ?: return@launch

                // With the flag off, the plate object itself is flipped and passed as both old and
                // new plate; with it on, the plate stays unchanged and the inverted value is
                // passed twice, with a missing name or country code sent as "".
                if (!FeatureFlag.TOLLING_PHASE_ONE.isEnabled()) {
                    licensePlate.anprRequested = !licensePlate.anprRequested
                    result = licensePlatesRepository.saveLicensePlate(
                        msisdn,
                        licensePlate,
                        licensePlate,
                        phoneId
                    )
                } else {
                    val anprRequested = !licensePlate.anprRequested
                    val updateParams = UpdateLicensePlateInteractor.Params(
                        phoneId,
                        msisdn,
                        licensePlate.name ?: "",
                        licensePlate.number,
                        licensePlate.countryCode ?: "",
                        anprRequested,
                        anprRequested,
                        licensePlate.expiryDate?.toInstant()?.atZone(ZoneId.systemDefault())?.toLocalDateTime()
                    )
                    result = updateLicensePlateInteractor.update(updateParams)
                }

                Logger3.log("enableAnprForLicensePlate() success: $result")
                // Only reached on success; after a failure, the refetch in finally rebuilds the
                // states with every flag false.
                updateLoadingState(licensePlate, false)

            } catch (e: Exception) {
                error.value = e
                Logger3.log("enableAnprForLicensePlate() failed: ${e.message}")
            } finally {
                // Each fetch launches separately, and fetchPhoneLicensePlates in turn reloads the
                // garages.
                fetchLicensePlates()
                fetchPhoneLicensePlates()
                loading.value = false
            }
        }
    }

    fun fetchLicensePlates() {
        launch {
            loading.value = true
            try {
                val customer = customerRepository.loadCustomerByType("easy")
                val msisdn = customer?.number ?: return@launch
                val licensePlatesList = licensePlatesRepository.loadLicensePlates(
                    customerNumber = msisdn
                )
                licensePlates.value = licensePlatesList
                // Cleared before refilling so removed plates drop out; a null list leaves it
                // empty.
                licensePlateStates.clear()
                licensePlatesList?.forEach {
                    licensePlateStates.add(Pair(it, false))
                }
                Logger3.log("fetchLicensePlates() success ${licensePlatesList?.size}")
            } catch (e: Exception) {
                error.value = e
                Logger3.log("fetchLicensePlates() failed: ${e.message}")
            } finally {
                loading.value = false
            }
        }
    }

    fun fetchPhoneLicensePlates() {
        launch {
            loading.value = true
            try {
                val customer = customerRepository.loadCustomerByType("easy")
                val msisdn = customer?.number ?: return@launch
                // If this id is null, both plate LiveData values become null and the garage reload
                // then sends an empty ANPR list.
                val phoneId = phoneDetailRepository.loadMyPhoneDetails(msisdn).id
                val list = phoneId?.let {
                    licensePlatesRepository.getPhoneLicensePlates(it)
                }
                phoneLicensePlates.value = list
                // For example, three phone plates with one requested gives a one-item ANPR list.
                anprPhoneLicensePlates.value = list?.filter { it.anpr.requested }

                Logger3.log("fetchPhoneLicensePlates() success ${list?.size}")
            } catch (e: Exception) {
                error.value = e
                Logger3.log("fetchPhoneLicensePlates() failed: ${e.message}")
            } finally {
                // Runs after the ANPR plates are set, so the garage reload sees the current ANPR
                // list; without a customer or plates the garages still load.
                loadNearbyGarages()
                loading.value = false
            }
        }
    }
}
