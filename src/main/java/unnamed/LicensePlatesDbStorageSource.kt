/*
 * Stores license plates through a DAO, converting plates to entities on insert and back on lookup,
 * where an unknown id gives null.
 */
package unnamed

class LicensePlatesDbStorageSource(
    private val licensePlatesDao: SettingsDao,
) : LicensePlatesStorageSource {

    override suspend fun deleteAll() =
        licensePlatesDao.deleteAll()

    override suspend fun insert(plate: PhoneLicensePlate) =
        licensePlatesDao.insert(plate.toEntity())

    override suspend fun getLicensePlateById(id: String) =
        licensePlatesDao.getLicensePlateById(id)?.toLicensePlate()
}
