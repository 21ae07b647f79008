/*
 * Finds a flag drawable by building its resource name from a country code at run time.
 */
package unnamed

import android.content.Context
import androidx.annotation.DrawableRes
import java.util.Locale
import marlon.mobilefor_4411.R

object CountryFlags {

    /** The drawable flag_<code> (e.g. flag_be), or the world icon for a country without a flag. */
    @DrawableRes
    fun getFlagResource(context: Context, countryCode: String?): Int {
        // getIdentifier returns 0 when no such drawable exists, and a null code also gives 0; both
        // cases fall back to the world icon.
        val id = countryCode?.let {
            context.resources.getIdentifier("flag_" + it.lowercase(Locale.ROOT), "drawable", context.packageName)
        } ?: 0
        return if (id != 0) id else R.drawable.ic_world
    }
}
