/*
 * Declares the suspending operations for finding, checking, adding and creating a customer's
 * license plates; addLicensePlate reports only success as a Boolean, while createLicensePlate
 * returns the resulting LicensePlate.
 */
package unnamed

import java.time.LocalDateTime

interface LicensePlateService {
    suspend fun searchLicensePlates(
        searchTerm: String,
        customerNumber: String,
        limitToCustomer: Boolean,
        includeIsAdmin: Boolean,
        pageNumber: Int?,
        itemsPerPage: Int?,
        includeAnprParking: Boolean,
        includeAnprTolling: Boolean
    ): List<LicensePlate>

    suspend fun checkPlateExists(customerNumber: String, vehiclePlate: String, vehicleCountry: String): Boolean

    suspend fun addLicensePlate(
        customerNumber: String,
        ownerPhoneId: String,
        name: String,
        expiryDate: LocalDateTime,
        licensePlate: String,
        country: String,
        anprRequested: Boolean,
        anprAllowed: Boolean
    ): Boolean

    /**
     * phoneId comes before customerNumber here, the reverse of addLicensePlate, so positional
     * arguments must not be copied across between the two.
     */
    suspend fun createLicensePlate(
        phoneId: String,
        customerNumber: String,
        name: String,
        expiryDate: LocalDateTime,
        licensePlate: String,
        country: String,
        anprRequested: Boolean,
        anprAllowed: Boolean
    ): LicensePlate
}
