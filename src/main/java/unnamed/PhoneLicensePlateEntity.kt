package unnamed

/**
 * A row of phone_license_plates; vehicle and the two ANPR parts are stored as JSON text.
 */
data class PhoneLicensePlateEntity(
    val id: String,
    val customer: String,
    val vehicleId: String,
    val vehicle: String,
    val customerNumber: String?,
    val phoneNumber: String?,
    val phoneId: String?,
    val name: String?,
    val expiryDate: String?,
    val anprParking: String?,
    val anprTolling: String?
)
