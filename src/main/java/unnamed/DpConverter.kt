/*
 * Uses the system display metrics, so 10 dp at density 2.75 gives 27.5, rounded to 28.
 */
package unnamed

import android.content.res.Resources
import kotlin.math.roundToInt

/** Converts density-independent pixels to pixels with the display's density. */
object DpConverter {

    @JvmStatic
    fun dpToPx(dp: Int): Int = (dp * Resources.getSystem().displayMetrics.density).roundToInt()
}
