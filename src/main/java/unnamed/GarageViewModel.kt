/*
 * Keeps garages in LiveData filled by fetchGarages on the view model's scope.
 * loadGarageAllowedPlates and save are suspend calls that the caller awaits. All three turn
 * failures into the error LiveData instead of throwing.
 */
package unnamed

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.landeto.mf4411.domain.PhoneLicensePlate
import com.landeto.mf4411.domain.garage.AnprGarageDB
import com.landeto.mf4411.domain.garage.City
import kotlinx.coroutines.launch

/**
 * The garage settings: the ANPR garages by provider and city, and a plate's garage choice saved to
 * the phone's plates (PUT /v2/phone/{id}/licenseplates). Save runs off the main thread (the save
 * button's work), so its errors are posted.
 */
class GarageViewModel(
    private val garageRepository: GarageRepository,
    private val licensePlatesRepository: LicensePlatesRepository,
    private val customerRepository: CustomerRepository,
    private val phoneDetailRepository: PhoneDetailRepository,
) : BaseViewModel2() {

    private val garages = MutableLiveData<Map<String, List<City>>>()

    /** The cities with their garages, per provider id. */
    fun getGarages(): LiveData<Map<String, List<City>>> = garages

    fun fetchGarages() {
        launch {
            // loading is cleared in finally, so it ends false after both success and failure.
            loading.value = true
            try {
                garages.value = garageRepository.loadCitiesGroupedByProvider()
            } catch (e: Exception) {
                error.value = e
            } finally {
                loading.value = false
            }
        }
    }

    /** The garages of [providerId] (all garages without one): what "all parkings" of a provider covers. */
    suspend fun loadGarageAllowedPlates(providerId: String? = null): ArrayList<AnprGarageDB>? = try {
        // A null providerId keeps every garage. The result is a new ArrayList and is null only
        // when loading threw.
        ArrayList(garageRepository.loadGarages().filter { providerId == null || it.providerId == providerId })
    } catch (e: Exception) {
        error.postValue(e)
        null
    }

    /** Saves [plate] (its ANPR providers) to the phone of the "easy" customer; false when that fails. */
    suspend fun save(plate: PhoneLicensePlate): Boolean = try {
        // The customer number comes from the customer of type easy when one exists, and otherwise
        // from the plate itself.
        val customerNumber = customerRepository.loadCustomerByType("easy")?.number ?: plate.customerNumber
        val phoneId = phoneDetailRepository.loadMyPhoneDetails(customerNumber).id
        // A phone without an id yields false without calling the update; otherwise the update's
        // own result is returned.
        phoneId != null && licensePlatesRepository.updatePhoneLicensePlate(phoneId, plate)
    } catch (e: Exception) {
        error.postValue(e)
        false
    }
}
