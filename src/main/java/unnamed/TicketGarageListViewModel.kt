/*
 * Loads the ticket garages in a coroutine, bracketing the call with the base class's loading flag
 * and sending failures to its error LiveData.
 */
package unnamed

import androidx.lifecycle.MutableLiveData
import com.landeto.mf4411.domain.parking.ParkingGarage
import kotlinx.coroutines.launch

/** The garages where a parking session starts by ticket number or licence plate. */
class TicketGarageListViewModel(private val ticketGaragesRepository: TicketGaragesRepository) : BaseViewModel2() {

    val garages = MutableLiveData<List<ParkingGarage>>()

    fun loadGarages() {
        launch {
            loadingData().value = true
            try {
                garages.value = ticketGaragesRepository.loadTicketGarages()
            } catch (e: Exception) {
                errorData().value = e
            } finally {
                // This runs in finally, so loading is cleared after both success and failure.
                loadingData().value = false
            }
        }
    }
}
