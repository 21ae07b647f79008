/*
 * Restyles existing map polygons based on their current stroke colour.
 */
package unnamed

import android.graphics.Color
import androidx.core.graphics.ColorUtils
import com.google.android.gms.maps.model.Polygon

object PolygonStyles {

    /**
     * Keeps the polygon's stroke colour and sets its opacity; the fill is the stroke colour at
     * fillAlpha, or transparent when fill is false.
     */
    fun applyStyle(polygon: Polygon, fill: Boolean, strokeAlpha: Float, fillAlpha: Float) {
        // The stroke colour is read before it is overwritten, so the fill uses the original RGB.
        val color = polygon.strokeColor
        // An alpha of 0.5 gives 127.5, truncated to 127. ColorUtils throws for alpha values
        // outside 0..1.
        polygon.strokeColor = ColorUtils.setAlphaComponent(color, (strokeAlpha * 255).toInt())
        // When fill is false, fillAlpha is ignored.
        polygon.fillColor = if (fill) ColorUtils.setAlphaComponent(color, (fillAlpha * 255).toInt()) else Color.TRANSPARENT
    }
}
