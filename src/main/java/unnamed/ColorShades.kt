/*
 * Darkens colours in HSV space, changing the value only.
 */
package unnamed

import android.graphics.Color

object ColorShades {

    /**
     * The same hue and saturation with the brightness lowered by [factor] (0.08 = 8 % darker).
     * The alpha of [color] is kept.
     */
    @JvmStatic
    fun darken(color: Int, factor: Float): Int {
        val hsv = FloatArray(3)
        Color.colorToHSV(color, hsv)
        // Example: value 0.5 with factor 0.08 becomes 0.46; a factor above 1 is clamped to 0 and a
        // negative one to at most 1.
        hsv[2] = (hsv[2] * (1f - factor)).coerceIn(0f, 1f)
        return Color.HSVToColor(Color.alpha(color), hsv)
    }
}
