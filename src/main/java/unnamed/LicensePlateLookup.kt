/*
 * Looks up a plate through the repository and returns the match, or null when the repository finds
 * nothing.
 */
package unnamed

import com.landeto.mf4411.domain.LicensePlate

class LicensePlateLookup(var repository: LicensePlatesRepository) : BaseViewModel2() {
    fun findLicensePlate(licensePlate: String): LicensePlate? {
        val register = repository.findLicensePlate(licensePlate)
        if (register != null) {
            return register
        } else {
            return null
        }
    }
}
