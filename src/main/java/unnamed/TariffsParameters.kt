package unnamed

/**
 * What the tariffs of the selected location are looked up by: the partner's code, the location's
 * b2c code, and whether the partner has tariffs at all.
 */
data class TariffsParameters(
    val code: String?,
    val b2cCode: String?,
    val supportsTariffs: Boolean
)
