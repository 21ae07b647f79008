/*
 * Immutable view state holding a plate, a country and an optional alias.
 */
package unnamed

data class LicensePlateSelectorViewState (

    val licensePlate: String,

    val country: String,

    val alias: String?

)
