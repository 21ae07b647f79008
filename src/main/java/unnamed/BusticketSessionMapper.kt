/*
 * Converts bus ticket sessions field by field to the flat SessionBusTicketDB row and back. The
 * session's own fields and its ticketing details sit side by side in one row, and toSession
 * rebuilds both objects from it.
 */
package unnamed

import marlon.mobilefor_4411.core.model.session.Session
import marlon.mobilefor_4411.core.model.session.SessionDetailTicketing

/**
 * Bus ticket sessions to and from rows of session_busticket_cache.
 */
object BusticketSessionMapper {

    /**
     * Keeps the order of the input; an empty list gives an empty list.
     */
    fun toDbList(sessions: ArrayList<Session<SessionDetailTicketing>>): ArrayList<SessionBusTicketDB> =
        ArrayList(sessions.map { toDb(it) })

    fun toSessionList(rows: List<SessionBusTicketDB>): ArrayList<Session<SessionDetailTicketing>> =
        ArrayList(rows.map { toSession(it) })

    /**
     * Inside with, unqualified names are fields of session.details. The arguments are positional,
     * so their order must match SessionBusTicketDB's constructor.
     */
    fun toDb(session: Session<SessionDetailTicketing>): SessionBusTicketDB = with(session.details) {
        SessionBusTicketDB(
            session.id, session.country, session.type, session.customerNumber,
            session.timeStart, session.timeStop, session.status,
            session.cost, session.sessionCost, session.transactionCost, session.serverDatetime,
            phoneNumber, ticketTypeId, ticketTypeCode, ticketTypeName, message, originatingAddress,
            serial, checksum, quickChecksum, dayCode, duration, deviceId, tariff, parkAndRideInfo
        )
    }

    /**
     * Builds the details first, from the same columns toDb wrote.
     */
    fun toSession(row: SessionBusTicketDB): Session<SessionDetailTicketing> {
        val details = SessionDetailTicketing(
            row.phoneNumber, row.ticketTypeId, row.ticketTypeCode, row.ticketTypeName, row.message,
            row.originatingAddress, row.serial, row.checksum, row.quickChecksum, row.dayCode,
            row.duration, row.deviceId, row.tariff, row.parkAndRideInfo
        )
        // Here the type comes first, while toDb starts with the id, because each call follows its
        // own constructor's parameter order. The server time is passed by name from the serverDate
        // column.
        return Session(
            row.type, row.id, row.customerNumber, row.timeStart, row.timeStop, row.status,
            row.cost, row.sessionCost, row.transactionCost, row.country,
            serverDatetime = row.serverDate, details = details
        )
    }
}
