package unnamed

import android.os.Bundle
import androidx.navigation.NavArgs
import com.landeto.mf4411.features.core.charging.domain.ChargingLocation

/** Navigation arguments of the start-charging screen: the charging point picked in the list. */
data class StartChargingFragmentArgs(val chargingLocation: ChargingLocation) : NavArgs {

    fun toBundle(): Bundle = Bundle().apply { putParcelable("chargingLocation", chargingLocation) }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): StartChargingFragmentArgs {
            bundle.classLoader = StartChargingFragmentArgs::class.java.classLoader
            val chargingLocation = bundle.getParcelable<ChargingLocation>("chargingLocation")
                ?: throw IllegalArgumentException("Argument \"chargingLocation\" is marked as non-null but was passed a null value.")
            return StartChargingFragmentArgs(chargingLocation)
        }
    }
}
