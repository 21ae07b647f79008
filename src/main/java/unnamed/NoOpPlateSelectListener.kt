/*
 * Plate adapter listener that ignores every license plate click.
 */
package unnamed

import com.landeto.mf4411.domain.LicensePlate

class NoOpPlateSelectListener : PlateAdapter.Listener {
    override fun onLicensePlateClick(licensePlate: LicensePlate) {
    }
}
