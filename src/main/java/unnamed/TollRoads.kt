/*
 * Fetches toll gates and updates a vehicle's toll-road subscription over HTTP. TollRoadsService
 * declares the Retrofit calls, and TollRoadsRepositoryImpl forwards each call unchanged to a
 * TollRoadsSource. GetTollGatesInteractor runs the gate load on a dispatcher and wraps the outcome
 * in a Result. The data classes at the end hold what the overview screen renders.
 */
package unnamed

import com.landeto.mf4411.remote.entities.AnprTollRoadsRequestBody
import com.landeto.mf4411.serialization.response.shared.ResponseContainerResponse
import com.landeto.mf4411.serialization.response.tollroads.TollRoadSubscriptionResponse
import com.landeto.mf4411.serialization.response.tollroads.TollRoadsValuesResponse
import kotlinx.collections.immutable.PersistentList
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PUT
import retrofit2.http.Path

/** A toll gate (toll road) that a vehicle's subscription can cover. */
data class TollGate(val tollRoadId: String, val name: String, val partnerName: String) {
    /**
     * id() returns tollRoadId. name() can coexist with the name property because their JVM
     * signatures differ: the property's getter is getName.
     */
    fun id(): String = tollRoadId
    fun name(): String = name
}

/** The backend's toll-road endpoints: the toll gates, and a vehicle's toll-road subscription. */
interface TollRoadsService {
    /**
     * Because the call returns Response, Retrofit hands back non-2xx replies instead of throwing;
     * network failures still throw.
     */
    @GET("v2/tollroads")
    suspend fun getTollGates(): Response<ResponseContainerResponse<TollRoadsValuesResponse>>

    /**
     * id fills the {id} path segment, and body is serialized as the PUT payload.
     */
    @PUT("v2/phone/licenseplates/{id}/tollroads")
    suspend fun updateTollRoadsSubscriptionForVehicle(
        @Path("id") id: String,
        @Body body: AnprTollRoadsRequestBody,
    ): Response<ResponseContainerResponse<TollRoadSubscriptionResponse>>
}

interface TollRoadsSource {
    suspend fun getTollGates(): List<TollGate>
    suspend fun updateTollRoadsSubscriptionForVehicle(vehicleId: String, isEnabled: Boolean): TollRoadSubscriptionModel
}

interface TollRoadsRepository {
    suspend fun getTollGates(): List<TollGate>
    suspend fun updateTollRoadsSubscriptionForVehicle(vehicleId: String, isEnabled: Boolean): TollRoadSubscriptionModel
}

class TollRoadsRepositoryImpl(private val source: TollRoadsSource) : TollRoadsRepository {
    /**
     * Both methods delegate without change, so exceptions from the source propagate as thrown.
     */
    override suspend fun getTollGates(): List<TollGate> = source.getTollGates()

    override suspend fun updateTollRoadsSubscriptionForVehicle(vehicleId: String, isEnabled: Boolean) =
        source.updateTollRoadsSubscriptionForVehicle(vehicleId, isEnabled)
}

/** Loads the toll gates on [dispatcher]; a failure comes back in the result. */
class GetTollGatesInteractor(
    private val repository: TollRoadsRepository,
    private val dispatcher: CoroutineDispatcher,
) {
    /**
     * runCatching turns anything thrown into Result.failure, so callers check the Result rather
     * than catch.
     */
    suspend operator fun invoke(params: Unit): Result<List<TollGate>> = withContext(dispatcher) {
        runCatching { repository.getTollGates() }
    }
}

/** What the toll roads overview shows (read by the screen as TollRoadsUiState: status, items). */
data class OverviewState(val flags: OverviewFlags, val tollGates: PersistentList<TollGateItem>) {
    /**
     * status and items are read-only views of flags and tollGates, so screen code can use either
     * name.
     */
    val status: OverviewFlags get() = flags
    val items: List<TollGateItem> get() = tollGates
}

/**
 * Only isRefreshing has a default (false), so the other four flags must be given on every
 * construction.
 */
data class OverviewFlags(
    val isLoading: Boolean,
    val showInfoSheet: Boolean,
    val hasError: Boolean,
    val isMarketingEnabled: Boolean,
    val isRefreshing: Boolean = false,
)

data class TollGateItem(val id: String, val title: String, val subtitle: String)

typealias TollRoadsUiState = OverviewState
