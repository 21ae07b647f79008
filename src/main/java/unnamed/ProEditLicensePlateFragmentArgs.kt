/*
 * Carries the optional plate between navigation destinations by writing it to, and reading it
 * from, a Bundle under the key licensePlate.
 */
package unnamed

import android.os.Bundle
import androidx.core.os.BundleCompat
import androidx.navigation.NavArgs
import com.landeto.mf4411.domain.LicensePlate

/**
 * Arguments of the pro add/edit vehicle screen: the plate to edit, null to add one.
 */
data class ProEditLicensePlateFragmentArgs(val licensePlate: LicensePlate? = null) : NavArgs {

    fun toBundle(): Bundle = Bundle().apply { putParcelable("licensePlate", licensePlate) }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ProEditLicensePlateFragmentArgs {
            // Setting the class loader lets the Parcelable LicensePlate be unmarshalled. A bundle
            // without the key yields the same null as the default.
            bundle.classLoader = ProEditLicensePlateFragmentArgs::class.java.classLoader
            return ProEditLicensePlateFragmentArgs(BundleCompat.getParcelable(bundle, "licensePlate", LicensePlate::class.java))
        }
    }
}
