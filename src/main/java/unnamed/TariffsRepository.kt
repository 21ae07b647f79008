package unnamed

import java.time.LocalDateTime

class TariffsRepository(private val tariffsRemote: TariffsRemoteApi) : LocationTimeFetcher {

    override suspend fun fetch(
        partnerCode: String,
        locationCode: String,
        referenceTime: LocalDateTime?
    ): LocationWithTariffsModel {
        // A null referenceTime is passed on as null; otherwise it is zoned, then formatted.
        return tariffsRemote.getTariffs(
            partnerCode,
            locationCode,
            referenceTime?.let { toZonedDateTime(it) }?.let { formatDateTime(it) }
        )
    }
}
