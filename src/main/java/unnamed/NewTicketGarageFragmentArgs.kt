/*
 * Carries the garage into the new garage session screen through a Bundle: toBundle stores it as a
 * Parcelable, and fromBundle rebuilds the arguments from such a bundle.
 */
package unnamed

import android.os.Bundle
import androidx.navigation.NavArgs
import com.landeto.mf4411.domain.parking.ParkingGarage

/** The argument of the new garage session screen: the garage, under the key "garage". */
data class NewTicketGarageFragmentArgs(val garage: ParkingGarage) : NavArgs {

    fun toBundle(): Bundle = Bundle().apply { putParcelable("garage", garage) }

    companion object {
        @JvmStatic
        @Suppress("DEPRECATION")
        fun fromBundle(bundle: Bundle): NewTicketGarageFragmentArgs {
            // The class loader is set before getParcelable, so that the garage's class can be
            // found while it is unparcelled.
            bundle.classLoader = NewTicketGarageFragmentArgs::class.java.classLoader
            // A bundle without the key, or with a null under it, fails here with an
            // IllegalArgumentException that carries this message.
            val garage: ParkingGarage = requireNotNull(bundle.getParcelable("garage")) {
                "Required argument \"garage\" is missing and does not have an android:defaultValue"
            }
            return NewTicketGarageFragmentArgs(garage)
        }
    }
}
