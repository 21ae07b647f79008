/*
 * Orders plates by last-used date with the newest first, and null plates or null dates last.
 */
package unnamed

import com.landeto.mf4411.domain.LicensePlate

class LastUsedDateComparator : Comparator<LicensePlate?> {

    override fun compare(o1: LicensePlate?, o2: LicensePlate?): Int {
        return compareValues(o2?.lastUsedDate, o1?.lastUsedDate)
    }

}
