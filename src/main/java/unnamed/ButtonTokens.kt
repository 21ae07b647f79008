/*
 * Holds fixed styling values for a button: colors, sizes, corner shape and label typography. Many
 * colors alias earlier properties, so declaration order matters, since each alias reads a property
 * that is already initialized.
 */
package unnamed

import androidx.compose.ui.unit.dp

internal object ButtonTokens {

    val primaryColor = sw.Primary
    val containerHeight = IW.a.a()
    val defaultHeight = 40.0.dp
    val cornerShape = cQ1.CornerFull
    val disabledColor = sw.OnSurface
    val horizontalPadding = IW.a.a()
    val surfaceColor = disabledColor
    val iconSpacing = IW.a.a()
    val onPrimaryColor = sw.OnPrimary
    val borderWidth = IW.a.b()
    /**
     * selectedColor through labelColor all resolve to onPrimaryColor through this alias chain.
     */
    val selectedColor = onPrimaryColor
    val selectedIconColor = selectedColor
    val labelTypography = id2.LabelLarge
    val focusIndicatorWidth = IW.a.a()
    val hoveredColor = selectedIconColor
    val pressedColor = surfaceColor
    val focusedColor = hoveredColor
    val dragColor = focusedColor
    val trailingColor = dragColor
    val iconSize = 18.0.dp
    val labelColor = trailingColor

}
