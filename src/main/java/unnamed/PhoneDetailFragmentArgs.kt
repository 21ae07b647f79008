/*
 * Converts the phone detail screen's single optional argument to and from a Bundle under the key
 * "phoneDetails".
 */
package unnamed

import android.os.Bundle
import androidx.core.os.BundleCompat
import androidx.navigation.NavArgs
import com.landeto.mf4411.domain.PhoneDetails

/**
 * Arguments of the phone detail screen: the phone to show.
 */
data class PhoneDetailFragmentArgs(val phoneDetails: PhoneDetails? = null) : NavArgs {

    /**
     * A null phone is still written under the key, as a null value.
     */
    fun toBundle(): Bundle = Bundle().apply { putParcelable("phoneDetails", phoneDetails) }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PhoneDetailFragmentArgs {
            // Sets the class loader so that PhoneDetails can be unparcelled from a Bundle built
            // elsewhere.
            bundle.classLoader = PhoneDetailFragmentArgs::class.java.classLoader
            // A missing key, or a value of another type, gives args with a null phone.
            return PhoneDetailFragmentArgs(BundleCompat.getParcelable(bundle, "phoneDetails", PhoneDetails::class.java))
        }
    }
}
