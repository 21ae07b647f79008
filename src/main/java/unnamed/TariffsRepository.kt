package unnamed

import java.time.LocalDateTime

class TariffsRepository(private val tariffsRemote: TariffsRemoteApi) : LocationTimeFetcher {

    override suspend fun fetch(
        partnerCode: String,
        locationCode: String,
        referenceTime: LocalDateTime
    ): LocationWithTariffsModel {
        // The reference time is zoned in this device's zone, then formatted as the backend takes dates.
        return tariffsRemote.getTariffsForLocation(
            partnerCode,
            locationCode,
            DateTimeUtils.toIsoString(DateTimeUtils.toZonedDateTime(referenceTime))
        )
    }
}
