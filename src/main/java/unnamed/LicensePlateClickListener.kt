/*
 * Only signatures are fixed here; implementers decide what adding, selecting and editing do.
 * setHasItems receives whether any plate is shown.
 */
package unnamed

import com.landeto.mf4411.domain.LicensePlate

/**
 * Host of a LicensePlateListFragment: the add action, whether the list has plates (the host shows
 * its own add button then), and the taps on a plate.
 */
interface LicensePlateClickListener {
    fun onAddClick()
    fun setHasItems(hasItems: Boolean)
    fun onLicensePlateSelected(licensePlate: LicensePlate)
    fun onLicensePlateEdit(licensePlate: LicensePlate)
}
