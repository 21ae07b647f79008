/*
 * Drives the checkout sheet's tariff row: fetchTariffs looks up the location's partner code, asks
 * LocationTimeFetcher for the tariffs at the present local time, then turns the answer into one
 * TariffState. The conversion builds a Tariff from the non-free rate groups and lets Tariff pick
 * the current or next time frame. The loading flag brackets each fetch, and any failure along the
 * way ends as TariffState.FetchError instead of an error event.
 */
package unnamed

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.landeto.mf4411.domain.parking.ParkingLocation
import com.landeto.mf4411.domain.tariffs.Tariff
import com.landeto.mf4411.domain.tariffs.TariffFare
import com.landeto.mf4411.domain.tariffs.TariffRegulation
import com.landeto.mf4411.domain.tariffs.TariffState
import com.landeto.mf4411.domain.tariffs.TariffTimeFrame
import java.time.LocalDateTime
import kotlinx.coroutines.launch

/**
 * The tariff row of the checkout sheet: the tariffs of the selected location, looked up by its
 * partner's code and its b2c code as they hold now, shown as the TariffState of the time frame in
 * force.
 */
class TariffsViewModel(
    private val locationTimeFetcher: LocationTimeFetcher,
    private val partnerRepository: PartnerRepository,
) : BaseViewModel2() {

    private val loadingState = MutableLiveData(false)
    private val tariffState = MutableLiveData<TariffState>()
    private val showTariffs = MutableLiveData(false)

    fun getLoading(): LiveData<Boolean> = loadingState

    fun getTariffState(): LiveData<TariffState> = tariffState

    fun getShowTariffs(): LiveData<Boolean> = showTariffs

    fun fetchTariffs(parkingLocation: ParkingLocation) {
        loadingState.value = true
        // Set before the fetch starts, so the row shows while loading and after a failure too.
        showTariffs.value = true
        launch {
            tariffState.value = try {
                // An unknown partner, or one without a code, throws here and ends as FetchError,
                // just like a failed network call or an unreadable time of day.
                val partnerCode = partnerRepository.getPartner(parkingLocation.partnerId)?.code
                    ?: throw IllegalStateException("no partner code for partner ${parkingLocation.partnerId}")
                locationTimeFetcher.fetch(partnerCode, parkingLocation.b2cCode, LocalDateTime.now())
                    .toTariffState(parkingLocation)
            } catch (e: Exception) {
                Logger.log("fetchTariffs(${parkingLocation.b2cCode}) failed: ${e.message}")
                TariffState.FetchError
            }
            loadingState.value = false
        }
    }

    /** Each rate group is a regulation whose times of day are its time frames. */
    private fun LocationWithTariffsModel.toTariffState(parkingLocation: ParkingLocation): TariffState {
        val tariffUrl = tariffUrls.getTranslation().ifEmpty { null }
        val partnerName = parkingLocation.partnerName
        val tariff = Tariff(
            parkingLocation.b2cCode,
            tariffRates.filter { !it.freeDay }.map { group ->
                TariffRegulation(
                    group.tariffRateType.name,
                    tariffDescriptions.description.getTranslation(),
                    ArrayList(group.timesOfDay.map { it.toTimeFrame(group.daysOfWeek.getTranslation()) })
                )
            },
            null
        )
        // When there are no time frames, the result is Unavailable, which still carries the URL
        // and the partner name.
        val timeFrames = tariff.getTimeFrames() ?: return TariffState.Unavailable(tariffUrl, partnerName)
        val current = tariff.getCurrentTimeFrame()
        val next = tariff.getNextTimeFrame()
        // A current frame with a fare wins; otherwise the next frame's start time gives Future;
        // with neither, History.
        return when {
            current?.fare != null -> TariffState.Current(tariffUrl, partnerName, current, current.fare!!, timeFrames)
            next != null -> TariffState.Future(tariffUrl, partnerName, next.getStartTimeString(), timeFrames)
            else -> TariffState.History(tariffUrl, partnerName, timeFrames)
        }
    }

    /** "09:00-19:00" gives the frame from minute 540 to 1140 of the day; "24:00" is the day's end. */
    private fun TariffRate.toTimeFrame(dayOfWeek: String): TariffTimeFrame {
        // Each side becomes hours times 60 plus minutes, with minutes 0 when absent: "8-12:30"
        // gives 480 and 750. Text without a '-' or with a non-number throws.
        val (start, end) = timeOfDay.split("-").map { time ->
            time.trim().split(":").let { it[0].toInt() * 60 + it.getOrElse(1) { "0" }.toInt() }
        }
        // A maxMinutes of 0 or less passes no limit on (null); the fare carries only the rate
        // text.
        return TariffTimeFrame(
            startTime = start,
            endTime = end,
            dayOfWeek = listOf(dayOfWeek),
            maxDuration = maxMinutes.takeIf { it > 0 },
            fare = TariffFare(rates.getTranslation(), emptyList()),
            minInterruption = null,
            rightEndsAtEndTime = null
        )
    }
}
