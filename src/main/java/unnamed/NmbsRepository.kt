/*
 * Defines data access for the NMBS ticket flow, plus an implementation that combines BackendApi
 * calls with a local station cache. getStations refills the StationListHolder from the backend
 * when the timestamp kept in shared preferences has expired or the holder is empty, and otherwise
 * serves the cached list. The other methods call the backend directly and unwrap the content of
 * each response. getProducts and buyTicket call apply() on the request before using it.
 */
package unnamed

import android.content.Context
import com.landeto.mf4411.domain.nmbs.NmbsProduct
import com.landeto.mf4411.domain.nmbs.NmbsStation
import com.landeto.mf4411.domain.nmbs.NmbsTicketRequest
import com.landeto.mf4411.domain.nmbs.NmbsTraveller
import com.landeto.mf4411.utils.preferences.SharedPrefUtil
import marlon.mobilefor_4411.core.model.session.Session
import marlon.mobilefor_4411.core.model.session.SessionDetailNmbs

interface NmbsRepository {

    suspend fun getStations(): List<NmbsStation>?
    suspend fun getActiveTicketCount(): Int
    suspend fun getTraveller(): NmbsTraveller?
    suspend fun createOrUpdateTraveller(traveller: NmbsTraveller): NmbsTraveller?
    suspend fun getProducts(nmbsTicketRequest: NmbsTicketRequest): List<NmbsProduct>
    suspend fun buyTicket(nmbsTicketRequest: NmbsTicketRequest): Session<SessionDetailNmbs>

    class NmbsRepositoryImpl(
        private val backendApi: BackendApi,
        private val context: Context,
        private val stationDao: StationListHolder?
    ) : NmbsRepository {
        // Adds the number of running and future nmbs sessions returned by the two queries. An
        // exception from either call is logged and yields 0, the same result as having no tickets.
        override suspend fun getActiveTicketCount(): Int {
            return try {
                val activeSessionsNmbs = backendApi.getSessions("running", "nmbs", 1, 1).content
                val futureSessions = backendApi.getSessions("future", "nmbs", 1, 1).content
                activeSessionsNmbs.size + futureSessions.size
            } catch (e: Exception) {
                Logger3.error("getActiveTicketCount() failed: ${e.message}")
                0
            }
        }

        override suspend fun getStations(): List<NmbsStation>? {
            // A null stationDao counts as empty, so this branch runs on every call and the method
            // then returns null.
            if (CacheClock.isExpired(CacheClock.stationsTime(), SharedPrefUtil.NMBS_STATIONS_LAST_CACHED.getLong(context)) || (stationDao?.getCount() ?: 0) == 0) {

                // The old list is cleared before fetching, so if the fetch throws, the holder
                // stays empty and the next call fetches again.
                stationDao?.clear()

                // searchName is the name with every hyphen removed, for example "Ab-Cd" becomes
                // "AbCd".
                val stations = fetchNmbsStations().onEach { station ->
                    station.searchName = station.name.replace("-", "")
                }

                if (stations.isNotEmpty()) {
                    // Only save the timestamp when the call succeeds with a non-0 result!
                    SharedPrefUtil.NMBS_STATIONS_LAST_CACHED.saveLong(context, System.currentTimeMillis())
                }

                // An empty list is stored too, but no timestamp was written for it, so the zero
                // count makes the next call fetch again.
                stationDao?.setStations(stations)
            }

            return stationDao?.getStations()
        }

        override suspend fun getTraveller(): NmbsTraveller? {
            // Only the first traveller of the list is used, and an empty list gives null. Its
            // language is overwritten with the id of the app's current language.
            val traveller = backendApi.getNmbsTravelers().content.firstOrNull()
            traveller?.language = ContextUtils.getLanguageId(ContextUtils.getLanguage(context))
            return traveller
        }

        override suspend fun createOrUpdateTraveller(traveller: NmbsTraveller): NmbsTraveller? {
            // With an id, the caller's object is updated on the backend and returned as is, or null
            // when the backend does not accept the update.
            return if (traveller.id !=  null) {
                if (backendApi.updateNmbsTraveler(traveller.id!!, traveller).execute().isSuccessful) traveller else null
            } else {
                // Creation copies only the new id onto the caller's object and returns that
                // object. A response without an id gives null.
                val newTraveller = backendApi.createNmbsTraveller(traveller).content
                if (newTraveller.id == null) {
                    null
                } else {
                    traveller.id = newTraveller.id
                    traveller
                }
            }
        }

        override suspend fun getProducts(nmbsTicketRequest: NmbsTicketRequest): List<NmbsProduct> {
            // The three !! below throw a NullPointerException if the date or either station id is
            // still null after apply().
            nmbsTicketRequest.apply()
            return backendApi.getNmbsProducts(
                departureDate = nmbsTicketRequest.departureDateString!!,
                departureStationId = nmbsTicketRequest.departureStationId!!,
                destinationStationId = nmbsTicketRequest.destinationStationId!!,
                journeyType = nmbsTicketRequest.journeyType,
                travelClass = nmbsTicketRequest.travelClass,
                travellerType = nmbsTicketRequest.travellerType
            ).content
        }

        override suspend fun buyTicket(nmbsTicketRequest: NmbsTicketRequest): Session<SessionDetailNmbs> {
            nmbsTicketRequest.apply()
            return backendApi.createNmbsTicket(nmbsTicketRequest).content
        }

        private suspend fun fetchNmbsStations(): List<NmbsStation> {
            // Drops stations outside Belgium, whose names end in " (D)", " (NL)" or " (F)"
            val filterRegex = Regex("[\\s\\S]* \\((D|NL|F)\\)")
            return backendApi.getNmbsStations().content.filter {
                it.name.isNotEmpty() && filterRegex.matches(it.name).not()
            }
        }
    }
}
