/*
 * Three kinds of parking notification, with no data or behaviour attached.
 */
package com.landeto.mf4411.domain.parking

enum class ParkingNotificationType {
    REMAIN,
    RECURRENT,
    STOPPED
}
