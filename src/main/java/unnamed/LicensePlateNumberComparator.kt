/*
 * Orders plates by their number field in ascending natural order.
 */
package unnamed

import com.landeto.mf4411.domain.LicensePlate

class LicensePlateNumberComparator : Comparator<LicensePlate> {

    override fun compare(o1: LicensePlate, o2: LicensePlate): Int = compareValues(o1.number, o2.number)

}
