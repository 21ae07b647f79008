/*
 * Reads navigation arguments from a Bundle for three screens: a plate picker, a plate's garage
 * list and a single garage. Each fromBundle sets the bundle's class loader before reading, then
 * unpacks parcelables by key. Keys that are absent give null fields rather than errors.
 */
package unnamed

import android.os.Bundle
import androidx.core.os.BundleCompat
import androidx.navigation.NavArgs
import com.landeto.mf4411.domain.PhoneLicensePlate
import com.landeto.mf4411.domain.garage.AnprGarageDB

// The arguments of the garage settings screens (res/navigation/garage_settings_graph.xml), under the
// keys GarageSettingsActivity.createIntent and LicensePlatePickerDirections write.

private fun Bundle.plates(key: String): Array<PhoneLicensePlate>? =
    BundleCompat.getParcelableArray(this, key, PhoneLicensePlate::class.java)
        ?.map { it as PhoneLicensePlate }?.toTypedArray()

/** The plate picker: "licensePlates", the phone's ANPR plates. */
data class LicensePlatePickerFragmentArgs(val licensePlates: Array<PhoneLicensePlate>?) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): LicensePlatePickerFragmentArgs {
            // The class loader must be set before any parcelable is read, or unparcelling
            // PhoneLicensePlate may not find the class.
            bundle.classLoader = PhoneLicensePlate::class.java.classLoader
            // bundle.plates reads a Parcelable array and casts each element to PhoneLicensePlate
            // one by one, building a typed array from them.
            return LicensePlatePickerFragmentArgs(bundle.plates("licensePlates"))
        }
    }
}

/** The garages of one plate: "licensePlate", the plate picked. */
data class GarageSettingsAllGaragesFragmentArgs(val plate: PhoneLicensePlate?) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): GarageSettingsAllGaragesFragmentArgs {
            bundle.classLoader = PhoneLicensePlate::class.java.classLoader
            // An absent "licensePlate" key yields a null plate rather than an exception.
            return GarageSettingsAllGaragesFragmentArgs(BundleCompat.getParcelable(bundle, "licensePlate", PhoneLicensePlate::class.java))
        }
    }
}

/** One garage's settings: "licensePlates", the phone's ANPR plates, and "garage". */
data class GarageSettingsSingleGarageFragmentArgs(val licensePlates: Array<PhoneLicensePlate>?, val garage: AnprGarageDB?) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): GarageSettingsSingleGarageFragmentArgs {
            bundle.classLoader = PhoneLicensePlate::class.java.classLoader
            // Both values are read independently, so one can be null while the other is present.
            return GarageSettingsSingleGarageFragmentArgs(
                bundle.plates("licensePlates"),
                BundleCompat.getParcelable(bundle, "garage", AnprGarageDB::class.java),
            )
        }
    }
}
