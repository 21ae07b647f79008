/*
 * A single callback that reports the checkout sheet's whole current selection at once.
 */
package unnamed

import com.landeto.mf4411.domain.Customer
import com.landeto.mf4411.domain.LicensePlate
import com.landeto.mf4411.domain.parking.Label
import com.landeto.mf4411.domain.parking.ParkingLocation

/** Told when the location, plate, customer or labels chosen in the checkout sheet change. */
interface CheckoutSelectionListener {
    /**
     * Every argument is nullable, so a call may report any of the four as not chosen.
     */
    fun onSelectionChanged(
        parkingLocation: ParkingLocation?,
        licensePlate: LicensePlate?,
        customer: Customer?,
        labels: List<Label>?
    )
}
