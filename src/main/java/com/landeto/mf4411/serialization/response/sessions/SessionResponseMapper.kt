/*
 * Turns a SessionWithDetailsResponse into a SessionModel by converting the status and type strings
 * to enums, parsing the time strings through DateTimeUtils and handing the details to their own
 * toModel.
 */
package com.landeto.mf4411.serialization.response.sessions

import unnamed.DateTimeUtils
import unnamed.SessionModel
import unnamed.SessionStatus
import unnamed.SessionType

/**
 * Mapper between the [SessionWithDetailsResponse] to the [SessionModel]
 */
class SessionResponseMapper {

    fun toModel(response: SessionWithDetailsResponse): SessionModel {

        // Both lookups compare without case and fall back to UNKNOWN, so an unrecognised string
        // yields UNKNOWN rather than an error.
        val sessionStatus = SessionStatus.values().find { it.value.equals(response.status, ignoreCase = true) } ?: SessionStatus.UNKNOWN
        val sessionType = SessionType.values().find { it.value.equals(response.type, ignoreCase = true) } ?: SessionType.UNKNOWN

        // A null timeStop stays null; only a present value is parsed.
        return SessionModel(
            type = sessionType,
            id = response.id,
            customerNumber = response.customerNumber,
            timeStart = DateTimeUtils.parseLocalDateTime(response.timeStart),
            timeStop = response.timeStop?.let { DateTimeUtils.parseLocalDateTime(response.timeStop) },
            status = sessionStatus,
            cost = response.cost,
            sessionCost = response.sessionCost,
            transactionCost = response.transactionCost,
            country = response.country,
            labels = response.labels,
            details = response.details.toModel()
        )
    }
}
