/*
 * Converts deserialized session-detail responses into domain session models. The top-level toModel
 * dispatches on the concrete response type to one converter per kind. Each converter builds its
 * model from the response fields, by position or by name. Code strings become enums through a
 * case-insensitive match on each constant's code, with a fallback constant when nothing matches.
 * Date strings go through DateTimeUtils. The functions are stateless extensions, so no call order
 * applies.
 */
package com.landeto.mf4411.serialization.response.sessions

import com.landeto.mf4411.serialization.response.shared.toModel
import unnamed.DateTimeUtils
import unnamed.Language
import unnamed.NmbsJourneyType
import unnamed.ParkingType
import unnamed.ProductModel
import unnamed.SessionDetailsModel
import unnamed.SessionDetailsModel.AnprOffstreetSessionModel
import unnamed.SessionDetailsModel.NmbsSessionModel
import unnamed.SessionDetailsModel.ParkingSessionModel
import unnamed.SessionDetailsModel.TicketingSessionModel
import unnamed.SessionDetailsModel.TollRoadSessionModel
import unnamed.Traveller
import unnamed.TravellerClass
import unnamed.TravellerType

/**
 * The when has no else branch, so SessionDetails must be sealed, and a new subtype will not
 * compile until a branch is added here.
 */
fun SessionDetails.toModel(): SessionDetailsModel = when (this) {
    is SessionDetailsParkingResponse -> toModel()
    is SessionDetailsNmbsResponse -> toModel()
    is SessionDetailsTicketingResponse -> toModel()
    is SessionDetailsAnprTollRoadResponse -> toModel()
    is SessionDetailsAnprOffstreetResponse -> toModel()
}

/**
 * parkingType matches a ParkingType code regardless of letter case, and a string matching no code
 * gives UNKNOWN; a null timeAutoStop stays null rather than being parsed.
 */
fun SessionDetailsParkingResponse.toModel(): ParkingSessionModel {
    return ParkingSessionModel(
        licensePlate,
        licensePlateName,
        partnerId,
        locationCode,
        ParkingType.values().firstOrNull { it.code.equals(parkingType, ignoreCase = true) } ?: ParkingType.UNKNOWN,
        timeAutoStop?.let(DateTimeUtils::parseDateTime),
        ticketNumber,
        partnerName,
        partnerTranslations.toModel(),
        dayTicket,
        freeSession,
        pmrSession,
    )
}

fun SessionDetailsAnprOffstreetResponse.toModel(): AnprOffstreetSessionModel {
    // Picks one pedestrian identifier by kind priority, QR first, then bar, then PIN, whatever the
    // list order, and takes the first entry of the chosen kind; for entries [PIN "1", QR "2"] the
    // result is QrCode("2"). A null identifiers object, a null or empty list, or a list holding
    // only other types gives null.
    val pedestrianIdentifier = sessionIdentifiers?.pedestrianEntry?.let { pedestrianEntry ->
        val qrIdentifierString = pedestrianEntry.firstOrNull { it.type == "QR_CODE" }
        val barIdentifierString = pedestrianEntry.firstOrNull { it.type == "BAR_CODE" }
        val pinIdentifierString = pedestrianEntry.firstOrNull { it.type == "PIN_CODE" }
        when {
            qrIdentifierString != null -> AnprOffstreetSessionModel.Identifier.QrCode(qrIdentifierString.value)
            barIdentifierString != null -> AnprOffstreetSessionModel.Identifier.BarCode(barIdentifierString.value)
            pinIdentifierString != null -> AnprOffstreetSessionModel.Identifier.PinCode(pinIdentifierString.value)
            else -> null
        }
    }
    // The exit list follows the same priority and null rules as the pedestrian list.
    val exitIdentifier = sessionIdentifiers?.exit?.let { pedestrianEntry ->
        val qrIdentifierString = pedestrianEntry.firstOrNull { it.type == "QR_CODE" }
        val barIdentifierString = pedestrianEntry.firstOrNull { it.type == "BAR_CODE" }
        val pinIdentifierString = pedestrianEntry.firstOrNull { it.type == "PIN_CODE" }
        when {
            qrIdentifierString != null -> AnprOffstreetSessionModel.Identifier.QrCode(qrIdentifierString.value)
            barIdentifierString != null -> AnprOffstreetSessionModel.Identifier.BarCode(barIdentifierString.value)
            pinIdentifierString != null -> AnprOffstreetSessionModel.Identifier.PinCode(pinIdentifierString.value)
            else -> null
        }
    }
    return AnprOffstreetSessionModel(
        type,
        phone,
        licensePlate,
        locationName,
        pedestrianIdentifier,
        exitIdentifier,
    )
}

/**
 * Flattens the nested vehicle and tollGate objects into the model's four fields.
 */
fun SessionDetailsAnprTollRoadResponse.toModel(): TollRoadSessionModel {
    return TollRoadSessionModel(
        vehicle.licensePlate,
        vehicle.country,
        tollGate.name,
        tollGate.partnerCode,
    )
}

/**
 * journeyType, travellerClass and travellerType each match their enum's code regardless of case
 * and fall back to that enum's UNKNOWN.
 */
fun SessionDetailsNmbsResponse.toModel(): NmbsSessionModel {
    return NmbsSessionModel(
        departureStation,
        destinationStation,
        departureStationId,
        destinationStationId,
        DateTimeUtils.parseDate(departureDateString),
        trainType = NmbsJourneyType.values().firstOrNull { it.code.equals(journeyType, ignoreCase = true) }
            ?: NmbsJourneyType.UNKNOWN,
        travellerClass = TravellerClass.values().firstOrNull { it.code.equals(travellerClass, ignoreCase = true) }
            ?: TravellerClass.UNKNOWN,
        travellerType = TravellerType.values().firstOrNull { it.code.equals(travellerType, ignoreCase = true) }
            ?: TravellerType.UNKNOWN,
        smsCode,
        shortSmsCode,
        barCode,
        ticketNumber,
        ProductModel(product.id, product.description, product.price, product.transactionCost, product.totalPrice),
        travellers.map {
            // A missing language defaults to ENGLISH, while a present one must be a numeric string
            // because toInt throws otherwise; a null birthDate stays null.
            Traveller(
                it.id,
                it.firstName,
                it.lastName,
                it.language?.let { Language.fromId(it.toInt()) } ?: Language.ENGLISH,
                it.birthDate?.let(DateTimeUtils::parseDate),
                it.gender,
            )
        },
    )
}

/**
 * An unmatched typeCode, compared regardless of case, becomes MLT60; the other fields pass through
 * unchanged.
 */
fun SessionDetailsTicketingResponse.toModel(): TicketingSessionModel {
    return TicketingSessionModel(
        typeId,
        TicketingSessionModel.Type.values().firstOrNull { it.code.equals(typeCode, ignoreCase = true) }
            ?: TicketingSessionModel.Type.MLT60,
        originatingAddress,
        checksum,
        quickChecksum,
        duration,
        deviceId,
        tariff,
    )
}
