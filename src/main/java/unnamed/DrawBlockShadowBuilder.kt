/*
 * Builds a drag-and-drop shadow whose image comes from a Compose DrawScope lambda. When the
 * platform asks for the shadow, a fresh CanvasDrawScope is pointed at the platform canvas with the
 * stored density and size and a left-to-right layout, the block runs, and the scope's previous
 * context is put back. The shadow is the stored size, and the touch point is its centre.
 */
package unnamed

import android.graphics.Canvas
import android.graphics.Point
import android.view.View
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Canvas as ComposeCanvas
import androidx.compose.ui.graphics.drawscope.CanvasDrawScope
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection

internal class DrawBlockShadowBuilder(
    private val density: Density,
    private val size: Size,
    private val drawBlock: DrawScope.() -> Unit,
) : View.DragShadowBuilder() {
    override fun onDrawShadow(canvas: Canvas) {
        val drawScope = CanvasDrawScope()
        val oldDensity = drawScope.drawContext.density
        val oldLayoutDirection = drawScope.drawContext.layoutDirection
        val oldCanvas = drawScope.drawContext.canvas
        val oldSize = drawScope.drawContext.size

        drawScope.drawContext.density = density
        drawScope.drawContext.layoutDirection = LayoutDirection.Ltr
        drawScope.drawContext.canvas = ComposeCanvas(canvas)
        drawScope.drawContext.size = size

        // The save/restore pair keeps transforms or clips applied inside the block from leaking
        // onto the platform's canvas.
        drawScope.drawContext.canvas.save()
        drawBlock(drawScope)
        drawScope.drawContext.canvas.restore()

        drawScope.drawContext.density = oldDensity
        drawScope.drawContext.layoutDirection = oldLayoutDirection
        drawScope.drawContext.canvas = oldCanvas
        drawScope.drawContext.size = oldSize
    }

    /**
     * The size goes to dp and back to whole pixels, which rounds it: a width of 100.4 px at
     * density 2 is 50.2 dp, which comes back as 100 px, so the touch point x is 50.
     */
    override fun onProvideShadowMetrics(outShadowSize: Point, outShadowTouchPoint: Point) {
        outShadowSize.set(
            density.run { size.width.toDp().roundToPx() },
            density.run { size.height.toDp().roundToPx() },
        )

        outShadowTouchPoint.set(outShadowSize.x / 2, outShadowSize.y / 2)
    }
}
