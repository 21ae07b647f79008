/*
 * Draws a text-field caret as a vertical line over the field's content, shown only while the
 * window is focused, the layout check e() passes, the selection is collapsed and the brush is not
 * an unspecified solid colour. A launched effect keyed on text and selection calls the blink
 * state's e() after each edit or caret move, and each draw reads c() from that state as the line's
 * alpha. cursorBlinkSpec describes a one-second cycle, visible for the first half and hidden for
 * the second, repeating forever.
 */
package unnamed

import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.keyframes
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.LocalWindowInfo
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import kotlin.math.min

/**
 * Values hold at 1 from 0 to 499 ms and at 0 from 500 to 999 ms, so the only change happens within
 * one millisecond, giving an on/off blink rather than a fade.
 */
val cursorBlinkSpec: AnimationSpec<Float> = infiniteRepeatable(
    animation = keyframes {
        durationMillis = 1000
        1f at 0 // start visible
        1f at 499 // stay visible
        0f at 500 // start invisible.
        0f at 999 // end invisible
    }
)

val CursorWidth: Dp = 2.dp

internal fun Modifier.cursor(
    textLayout: JE0,
    value: TextFieldValue,
    offsetMapping: OffsetMapping,
    cursorBrush: Brush,
    enabled: Boolean
): Modifier = if (enabled) composed {
    val cursorBlinkState = remember { pI() }
    // A SolidColor brush holding Color.Unspecified counts as having no caret, so nothing is drawn.
    val isCursorSolid = cursorBrush is SolidColor && cursorBrush.value == Color.Unspecified

    val isCursorVisible = LocalWindowInfo.current.isWindowFocused &&
            textLayout.e() &&
            value.selection.collapsed &&
            !isCursorSolid

    // Returning a bare Modifier adds no drawing and skips the effect below.
    if (!isCursorVisible) return@composed Modifier

    // Keying on text and selection cancels the running effect and starts a new one each time
    // either changes.
    LaunchedEffect(value.annotatedString, value.selection) {
        cursorBlinkState.e()
    }

    val cursorAreaModifier = drawWithContent {
        drawContent()

        val alphaState = cursorBlinkState.c()
        // Skipping the draw at zero alpha avoids an invisible draw call during the hidden half.
        if (alphaState == 0f) return@drawWithContent

        // selection.end is an offset in the original text and is mapped through offsetMapping
        // before the rectangle is looked up.
        val cursorIndex = offsetMapping.originalToTransformed(value.selection.end)
        // If any step of the chain yields null, a zero rectangle is used, so top equals bottom and
        // the line has zero length.
        val cursorRect = textLayout.j()?.f()?.e(cursorIndex)
            ?: Rect(0f, 0f, 0f, 0f)
        val widthPx = CursorWidth.toPx()
        val widthHalf = widthPx / 2
        // The line's centre is kept between half a stroke from either edge; with a 4 px stroke and
        // a 100 px wide area, left = 99 gives min(101, 98) = 98, and left = 0 gives 2.
        val xPositionLeft = min(cursorRect.left + widthHalf, size.width - widthHalf)
            .coerceAtLeast(widthHalf)

        drawLine(
            cursorBrush,
            start = Offset(xPositionLeft, cursorRect.top),
            end = Offset(xPositionLeft, cursorRect.bottom),
            strokeWidth = widthPx,
            alpha = alphaState
        )
    }

    cursorAreaModifier
} else this
