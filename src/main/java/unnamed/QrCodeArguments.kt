/*
 * Converts the access-code screen's arguments to and from a Bundle under fixed keys.
 */
package unnamed

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * The arguments of the ANPR access-code screen, under the keys the directions to it write:
 * "qrCode" (the data of the QR code), "pinCode" (the entrance code, optional) and "type"
 * ("pedestrian_entry" or "exit").
 */
data class QrCodeArguments(val qrData: String?, val entranceCode: String?, val type: String?) : NavArgs {

    fun toBundle(): Bundle = Bundle().apply {
        putString("qrCode", qrData)
        putString("pinCode", entranceCode)
        putString("type", type)
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): QrCodeArguments {
            bundle.classLoader = QrCodeArguments::class.java.classLoader
            // Only the qrCode key must exist, and its value may still be null. pinCode and type
            // read as null when absent. A missing qrCode key makes require throw
            // IllegalArgumentException.
            require(bundle.containsKey("qrCode")) { "Required argument \"qrCode\" is missing and does not have an android:defaultValue" }
            return QrCodeArguments(bundle.getString("qrCode"), bundle.getString("pinCode"), bundle.getString("type"))
        }
    }
}
