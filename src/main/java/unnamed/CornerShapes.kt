package unnamed

import androidx.compose.foundation.shape.CornerSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Rounded shape whose four corners are each [percent] percent.
 */
fun roundedPercent(percent: Int) = rounded(CornerSize(percent))

/**
 * Rounded shape that uses [corner] for all four corners.
 */
fun rounded(corner: CornerSize) = RoundedCornerShape(corner, corner, corner, corner)

/**
 * Rounded shape whose four corners are each [size].
 */
fun rounded(size: Dp) = rounded(CornerSize(size))

/**
 * Rounded shape with a separate size for each corner.
 */
fun rounded(
    topStart: Dp = 0.dp,
    topEnd: Dp = 0.dp,
    bottomEnd: Dp = 0.dp,
    bottomStart: Dp = 0.dp
) = RoundedCornerShape(
    CornerSize(topStart),
    CornerSize(topEnd),
    CornerSize(bottomEnd),
    CornerSize(bottomStart)
)

/**
 * Shared default shape, with every corner at 50 percent through roundedPercent.
 */
val default = roundedPercent(50)
