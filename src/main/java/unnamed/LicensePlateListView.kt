/*
 * Defines the two callbacks a list row sends back to the screen that holds it.
 */
package unnamed

import com.landeto.mf4411.domain.LicensePlate

/**
 * The list screen as its rows see it: a row was tapped, or its edit icon.
 */
interface LicensePlateListView {
    fun onLicensePlateSelected(licensePlate: LicensePlate)
    fun onLicensePlateEdit(licensePlate: LicensePlate)
}
