package unnamed

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.landeto.mf4411.domain.parking.ParkingLocation
import com.landeto.mf4411.domain.tariffs.TariffState

/**
 * The tariff row of the checkout sheet (the TariffState of the selected location). The app holds no
 * service or endpoint for these tariffs, so a lookup ends in TariffState.FetchError, which the row
 * shows as "tariffs unavailable".
 */
class TariffsViewModel : BaseViewModel2() {

    private val loadingState = MutableLiveData(false)
    private val tariffState = MutableLiveData<TariffState>()
    private val showTariffs = MutableLiveData(false)

    fun getLoading(): LiveData<Boolean> = loadingState

    fun getTariffState(): LiveData<TariffState> = tariffState

    fun getShowTariffs(): LiveData<Boolean> = showTariffs

    fun fetchTariffs(parkingLocation: ParkingLocation) {
        loadingState.value = true
        showTariffs.value = true
        Logger.log("fetchTariffs(${parkingLocation.b2cCode}) failed: no tariffs service")
        tariffState.value = TariffState.FetchError
        loadingState.value = false
    }
}
