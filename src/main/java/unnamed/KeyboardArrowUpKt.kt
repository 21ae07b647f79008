/*
 * Lazily builds a 24 by 24 dp filled vector icon and stores it in a file-level field, so later
 * reads of the extension return that same instance.
 */
package unnamed

import androidx.compose.material.icons.Icons
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.DefaultFillType
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.unit.dp

/**
 * Null until the first getter call fills it, and nothing resets it afterwards.
 */
private var cachedIcon: ImageVector? = null

val Icons.Filled.KeyboardArrowUp: ImageVector
    get() {
        val cached = cachedIcon
        if (cached != null) return cached
        val pathBuilder = PathBuilder()
        // The outline runs from (7.41, 15.41) to (12, 10.83), (16.59, 15.41), (18, 14), (12, 8)
        // and (6, 14), then closes, giving an upward chevron.
        pathBuilder.moveTo(7.41f, 15.41f)
        pathBuilder.lineTo(12.0f, 10.83f)
        pathBuilder.lineToRelative(4.59f, 4.58f)
        pathBuilder.lineTo(18.0f, 14.0f)
        pathBuilder.lineToRelative(-6.0f, -6.0f)
        pathBuilder.lineToRelative(-6.0f, 6.0f)
        pathBuilder.close()
        // With a fill set and a null stroke, only the black fill paints, so the stroke parameters
        // have no visible effect.
        cachedIcon = ImageVector.Builder(
            name = "Filled.KeyboardArrowUp",
            defaultWidth = 24.0f.dp,
            defaultHeight = 24.0f.dp,
            viewportWidth = 24.0f,
            viewportHeight = 24.0f,
            autoMirror = false,
        ).addPath(
            pathData = pathBuilder.nodes,
            pathFillType = DefaultFillType,
            name = "",
            fill = SolidColor(Color.Black),
            fillAlpha = 1.0f,
            stroke = null,
            strokeAlpha = 1.0f,
            strokeLineWidth = 1.0f,
            strokeLineCap = StrokeCap.Butt,
            strokeLineJoin = StrokeJoin.Bevel,
            strokeLineMiter = 1.0f,
        ).build()
        return cachedIcon!!
    }
