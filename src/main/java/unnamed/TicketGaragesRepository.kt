/*
 * Loads garages: Impl calls the backend's getParkingGarages and returns its content list with no
 * caching or mapping.
 */
package unnamed

import com.landeto.mf4411.domain.parking.ParkingGarage

interface TicketGaragesRepository {

    suspend fun loadTicketGarages(): List<ParkingGarage>

    class Impl(
        private val backendApi: BackendApi,
    ) : TicketGaragesRepository {

        override suspend fun loadTicketGarages(): List<ParkingGarage> {
            return backendApi
                .getParkingGarages()
                .content
        }
    }
}
