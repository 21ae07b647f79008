/*
 * Suspending calls that clear, store and fetch phone license plate rows by id.
 */
package unnamed

/** Room DAO of the phone_license_plates table (impl SettingsDaoImpl). */
interface SettingsDao {
    suspend fun deleteAll()

    suspend fun insert(plate: PhoneLicensePlateEntity)

    suspend fun getLicensePlateById(id: String): PhoneLicensePlateEntity?
}
