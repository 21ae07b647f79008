/*
 * Draws the indicator as a rounded rectangle, using rx and ry as corner radii.
 */
package unnamed

import android.graphics.Canvas

class RoundRectIndicatorDrawer(indicatorOptions: IndicatorOptions) :
    IndicatorDrawer(indicatorOptions) {
    override fun drawIndicator(canvas: Canvas, rx: Float, ry: Float) {
        canvas.drawRoundRect(rect, rx, ry, paint)
    }
}
