/*
 * Thin static wrappers over ContextCompat for colours, drawables and a permission check.
 */
package unnamed

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat

/** Resource lookups through ContextCompat. */
object ColorResolver {
    /**
     * getColor, resolve and resolveColor all do the same thing.
     */
    @JvmStatic fun getColor(context: Context, colorRes: Int): Int = ContextCompat.getColor(context, colorRes)
    @JvmStatic fun resolve(context: Context, colorRes: Int): Int = ContextCompat.getColor(context, colorRes)
    @JvmStatic fun resolveColor(context: Context, colorRes: Int): Int = ContextCompat.getColor(context, colorRes)
    @JvmStatic fun getDrawable(context: Context, drawableRes: Int): Drawable? = ContextCompat.getDrawable(context, drawableRes)
    /**
     * Returns PackageManager.PERMISSION_GRANTED or PERMISSION_DENIED.
     */
    @JvmStatic fun checkPermission(context: Context, permission: String): Int = ContextCompat.checkSelfPermission(context, permission)
}
