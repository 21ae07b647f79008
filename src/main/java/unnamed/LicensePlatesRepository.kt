/*
 * Loads, caches, looks up and changes a customer's license plates, and a phone's plate links,
 * through BackendApi. loadLicensePlates refills the licensePlates cache from the backend, or from
 * the bundled license_plates.json asset when the test preference is set. getPreferredLicensePlate
 * picks one plate from that load. findLicensePlate and saveLicensePlate read the cache, so they
 * see only the most recent load and need loadLicensePlates to have run first.
 */
package unnamed

import android.content.Context
import com.landeto.mf4411.domain.LicensePlate
import com.landeto.mf4411.domain.PhoneLicensePlate
import com.landeto.mf4411.utils.preferences.SharedPrefUtil
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader

interface LicensePlatesRepository {

    @Throws(IOException::class)
    suspend fun loadLicensePlates(customerNumber: String): List<LicensePlate>?

    suspend fun getPreferredLicensePlate(customerNumber: String, preferredNumber: String?): LicensePlate?

    fun findLicensePlate(licensePlateNumber: String): LicensePlate?

    suspend fun updatePhoneLicensePlate(phoneId: String, licensePlate: PhoneLicensePlate): Boolean

    suspend fun getPhoneLicensePlates(phoneId: String): List<PhoneLicensePlate>?

    suspend fun deleteLicensePlate(customerNumber: String, licensePlate: LicensePlate): Boolean

    suspend fun saveLicensePlate(customerNumber: String, oldLicensePlate: LicensePlate?, newLicensePlate: LicensePlate, phoneNumber: String?): Boolean

    class LicensePlatesRepositoryImpl(private val backendApi: BackendApi, private val context: Context) : LicensePlatesRepository {

        /**
         * Holds plates in the order they were received and is replaced on every load; only the
         * list that loadLicensePlates returns is sorted.
         */
        private val licensePlates: ArrayList<LicensePlate> = ArrayList()

        @Throws(IOException::class)
        override suspend fun loadLicensePlates(customerNumber: String): List<LicensePlate>? {
            // The test flag swaps the backend for the bundled asset file
            val response = if (SharedPrefUtil.TEST_FAKE_VEHICLE_OFFSTREET.getBoolean(context)) {
                loadLicensePlatesFromAssets()
            } else {
                backendApi.getLicensePlates(customerNumber).content
            }
            // Clearing happens only after the fetch succeeds, so a fetch that throws leaves the
            // previous cache in place.
            licensePlates.clear()
            if (response.isNotEmpty()) licensePlates.addAll(response)
            // sortedWith returns a new sorted list; the cache itself keeps the received order.
            return licensePlates.sortedWith(LicensePlate.Comparator())
        }

        override suspend fun getPreferredLicensePlate(customerNumber: String, preferredNumber: String?): LicensePlate? {
            return try {
                val response = loadLicensePlates(customerNumber)
                Logger.log("loadVehicles() success:  " + response?.size)
                // With a preferred number, this returns the plate whose number matches exactly, or
                // null. Without one, it returns the dated plate with the latest lastUsedDate: with
                // dates of 3 and 5 January and one null, the 5 January plate wins. If no plate has
                // a date, first() throws.
                response?.let { licensePlates ->
                    if (preferredNumber != null) licensePlates.find { it.number == preferredNumber }
                    else licensePlates
                        .filter { it.lastUsedDate != null }
                        .sortedWith(compareByDescending { it.lastUsedDate })
                        .first()
                }
            } catch (exception: Exception) {
                // Any failure ends here and yields null, including a backend or asset error and
                // first() on an empty dated list.
                Logger.log("loadVehicles() failed: " + exception.message)
                null
            }
        }

        override fun findLicensePlate(licensePlateNumber: String): LicensePlate? {
            // Linear, case-sensitive scan of the cache; it returns null until a load has filled
            // it.
            for (licensePlate in licensePlates) if (licensePlate.number == licensePlateNumber) return licensePlate
            return null
        }

        override suspend fun updatePhoneLicensePlate(phoneId: String, licensePlate: PhoneLicensePlate): Boolean {
            // The result is only the success flag from the response content.
            return backendApi.updatePhoneLicensePlate(phoneId, licensePlate).content.success
        }

        override suspend fun getPhoneLicensePlates(phoneId: String): List<PhoneLicensePlate> {
            return backendApi.getPhoneLicensePlates(phoneId).content
        }

        override suspend fun deleteLicensePlate(customerNumber: String, licensePlate: LicensePlate): Boolean {
            return backendApi.deleteLicensePlate(customerNumber, licensePlate.number).content.success
        }

        override suspend fun saveLicensePlate(customerNumber: String, oldLicensePlate: LicensePlate?, newLicensePlate: LicensePlate, phoneNumber: String?): Boolean {
            // An old plate whose number is empty is saved as a brand-new plate.
            if (oldLicensePlate?.number?.isEmpty() == true) return addLicensePlate(customerNumber, newLicensePlate, phoneNumber)
            // Numbers equal ignoring case: if no cached plate matches the new number
            // case-sensitively, nothing is sent and true is returned; otherwise the plate is
            // updated. For example, old "ab12", new "AB12" and cache holding "ab12" finds no match
            // for "AB12" and returns true. A null old plate never matches, so it takes the else
            // branch.
            return if (oldLicensePlate?.number.equals(newLicensePlate.number, true)) {
                if (licensePlates.none { it.number == newLicensePlate.number }) true else updateLicensePlate(customerNumber, newLicensePlate, phoneNumber)
            } else {
                // A changed number deletes the old plate first; the delete result is not checked,
                // and the add runs either way.
                if (oldLicensePlate != null) deleteLicensePlate(customerNumber, oldLicensePlate)
                addLicensePlate(customerNumber, newLicensePlate, phoneNumber)
            }
        }

        private suspend fun addLicensePlate(customerNumber: String, licensePlate: LicensePlate, phoneNumber: String?): Boolean {
            val number = licensePlate.number
            val name = licensePlate.name
            val countryCode = licensePlate.countryCode
            val anprRequested = licensePlate.anprRequested
            // The expiry date, if present, is sent as a yyyy-MM-dd string; a null date stays null.
            val expiryDate: String? = licensePlate.expiryDate?.let { DateUtils.formatDateByPattern("yyyy-MM-dd", it) }
            return backendApi.addLicensePlate(customerNumber, number, phoneNumber, name, countryCode, anprRequested, expiryDate).content.success
        }

        /**
         * Maps the same fields as addLicensePlate but sends them to the update endpoint.
         */
        private suspend fun updateLicensePlate(customerNumber: String, licensePlate: LicensePlate, phoneNumber: String?): Boolean {
            val number = licensePlate.number
            val name = licensePlate.name
            val countryCode = licensePlate.countryCode
            val anprRequested = licensePlate.anprRequested
            val expiryDate: String? = licensePlate.expiryDate?.let { DateUtils.formatDateByPattern("yyyy-MM-dd", it) }
            return backendApi.updateLicensePlate(customerNumber, number, phoneNumber, name, countryCode, anprRequested, expiryDate).content.success
        }

        @Throws(IOException::class)
        private fun loadLicensePlatesFromAssets(): List<LicensePlate> {
            // TypeToken keeps the generic List type so that Gson can build LicensePlate elements
            // rather than untyped maps.
            val type = object : TypeToken<List<LicensePlate>>() {}.type
            val converter = Gson()
            val reader = BufferedReader(InputStreamReader(context.assets.open("license_plates.json"), Charsets.UTF_8))
            return converter.fromJson(reader.readText(), type)
        }

    }

}
