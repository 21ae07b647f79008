/*
 * Converts parking sessions between the domain Session, with its SessionDetailParking details, and
 * the flat SessionParkingDB row, one object or one list at a time. The list methods loop over the
 * single-object methods and keep input order. toSession rebuilds the detail object before wrapping
 * it in a Session. toDb reads the session and its details into one positional constructor call.
 */
package unnamed

import marlon.mobilefor_4411.core.model.session.Session
import marlon.mobilefor_4411.core.model.session.SessionDetailParking

object SessionParkingMapper {

    fun toDbList(sessions: ArrayList<Session<SessionDetailParking>>): ArrayList<SessionParkingDB> {
        val sessionParkingDBS = ArrayList<SessionParkingDB>()
        // A new list is returned on each call, and an empty input gives an empty list.
        for (session in sessions)
            sessionParkingDBS.add(toDb(session))
        return sessionParkingDBS
    }


    fun toSessionList(sessionParkingDBList: List<SessionParkingDB>): ArrayList<Session<SessionDetailParking>> {
        val sessions = ArrayList<Session<SessionDetailParking>>()
        for (sessionParkingDB in sessionParkingDBList)
            sessions.add(toSession(sessionParkingDB))
        return sessions
    }

    fun toSession(sessionParkingDB: SessionParkingDB): Session<SessionDetailParking> {
        val sessionDetailParking = SessionDetailParking(
            sessionParkingDB.licensePlate, sessionParkingDB.licensePlateName,
            sessionParkingDB.chargingbay, sessionParkingDB.partnerId, sessionParkingDB.locationCode, sessionParkingDB.parkingType,
            sessionParkingDB.timeAutoStop, sessionParkingDB.ticketNumber, sessionParkingDB.partner, sessionParkingDB.partnerTranslations,
            sessionParkingDB.dayTicket, sessionParkingDB.freeSession, sessionParkingDB.pmrSession, sessionParkingDB.parkAndRideInfo)

        // Notification state is assigned after the detail is built, while toDb passes the same
        // three fields in its constructor call.
        sessionDetailParking.wasLastNotified = sessionParkingDB.wasLastNotified
        sessionDetailParking.notificationId = sessionParkingDB.notificationId
        sessionDetailParking.lastNotificationTime = sessionParkingDB.lastNotificationTime

        // serverDatetime and details are passed by name; the other arguments are positional.
        return Session(sessionParkingDB.type, sessionParkingDB.id, sessionParkingDB.customerNumber,
            sessionParkingDB.timeStart, sessionParkingDB.timeStop, sessionParkingDB.status,
            sessionParkingDB.cost, sessionParkingDB.sessionCost, sessionParkingDB.transactionCost,
            sessionParkingDB.country, serverDatetime = sessionParkingDB.serverDate, details = sessionDetailParking)
    }

    fun toDb(session: Session<SessionDetailParking>): SessionParkingDB {
        // All arguments are positional, so their order must match the SessionParkingDB
        // constructor; neighbouring values of the same type would be swapped without a compile
        // error. The partner slot is filled from details.partnerName here.
        return SessionParkingDB(session.id, session.country, session.type, session.customerNumber,
            session.timeStart, session.timeStop, session.status,
            session.cost, session.sessionCost, session.transactionCost,
            session.serverDatetime, session.details.licensePlate, session.details.licensePlateName,
            session.details.chargingbay, session.details.partnerId, session.details.locationCode,
            session.details.parkingType, session.details.timeAutoStop, session.details.ticketNumber,
            session.details.partnerName, session.details.partnerTranslations,
            session.details.dayTicket, session.details.freeSession, session.details.pmrSession,
            session.details.parkAndRideInfo, session.details.wasLastNotified, session.details.lastNotificationTime,
            session.details.notificationId)
    }
}
