/*
 * Suspending contract that returns a location's tariffs model for the given codes and reference
 * time.
 */
package unnamed

import java.time.LocalDateTime

interface LocationTimeFetcher {
    suspend fun fetch(
        partnerCode: String,
        locationCode: String,
        referenceTime: LocalDateTime
    ): LocationWithTariffsModel
}
