/*
 * Holds the string values naming the two kinds of offstreet identifier, license plate and ticket
 * number.
 */
package com.landeto.mf4411.domain.parking

annotation class OffstreetIdentifier {
    companion object {
        const val LICENSE_PLATE = "license_plate"
        const val TICKET_NUMBER = "ticket_number"
    }
}
