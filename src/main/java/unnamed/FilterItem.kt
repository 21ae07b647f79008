/*
 * Lets each filter tile supply its icon, label and optional title from a Context.
 */
package unnamed

import android.content.Context
import android.graphics.drawable.Drawable

/** One tile of the charging filter sheet (a connector type or a charging speed). */
interface FilterItem {
    fun getIcon(context: Context): Drawable?

    fun getLabel(context: Context): String

    /** The line above the label, or null for none. */
    fun getTitle(context: Context): String?
}
