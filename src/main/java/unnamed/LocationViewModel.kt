/*
 * Carries one parcelable charging location between screens in a Bundle. toBundle and fromBundle
 * use the same "chargingLocation" key, so changing one means changing the other.
 */
package unnamed

import android.os.Bundle
import androidx.navigation.NavArgs
import com.landeto.mf4411.features.core.charging.domain.ChargingLocation

/** Navigation arguments of the charging point list and the start-charging screen: the location picked on the charging map. */
data class LocationViewModel(val chargingLocation: ChargingLocation) : NavArgs {

    fun toBundle(): Bundle = Bundle().apply { putParcelable("chargingLocation", chargingLocation) }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): LocationViewModel {
            // The app's class loader lets the bundle unmarshal the parcelable class.
            bundle.classLoader = LocationViewModel::class.java.classLoader
            // A missing or null entry throws IllegalArgumentException, so no arguments object is
            // ever built without a location.
            val chargingLocation = bundle.getParcelable<ChargingLocation>("chargingLocation")
                ?: throw IllegalArgumentException("Argument \"chargingLocation\" is marked as non-null but was passed a null value.")
            return LocationViewModel(chargingLocation)
        }
    }
}
