/*
 * A Compose modifier that paints a blurred rounded rectangle behind the element's content.
 */
package unnamed

import android.graphics.BlurMaskFilter
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Paint
import androidx.compose.ui.graphics.drawscope.drawIntoCanvas
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Draws a soft shadow of the given colour behind the element: a rounded rectangle of its size,
 * blurred by shadowRadius and moved by the offsets.
 */
fun Modifier.coloredShadow(
    color: Color,
    alpha: Float = 0.2f,
    borderRadius: Dp = 0.dp,
    shadowRadius: Dp = 20.dp,
    offsetY: Dp = 0.dp,
    offsetX: Dp = 0.dp,
): Modifier = drawBehind {
    // alpha replaces the colour's own alpha rather than multiplying it.
    val shadowColor = color.copy(alpha = alpha).toArgb()
    drawIntoCanvas { canvas ->
        val paint = Paint()
        // The blur needs the framework Paint, since Compose's Paint has no mask filter.
        paint.asFrameworkPaint().apply {
            this.color = shadowColor
            // At zero radius no blur filter is set, and the shadow is drawn as a sharp rectangle.
            if (shadowRadius > 0.dp) maskFilter = BlurMaskFilter(shadowRadius.toPx(), BlurMaskFilter.Blur.NORMAL)
        }
        // The rectangle keeps the element's size, shifted by the offsets; drawBehind puts it under
        // the content.
        canvas.drawRoundRect(
            offsetX.toPx(),
            offsetY.toPx(),
            size.width + offsetX.toPx(),
            size.height + offsetY.toPx(),
            borderRadius.toPx(),
            borderRadius.toPx(),
            paint
        )
    }
}
