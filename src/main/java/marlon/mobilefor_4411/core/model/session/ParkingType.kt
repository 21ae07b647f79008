/*
 * String constants naming parking types, which lint checks wherever a String carries the
 * ParkingType annotation.
 */
package marlon.mobilefor_4411.core.model.session

import androidx.annotation.StringDef

@Retention
@StringDef(
    ParkingType.VOUCHER,
    ParkingType.ON_STREET,
    ParkingType.OFF_STREET
)
annotation class ParkingType {
    companion object {
        const val VOUCHER = "voucher"
        const val ON_STREET = "onstreet"
        const val OFF_STREET = "offstreet"
    }
}
