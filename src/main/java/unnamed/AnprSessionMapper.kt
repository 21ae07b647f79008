/*
 * Converts ANPR parking sessions to SessionANPRDB rows and back, field by field. The nested
 * customer plate and its Q-Park subscription become nullable columns. Each identifier list keeps
 * at most one code per type. Reading back rebuilds the plate, the subscription and the identifier
 * lists only when their key columns hold values, so empty groups come back as null.
 */
package unnamed

import com.landeto.mf4411.domain.LicensePlate
import com.landeto.mf4411.domain.anpr.subscriptions.QParkSubscription
import com.landeto.mf4411.domain.anpr.subscriptions.Subscriptions
import marlon.mobilefor_4411.core.model.session.Session
import marlon.mobilefor_4411.core.model.session.anpr.ANPRSessionIdentifier
import marlon.mobilefor_4411.core.model.session.anpr.ANPRSessionIdentifiers
import marlon.mobilefor_4411.core.model.session.anpr.SessionDetailAnpr

/**
 * ANPR sessions to and from rows of session_anpr_cache. The customer plate and the session
 * identifiers are flattened into columns: one bar, QR and PIN code each for entry and exit.
 */
object AnprSessionMapper {

    /**
     * Keeps the input order, and an empty input gives an empty list.
     */
    fun toDbList(sessions: ArrayList<Session<SessionDetailAnpr>>): ArrayList<SessionANPRDB> =
        ArrayList(sessions.map { toDb(it) })

    fun toSessionList(rows: List<SessionANPRDB>): ArrayList<Session<SessionDetailAnpr>> =
        ArrayList(rows.map { toSession(it) })

    fun toDb(session: Session<SessionDetailAnpr>): SessionANPRDB {
        val details = session.details
        val plate = details.customerPlate
        // The entry columns take their codes from pedestrianEntry. With no identifiers at all,
        // both entry and exit are null and all six code columns are stored as NULL.
        val entry = details.sessionIdentifiers?.pedestrianEntry
        val exit = details.sessionIdentifiers?.exit
        return SessionANPRDB(
            session.id, session.country, session.type, session.customerNumber,
            session.timeStart, session.timeStop, session.status,
            session.cost, session.sessionCost, session.transactionCost, session.serverDatetime,
            details.type, details.phone, details.licensePlate, details.externalReference,
            details.locationId, details.locationName, details.latitude, details.longitude,
            plate?.number, plate?.name, plate?.countryCode,
            plate?.subscriptions?.qpark?.enabled, plate?.subscriptions?.qpark?.qrAccessCode, plate?.subscriptions?.qpark?.accessCode,
            entry.codeOf(ANPRSessionIdentifier.TYPE.BAR_CODE), entry.codeOf(ANPRSessionIdentifier.TYPE.QR_CODE),
            entry.codeOf(ANPRSessionIdentifier.TYPE.PIN_CODE),
            exit.codeOf(ANPRSessionIdentifier.TYPE.BAR_CODE), exit.codeOf(ANPRSessionIdentifier.TYPE.QR_CODE),
            exit.codeOf(ANPRSessionIdentifier.TYPE.PIN_CODE)
        )
    }

    fun toSession(row: SessionANPRDB): Session<SessionDetailAnpr> {
        // The plate is rebuilt only when its number column is set. The subscriptions are rebuilt
        // only when the Q-Park enabled flag is stored, and the second Subscriptions argument is
        // always null.
        val plate = row.customerPlateNumber?.let { number ->
            LicensePlate(
                number = number,
                name = row.customerPlateName,
                countryCode = row.customerPlateCountryCode,
                subscriptions = row.customerPlateSubscriptionsQparkEnabled?.let { enabled ->
                    Subscriptions(
                        QParkSubscription(enabled, null, row.customerPlateSubscriptionsQparkAccessCode, row.customerPlateSubscriptionsQparkQRAccessCode),
                        null
                    )
                }
            )
        }
        // identifiers returns null when all three codes are null, so an entry without codes comes
        // back as null rather than as an empty list.
        val entry = identifiers(
            row.sessionIdentifiersPedestrianEntryBarCode, row.sessionIdentifiersPedestrianEntryQRCode,
            row.sessionIdentifiersPedestrianEntryPinCode
        )
        val exit = identifiers(row.sessionIdentifiersExitBarCode, row.sessionIdentifiersExitQRCode, row.sessionIdentifiersExitPinCode)
        // The identifiers object is set only when entry or exit has a code. For example, an exit
        // PIN alone gives ANPRSessionIdentifiers(null, [PIN]).
        val details = SessionDetailAnpr(
            row.detailType, row.phone, row.licensePlate, row.externalReference,
            row.locationId, row.locationName, row.latitude, row.longitude, plate,
            if (entry == null && exit == null) null else ANPRSessionIdentifiers(entry, exit)
        )
        // The row's serverDate column maps back to serverDatetime.
        return Session(
            row.type, row.id, row.customerNumber, row.timeStart, row.timeStop, row.status,
            row.cost, row.sessionCost, row.transactionCost, row.country,
            serverDatetime = row.serverDate, details = details
        )
    }

    /**
     * Returns the value of the first identifier of the given type. The result is null when the
     * list is null, empty or has no such type. For example, [QR "a", QR "b"] with QR_CODE gives
     * "a", and the second code is not stored.
     */
    private fun List<ANPRSessionIdentifier>?.codeOf(type: String): String? = this?.firstOrNull { it.type == type }?.value

    /**
     * Adds the bar, QR and PIN codes in that order and skips null codes. takeIf then turns an
     * empty list into null.
     */
    private fun identifiers(barCode: String?, qrCode: String?, pinCode: String?): ArrayList<ANPRSessionIdentifier>? =
        ArrayList<ANPRSessionIdentifier>().apply {
            barCode?.let { add(ANPRSessionIdentifier(ANPRSessionIdentifier.TYPE.BAR_CODE, it)) }
            qrCode?.let { add(ANPRSessionIdentifier(ANPRSessionIdentifier.TYPE.QR_CODE, it)) }
            pinCode?.let { add(ANPRSessionIdentifier(ANPRSessionIdentifier.TYPE.PIN_CODE, it)) }
        }.takeIf { it.isNotEmpty() }
}
