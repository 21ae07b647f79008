/*
 * Draws an endlessly spinning circular progress arc over a full-circle track. Four values from one
 * infinite transition drive each frame. startAngle and endAngle widen and then close the arc
 * within each 1332 ms cycle, while rotation and nextRotation turn the whole arc. The Canvas block
 * combines these values into one start angle and sweep. drawIndicatorArcOffset then pads the start
 * for non-butt caps, and drawIndicatorArc insets the arc so the stroke stays inside the canvas.
 */
package unnamed

import androidx.compose.animation.core.CubicBezierEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.VectorConverter
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.animateValue
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.keyframes
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.layout.layout
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.offset
import kotlin.math.abs
import kotlin.math.max

private val DefaultPadding: Dp = 10.dp
private val DefaultSize: Dp = 240.dp

// Measurements
private val TrackStrokeWidth: Dp = ir1.a.e()
private val IndicatorSize: Dp = ir1.a.c() - ir1.a.e() * 2

private val ProgressIndicatorModifier: Modifier = Modifier
    .layout { measurable, constraints ->
        // Measure with extra vertical room and place the content shifted up by the padding.
        val padding = DefaultPadding.roundToPx()
        val doublePadding = padding * 2
        val placeable = measurable.measure(
            constraints.offset(vertical = doublePadding)
        )

        // Subtracting the added padding keeps the reported height to the content alone, so the
        // vertical padding overflows the bounds rather than taking layout space.
        val height = placeable.height - doublePadding

        layout(placeable.width, height) {
            placeable.place(x = 0, y = -padding)
        }
    }
    .semantics(mergeDescendants = true) {}
    .padding(horizontal = 0.dp, vertical = DefaultPadding)

private val EasingStart: CubicBezierEasing = CubicBezierEasing(0.2f, 0f, 0.8f, 1f)
private val EasingEnd: CubicBezierEasing = CubicBezierEasing(0.4f, 0f, 1f, 1f)
private val EasingLinear: CubicBezierEasing = CubicBezierEasing(0f, 0f, 0.65f, 1f)
private val EasingSweep: CubicBezierEasing = CubicBezierEasing(0.1f, 0f, 0.45f, 1f)
internal val EasingRotation: CubicBezierEasing = CubicBezierEasing(0.4f, 0f, 0.2f, 1f)

@Composable
fun CircularProgressIndicator(
    modifier: Modifier = Modifier,
    color: Color = gr1.a.a(),
    strokeWidth: Dp = gr1.a.d(),
    trackColor: Color = gr1.a.c(),
    strokeCap: StrokeCap = gr1.a.b(),
) {
    val density: Density = LocalDensity.current
    val stroke: Stroke = with(density) {
        Stroke(width = strokeWidth.toPx(), cap = strokeCap)
    }

    val infiniteTransition = rememberInfiniteTransition()
    val rotation by infiniteTransition.animateValue(
        initialValue = 0,
        targetValue = 5,
        typeConverter = Int.VectorConverter,
        animationSpec = infiniteRepeatable(
            animation = tween(
                durationMillis = (1332 * 5).toInt(),
                easing = IU.d(),
            ),
            repeatMode = RepeatMode.Restart,
        )
    )

    // Adds a further turn of 0 to 286° that restarts every 1332 ms.
    val nextRotation by infiniteTransition.animateFloat(
        initialValue = 0f,
        targetValue = 286f,
        animationSpec = infiniteRepeatable(
            animation = tween(
                durationMillis = 1332,
                easing = IU.d(),
            ),
            repeatMode = RepeatMode.Restart,
        )
    )

    // startAngle reaches 290 at 666 ms, while endAngle stays at 0 until then and catches up by
    // 1332 ms, so the gap between them first widens and then closes.
    val startAngle by infiniteTransition.animateFloat(
        initialValue = 0f,
        targetValue = 290f,
        animationSpec = infiniteRepeatable(
            animation = keyframes {
                StartAngleKeyframes.configure(this)
            },
            repeatMode = RepeatMode.Restart
        )
    )
    val endAngle by infiniteTransition.animateFloat(
        initialValue = 0f,
        targetValue = 290f,
        animationSpec = infiniteRepeatable(
            animation = keyframes {
                EndAngleKeyframes.configure(this)
            },
            repeatMode = RepeatMode.Restart
        )
    )

    Canvas(
        modifier = jr1.a(modifier)
            .size(IndicatorSize)
    ) {
        drawIndicatorCircle(
            color = trackColor,
            stroke = stroke,
        )

        // Steps 0 to 4 give 0, 216, 72, 288 and 144°, so each cycle's arc starts from a different
        // point, and 5 × 216 = 1080 brings it back to 0.
        val currentRotationAngleOffset = (rotation * 216f) % 360f
        val currentGraphicAngle = endAngle
        // At 666 ms this is |290 − 0| = 290°, the widest arc; at 1332 ms both angles are 290, so
        // the sweep is 0.
        val currentGraphicSweepAngle = abs(startAngle - endAngle)

        // The −90° moves angle zero from three o'clock to twelve o'clock, because drawArc measures
        // from the positive x axis.
        val currentAbsoluteRotation = currentRotationAngleOffset + -90f + nextRotation

        drawIndicatorArcOffset(
            startAngle = currentAbsoluteRotation + currentGraphicAngle,
            strokeWidth = strokeWidth,
            sweep = currentGraphicSweepAngle,
            color = color,
            stroke = stroke,
        )
    }
}

/**
 * Draws an arc inset by half the stroke width.
 */
private fun DrawScope.drawIndicatorArc(
    startAngle: Float,
    sweep: Float,
    color: Color,
    stroke: Stroke,
) {
    // Insetting by half the stroke keeps the stroke's outer edge inside the canvas, and
    // minDimension keeps the arc circular on a canvas that is not square.
    val diameterOffset = stroke.width / 2
    val arcDimen = size.minDimension - 2 * diameterOffset
    drawArc(
        color = color,
        startAngle = startAngle,
        sweepAngle = sweep,
        useCenter = false,
        topLeft = Offset(diameterOffset, diameterOffset),
        size = Size(arcDimen, arcDimen),
        style = stroke
    )
}

/**
 * Draws a circle for the track.
 */
private fun DrawScope.drawIndicatorCircle(
    color: Color,
    stroke: Stroke,
) {
    drawIndicatorArc(0f, 360f, color, stroke)
}

private fun DrawScope.drawIndicatorArcOffset(
    startAngle: Float,
    strokeWidth: Dp,
    sweep: Float,
    color: Color,
    stroke: Stroke,
) {
    // Shift the start angle unless the stroke cap is butt.
    val rotationAngleOffset =
        if (stroke.cap == StrokeCap.Butt) 0f else strokeWidth / (IndicatorSize / 2) * 57.29578f / 2f
    return drawIndicatorArc(
        startAngle + rotationAngleOffset,
        max(sweep, 0.1f), // Minimum sweep angle
        color,
        stroke
    )
}
