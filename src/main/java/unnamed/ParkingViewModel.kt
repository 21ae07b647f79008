/*
 * Loads a parking session and its parking location on coroutines and publishes each result to its
 * own LiveData. Both loaders follow the same shape: they ignore a null session, set the shared
 * loading flag, and clear it on success or failure. A failure reports the exception through error.
 * License plate lookup runs synchronously.
 */
package unnamed

import androidx.lifecycle.MutableLiveData
import com.landeto.mf4411.domain.LicensePlate
import com.landeto.mf4411.domain.parking.ParkingLocation
import kotlinx.coroutines.launch
import marlon.mobilefor_4411.core.model.session.Session
import marlon.mobilefor_4411.core.model.session.SessionDetailParking

class ParkingViewModel(
    val partnerRepository: PartnerRepository,
    val sessionRepository: SessionRepository,
    private val licensePlatesRepository: LicensePlatesRepository
) : BaseViewModel() {

    /**
     * None of the methods here read or write this; callers assign and use it themselves.
     */
    var currentSession: Session<SessionDetailParking>? = null

    val parkingLocationLiveData: MutableLiveData<ParkingLocation?> = MutableLiveData()

    val sessionLiveData: MutableLiveData<Session<*>> = MutableLiveData()

    fun fetchSession(session: Session<*>?) {
        launch {
            // A null session returns before loading is set, so observers see no loading, value or
            // error.
            if (session == null)  return@launch
            loading.value = true

            try {
                val fetchedSession = sessionRepository.fetchSessionById(session.id)
                // Loading is cleared before the value is posted, so observers see loading end
                // first.
                loading.value = false

                Logger.debug("fetchSession() success: ${session.id}")
                sessionLiveData.value = fetchedSession
            } catch (e: Exception) {
                Logger.error("fetchSession() failed: ${e.message}")
                loading.value = false
                // Any exception, including one from the fetch, lands here, and sessionLiveData
                // keeps its previous value.
                error.value = e
            }
        }
    }

    fun findParkingLocationBySession(session: Session<*>?) {
        launch {
            if (session == null)  return@launch
            loading.value = true

            try {
                val result = partnerRepository.findParkingLocationBySession(session)
                loading.value = false

                Logger.debug("findParkingLocationBySession() succes: ${result?.b2cCode}")

                // Result may be null, and null is posted as is, so observers must handle a missing
                // location.
                parkingLocationLiveData.value = result
            } catch (e: Exception) {
                Logger.error("findParkingLocationBySession() failed: ${e.message}")
                loading.value = false
                error.value = e
            }
        }
    }

    /**
     * Returns the repository's result unchanged, so the result is null when no plate matches.
     */
    fun findLicensePlate(licensePlate: String): LicensePlate? {
        licensePlatesRepository.findLicensePlate(licensePlate)?.let {
            return it
        }
        return null
    }
}
