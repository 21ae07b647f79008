package unnamed

import android.location.Address
import android.location.Geocoder
import android.location.Location
import android.os.Build
import com.google.android.gms.maps.model.LatLng
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Checks if location is accurate enough (less than 1000 meters)
 */
fun Location.isAccurate(): Boolean = accuracy < 1000f

/**
 * Checks if location may be used (mock locations are allowed or it is not from a mock provider)
 */
fun Location.isAllowedLocation(): Boolean = FeatureFlag.ALLOW_MOCK_LOCATIONS.isEnabled() || !isFromMockProvider

/**
 * Converts location to LatLng
 */
fun Location.toLatLng(): LatLng = LatLng(latitude, longitude)

/**
 * Async gets country code from location using coroutines
 */
suspend fun Location.getCountryCode(geocoder: Geocoder): String? = withContext(Dispatchers.IO) {
    Logger.debug("getCountryCode()")
    try {
        // Both branches must resume the continuation exactly once, since a second resume throws
        // IllegalStateException. Exceptions thrown inside this block, including from the blocking
        // lookup, reach the catch below.
        suspendCoroutine<String?> { continuation ->
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                val geocodeListener = GeocodeCallback(continuation)
                // Requesting one result means only the first address is ever checked for a country
                // code.
                geocoder.getFromLocation(latitude, longitude, 1, geocodeListener)
            } else {
                val addresses = geocoder.getFromLocation(latitude, longitude, 1)
                // The older lookup may return null; it is treated as an empty list, which gives a
                // null code.
                continuation.resume(findCountryCode(addresses ?: emptyList()))
            }
        }
    } catch (e: Exception) {
        Logger.error("getCountryCode() Failed: ${e.message}")
        // Any failure returns null instead of throwing, matching the callback error path.
        null
    }
}

private class GeocodeCallback(private val continuation: Continuation<String?>) : Geocoder.GeocodeListener {
    override fun onGeocode(addresses: MutableList<Address>) {
        val countryCode = extractCountryCode(addresses)
        continuation.resume(countryCode)
    }

    /**
     * Errors also resume with null, so the caller cannot tell a failure from an unsupported
     * country.
     */
    override fun onError(errorMessage: String?) {
        Logger.error("getCountryCode() Failed: $errorMessage")
        continuation.resume(null)
    }
}

/**
 * Finds the country code for a given list of addresses, if it belongs to a supported country.
 */
private fun findCountryCode(addresses: List<Address>): String? =
    addresses
        .firstOrNull()
        ?.countryCode
        .let { code ->
            if (CountryProvider.getCountryList().any { it.code == code }) code else null
        }
        .also { Logger.debug("getCountryCode() success: $it") }

/**
 * Extract country code from addresses
 */
private fun extractCountryCode(addresses: List<Address>): String? {
    return findCountryCode(addresses)
}
