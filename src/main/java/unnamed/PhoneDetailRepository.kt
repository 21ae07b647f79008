/*
 * Serves a customer's phone details and service switches from a backend API, with an optional
 * local DAO cache. Read methods call `backendApi` and cast the response `content` to the expected
 * type. When a DAO is present, they also map the result with `PhoneDetailMapper` and store it.
 * Writes go to the API: saving adds the phone, then sends its fields and service switches through
 * `updatePhoneDetails`. That method first reloads the phone, which also refreshes the cache.
 * Service state comes from three separate calls (parking, charging, ticketing), merged into one
 * `PhoneDetailsServices`.
 */
package unnamed

import com.landeto.mf4411.domain.PhoneDetails
import com.landeto.mf4411.domain.PhoneDetailsServices
import com.landeto.mf4411.domain.ServiceParking
import com.landeto.mf4411.domain.services.ServiceItemModel

interface PhoneDetailRepository {
    suspend fun loadPhoneDetailsByCustomerNumberFromDB(customerNumber: String): CachedPhoneDetails?
    suspend fun loadMyPhoneDetails(customerNumber: String): PhoneDetails
    suspend fun loadPhoneDetailsForMsisdn(customerNumber: String, msisdn: String): PhoneDetails
    suspend fun loadPhoneDetails(customerNumber: String): List<PhoneDetails>
    suspend fun searchPhoneDetails(customerNumber: String, searchText: String): List<PhoneDetails>
    suspend fun loadPhoneDetailsServices(
        customerNumber: String,
        msisdn: String
    ): PhoneDetailsServices

    suspend fun savePhoneDetails(
        customerNumber: String,
        phoneDetails: PhoneDetails,
        phoneDetailsServices: PhoneDetailsServices?
    )

    /**
     * With the defaults, a null `phoneDetailsServices` leaves the services untouched, and a null
     * `newLanguage` keeps the phone's current language.
     */
    suspend fun updatePhoneDetails(
        customerNumber: String,
        phoneDetails: PhoneDetails,
        phoneDetailsServices: PhoneDetailsServices? = null,
        newLanguage: Int? = null
    )

    suspend fun deletePhoneDetails(customerNumber: String, msisdn: String)

    companion object

    /**
     * `phoneDetailsDao` may be null; then every cache step is skipped by the safe calls and each
     * method works against the API alone.
     */
    class Impl(
        private val backendApi: BackendApi,
        private val phoneDetailsDao: PhoneDetailDao?
    ) : PhoneDetailRepository {

        override suspend fun loadPhoneDetails(customerNumber: String): List<PhoneDetails> {
            // The cache is emptied before the fetch, so afterwards it holds only this list; if
            // `searchPhones` throws, the cache stays empty.
            phoneDetailsDao?.deleteAll()
            val searchPhones =
                (backendApi.searchPhones(customerNumber, null, null, 100).content as List<PhoneDetails>)
            phoneDetailsDao?.insertAll(searchPhones.map {
                PhoneDetailMapper.map(
                    it,
                    customerNumber
                )
            })
            return searchPhones
        }

        override suspend fun searchPhoneDetails(
            customerNumber: String,
            searchText: String
        ): List<PhoneDetails> {
            // Search results are not written to the DAO, so the cache keeps whatever the last
            // `loadPhoneDetails` or single-phone load stored.
            return (backendApi.searchPhones(
                customerNumber,
                searchText,
                null,
                100
            ).content as List<PhoneDetails>)
        }

        override suspend fun loadPhoneDetailsByCustomerNumberFromDB(customerNumber: String): CachedPhoneDetails? {
            // The cache is tried first. On a miss, or with no DAO, the customer's own phone is
            // fetched and mapped but not stored, so a repeat call fetches again.
            return phoneDetailsDao?.findByCustomerNumber(customerNumber)
                ?: PhoneDetailMapper.map(
                    backendApi.getMyPhone(customerNumber).content as PhoneDetails,
                    customerNumber
                )
        }

        override suspend fun loadMyPhoneDetails(customerNumber: String): PhoneDetails {
            val getMyPhoneResponse = backendApi.getMyPhone(customerNumber).content as PhoneDetails
            // `loadMyPhoneDetails` stores the customer's own phone in the cache, unlike the
            // fallback in `loadPhoneDetailsByCustomerNumberFromDB`.
            phoneDetailsDao?.insert(
                PhoneDetailMapper.map(
                    getMyPhoneResponse,
                    customerNumber
                )
            )
            return getMyPhoneResponse
        }

        override suspend fun loadPhoneDetailsForMsisdn(
            customerNumber: String,
            msisdn: String
        ): PhoneDetails {
            val getPhoneResponse = backendApi.getPhone(customerNumber, msisdn)
            val phone = getPhoneResponse.content as PhoneDetails
            // `updatePhoneDetails` calls this method, so every update also rewrites this phone's
            // cache entry with fresh API data.
            phoneDetailsDao?.insert(PhoneDetailMapper.map(phone, customerNumber))
            return phone
        }


        override suspend fun loadPhoneDetailsServices(
            customerNumber: String,
            msisdn: String
        ): PhoneDetailsServices {
            // The three service calls run one after another, and any failure throws before a
            // result is built. Only each service's `active` flag is kept.
            val serviceParkingSettingsResponse = backendApi.getParkingService(
                customerNumber = customerNumber,
                msisdn = msisdn
            ).content as ServiceParking
            val serviceA2BSettingsResponse = backendApi.getChargingService(
                customerNumber = customerNumber,
                msisdn = msisdn
            ).content as ServiceItemModel

            val serviceTicketingSettingsResponse = backendApi.getTicketingService(
                customerNumber = customerNumber,
                msisdn = msisdn
            ).content as ServiceItemModel

            return PhoneDetailsServices(
                isParkingEnabled = serviceParkingSettingsResponse.active,
                isChargingEnabled = serviceA2BSettingsResponse.active,
                isTicketingEnabled = serviceTicketingSettingsResponse.active
            )
        }

        override suspend fun savePhoneDetails(
            customerNumber: String,
            phoneDetails: PhoneDetails,
            phoneDetailsServices: PhoneDetailsServices?
        ) {
            // `addPhone` sends only the msisdn. The name, limits and language reach the backend
            // through the `updatePhoneDetails` call below.
            backendApi.addPhone(
                customerNumber = customerNumber,
                msisdn = phoneDetails.msisdn
            )

            // The cache row is updated from the caller's details before the backend update runs,
            // and is overwritten again when `updatePhoneDetails` reloads the phone.
            phoneDetailsDao?.update(PhoneDetailMapper.map(phoneDetails, customerNumber))
            updatePhoneDetails(
                customerNumber = customerNumber,
                phoneDetails = phoneDetails,
                phoneDetailsServices = phoneDetailsServices
            )
        }

        override suspend fun updatePhoneDetails(
            customerNumber: String,
            phoneDetails: PhoneDetails,
            phoneDetailsServices: PhoneDetailsServices?,
            newLanguage: Int?
        ) {
            // The phone is reloaded from the API here only to get its current language when none
            // is given.
            val phoneEntity =
                loadPhoneDetailsForMsisdn(customerNumber = customerNumber, msisdn = phoneDetails.msisdn)
            // Without a new language, the phone's current language is sent back unchanged
            (newLanguage ?: phoneEntity.language)?.let {
                // If `newLanguage` and the reloaded language are both null, `updatePhone` is
                // skipped, and none of the phone's fields are sent. Example: `newLanguage` null
                // and current language 2 send `languageId` 2.
                backendApi.updatePhone(
                    customerNumber = customerNumber,
                    msisdn = phoneDetails.msisdn,
                    name = phoneDetails.name,
                    administrator = phoneDetails.administrator,
                    creditLimit = phoneDetails.creditLimit,
                    languageId = it,
                    confirmationMessages = phoneDetails.confirmationMessage,
                    notificationBills = phoneDetails.notificationBills,
                    creditEnabled = phoneDetails.creditEnabled,
                    creditResetOnBilling = phoneDetails.creditResetOnBilling
                )
            }
            // Services are written only when given, after the phone update.
            phoneDetailsServices?.let {
                updatePhoneDetailsServices(
                    customerNumber = customerNumber,
                    msisdn = phoneDetails.msisdn,
                    phoneDetailsServices = it
                )
            }
        }

        private suspend fun updatePhoneDetailsServices(
            customerNumber: String,
            msisdn: String,
            phoneDetailsServices: PhoneDetailsServices
        ) {
            // The parking update needs its full settings, so they are read back first and resent
            // unchanged; only `active` changes.
            val settings = (backendApi.getParkingService(
                customerNumber = customerNumber, msisdn = msisdn
            ).content as ServiceParking).settings

            backendApi.updateParkingService(
                customerNumber = customerNumber,
                msisdn = msisdn,
                active = phoneDetailsServices.isParkingEnabled,
                endWarningPeriod = settings.endWarningPeriod,
                endSessionNotification = settings.endSessionNotification,
                defaultDuration = settings.defaultDuration
            )
            // Charging and ticketing take just the `active` flag.
            backendApi.updateChargingService(
                customerNumber = customerNumber,
                msisdn = msisdn,
                active = phoneDetailsServices.isChargingEnabled
            )
            backendApi.updateTicketingService(
                customerNumber = customerNumber,
                msisdn = msisdn,
                active = phoneDetailsServices.isTicketingEnabled
            )
        }

        override suspend fun deletePhoneDetails(customerNumber: String, msisdn: String) {
            // Only the backend is called; any cached row for this msisdn is left in the DAO.
            backendApi.deletePhone(customerNumber = customerNumber, msisdn = msisdn)
        }
    }
}
