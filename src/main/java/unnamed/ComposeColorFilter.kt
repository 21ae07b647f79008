/*
 * Wraps a platform ColorFilter; the companion builds one from a color and a blend mode through gj.
 */
package unnamed

import android.graphics.ColorFilter

open class ComposeColorFilter(val nativeColorFilter: ColorFilter) {
    companion object {
        fun createBlendModeFilter(color: Long, blendMode: Int = fj.a.z()): ComposeColorFilter =
            gj(color, blendMode)
    }
}
