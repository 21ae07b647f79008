/*
 * Paints a laid-out text result onto a Canvas. When the text visually overflows and the overflow
 * mode is not Visible, it first clips to the layout's size. It then paints the multi-paragraph
 * using the style's brush, or else its color, with defaults for a missing decoration, shadow or
 * draw style. The clip is undone in a finally block.
 */
package unnamed

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Canvas
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shadow
import androidx.compose.ui.graphics.drawscope.Fill
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow

object TextLayoutPainter {
	@Suppress("DEPRECATION_ERROR", "NullableDeprecation")
	fun drawTextLayout(
		canvas: Canvas,
		textLayoutResult: TextLayoutResult
	) {
		// For example, overflowing text with TextOverflow.Clip is clipped, while Visible overflow
		// is never clipped, even when it spills out.
		val needsClipping = textLayoutResult.hasVisualOverflow &&
			textLayoutResult.layoutInput.overflow != TextOverflow.Visible
		if (needsClipping) {
			val clipRect = Rect(
				offset = Offset.Zero,
				size = Size(textLayoutResult.size.width.toFloat(), textLayoutResult.size.height.toFloat())
			)
			// save is paired with restore in the finally block, so a throwing paint still leaves
			// the canvas state balanced.
			canvas.save()
			canvas.clipRect(clipRect)
		}
		try {
			with(textLayoutResult.layoutInput.style) {
				val textDecoration = textDecoration ?: TextDecoration.None
				val shadow = shadow ?: @Suppress("DEPRECATION_ERROR") Shadow.None
				val drawStyle = drawStyle ?: @Suppress("DEPRECATION_ERROR") Fill
				// A brush takes precedence over color; alpha is passed only on this path.
				if (brush != null) {
					textLayoutResult.multiParagraph.paint(
						canvas = canvas,
						brush = brush!!,
						alpha = alpha,
						shadow = shadow,
						decoration = textDecoration,
						drawStyle = drawStyle
					)
				}
				else {
					// An unspecified color falls back to black, so text without a color still
					// draws.
					@Suppress(names = ["NAME_SHADOWING"]) val color = if (color != Color.Unspecified) color else Color.Black
					textLayoutResult.multiParagraph.paint(
						canvas = canvas,
						color = color,
						shadow = shadow,
						decoration = textDecoration,
						drawStyle = drawStyle
					)
				}
			}
		} finally {
			if (needsClipping) {
				canvas.restore()
			}
		}
	}
}
