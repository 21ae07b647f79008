/*
 * Tells phone-sized screens apart from larger ones.
 */
package unnamed

import android.content.res.Resources

/** Layout choices for phone-sized screens (smallest width under 600dp), where the keyboard leaves little room. */
object PhoneFeatures {

    /**
     * The system configuration is read; a 411dp smallest width gives true.
     */
    fun isEnabled(): Boolean = Resources.getSystem().configuration.smallestScreenWidthDp < 600
}
