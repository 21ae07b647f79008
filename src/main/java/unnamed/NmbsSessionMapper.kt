/*
 * Converts train ticket sessions into the flat database row and back. toDb spreads a session's
 * common fields and its SessionDetailNmbs details into one SessionNmbsDB, and toSession splits a
 * row into the two again. The list helpers map each element in order and always return a new
 * ArrayList, which is empty for empty input.
 */
package unnamed

import marlon.mobilefor_4411.core.model.session.Session
import marlon.mobilefor_4411.core.model.session.SessionDetailNmbs

/**
 * Train ticket sessions to and from rows of session_nmbs_cache.
 */
object NmbsSessionMapper {

    fun toDbList(sessions: ArrayList<Session<SessionDetailNmbs>>): ArrayList<SessionNmbsDB> =
        ArrayList(sessions.map { toDb(it) })

    fun toSessionList(rows: List<SessionNmbsDB>): ArrayList<Session<SessionDetailNmbs>> =
        ArrayList(rows.map { toSession(it) })

    /**
     * with(session.details) makes the unqualified names below come from the details. All arguments
     * are positional, so they must keep the constructor's order; two swapped fields of the same
     * type would still compile.
     */
    fun toDb(session: Session<SessionDetailNmbs>): SessionNmbsDB = with(session.details) {
        SessionNmbsDB(
            session.id, session.country, session.type, session.customerNumber,
            session.timeStart, session.timeStop, session.status,
            session.cost, session.sessionCost, session.transactionCost, session.serverDatetime,
            departureStation, destinationStation, departureStationId, destinationStationId,
            departureDateString, journeyType, travellerClass, travellerType,
            smsCode, shortSmsCode, barCode, ticketNumber, transactionNumber, product, travellers
        )
    }

    fun toSession(row: SessionNmbsDB): Session<SessionDetailNmbs> {
        val details = SessionDetailNmbs(
            row.departureStation, row.destinationStation, row.departureStationId, row.destinationStationId,
            row.departureDateString, row.journeyType, row.travellerClass, row.travellerType,
            row.smsCode, row.shortSmsCode, row.barCode, row.ticketNumber, row.transactionNumber,
            row.product, row.travellers
        )
        // The session's server time is read from the row's serverDate. Every other value comes
        // from the row field of the same name, and the details are passed by name.
        return Session(
            row.type, row.id, row.customerNumber, row.timeStart, row.timeStop, row.status,
            row.cost, row.sessionCost, row.transactionCost, row.country,
            serverDatetime = row.serverDate, details = details
        )
    }
}
