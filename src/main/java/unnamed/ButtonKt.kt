/*
 * Builds themed Material 3 buttons in layers. ContentButton wraps the platform Button with the
 * theme's shape, zero elevation, fixed padding, and colors from themeButtonColors. Those colors
 * read the press state from the same interaction source the Button reports into. ButtonFrame
 * places three composable slots in a centered Row inside ContentButton. IconTextButton fills those
 * slots with an optional leading icon, a label and an optional trailing icon, while
 * ToggleTextButton puts everything in the label slot as a ConstraintLayout, so the label stays
 * centered and a progress indicator appears beside it while selected.
 */
package unnamed

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout

/**
 * ContentButton uses NoSpacing for every elevation state, and IconSpacing and ItemSpacing as
 * horizontal and vertical content padding, so changing these values alters every button built
 * here.
 */
val NoSpacing = 0.dp
val ItemSpacing = 12.dp
val IconSpacing = 8.dp

/**
 * Draws the icon at a fixed 16dp with no content description, so it is treated as decorative and
 * announces nothing of its own.
 */
@Composable
private fun VectorIcon(
    modifier: Modifier = Modifier,
    vector: ImageVector
) {
    Icon(
        imageVector = vector,
        contentDescription = null,
        modifier = modifier.size(16.dp)
    )
}

/**
 * variant is passed straight to maxLines, so it is a line limit rather than a style choice;
 * Compose rejects values below 1.
 */
@Composable
private fun LabelText(
    modifier: Modifier = Modifier,
    variant: Int,
    textAlign: TextAlign,
    text: String
) {
    Text(
        text = text,
        modifier = modifier,
        textAlign = textAlign,
        maxLines = variant,
        style = AppTheme.typography.button
    )
}

/**
 * Returns the color set for one ThemeColor. The pressed container color only appears if
 * interactionSource is the same instance given to the Button, which ContentButton ensures by
 * passing its own source to both.
 */
@Composable
fun themeButtonColors(
    type: ThemeColor,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() }
): ButtonColors {
    // Collected as state, so a press or release recomposes the caller and swaps the container
    // color between main and pressed.
    val isPressed by interactionSource.collectIsPressedAsState()
    // The when is the return value, so it must cover every ThemeColor. All five branches share the
    // same disabled gray colors, so only the enabled colors differ by type.
    return when (type) {
        ThemeColor.Primary -> ButtonDefaults.buttonColors(
            containerColor = if (isPressed) PrimaryColors.pressed else PrimaryColors.main,
            contentColor = NeutralColors.light,
            disabledContainerColor = GrayColors.disabledContainer,
            disabledContentColor = GrayColors.disabledContent
        )
        ThemeColor.Aqua -> ButtonDefaults.buttonColors(
            containerColor = if (isPressed) AquaColors.pressed else AquaColors.main,
            contentColor = NeutralColors.light,
            disabledContainerColor = GrayColors.disabledContainer,
            disabledContentColor = GrayColors.disabledContent
        )
        ThemeColor.Pro -> ButtonDefaults.buttonColors(
            containerColor = if (isPressed) AccentColors.Pro.pressed else AccentColors.Pro.main,
            contentColor = AccentColors.Content.main,
            disabledContainerColor = GrayColors.disabledContainer,
            disabledContentColor = GrayColors.disabledContent
        )
        // Purple inverts the scheme: a light container with purple content, which turns gray when
        // pressed instead of a darker purple.
        ThemeColor.Purple -> ButtonDefaults.buttonColors(
            containerColor = if (isPressed) GrayColors.pressed else NeutralColors.light,
            contentColor = PurpleColors.main,
            disabledContainerColor = GrayColors.disabledContainer,
            disabledContentColor = GrayColors.disabledContent
        )
        ThemeColor.Red -> ButtonDefaults.buttonColors(
            containerColor = if (isPressed) AccentColors.Red.pressed else AccentColors.Red.main,
            contentColor = AccentColors.Content.main,
            disabledContainerColor = GrayColors.disabledContainer,
            disabledContentColor = GrayColors.disabledContent
        )
    }
}

/**
 * variant is the label's line limit. icon and trailingIcon are optional, and each adds its own gap
 * only when present.
 */
@Composable
fun IconTextButton(
    modifier: Modifier = Modifier,
    variant: Int = 1,
    type: ThemeColor,
    enabled: Boolean = true,
    onClick: () -> Unit,
    icon: ImageVector? = null,
    text: String,
    trailingIcon: ImageVector? = null
) {
    ButtonFrame(
        modifier = modifier,
        type = type,
        enabled = enabled,
        onClick = onClick,
        icon = {
            icon?.let {
                // The spacer sits inside the let, so a null icon leaves no empty gap before the
                // label.
                VectorIcon(vector = it)
                androidx.compose.foundation.layout.Spacer(Modifier.width(Dimens.iconGap))
            }
        },
        textContent = {
            LabelText(variant = variant, textAlign = TextAlign.Center, text = text)
        },
        trailingContent = {
            trailingIcon?.let {
                // Mirrors the leading slot: spacer first, then the icon, and both are skipped when
                // trailingIcon is null.
                androidx.compose.foundation.layout.Spacer(Modifier.width(Dimens.iconGap))
                VectorIcon(vector = it)
            }
        }
    )
}

/**
 * Shows a progress indicator to the right of the label while selected is true; the icon, if any,
 * goes on the left.
 */
@Composable
fun ToggleTextButton(
    modifier: Modifier = Modifier,
    variant: Int = 1,
    type: ThemeColor,
    enabled: Boolean = true,
    onClick: () -> Unit,
    icon: ImageVector? = null,
    text: String,
    selected: Boolean
) {
    // Only textContent is supplied, so ButtonFrame's icon and trailing slots stay empty and all
    // placement happens in the ConstraintLayout below.
    ButtonFrame(
        modifier = modifier,
        type = type,
        enabled = enabled,
        onClick = onClick,
        textContent = {
            ConstraintLayout {
                val (iconRef, textRef, progressRef) = createRefs()
                if (icon != null) {
                    // Linking the icon's end to the label's start, with the gap as end padding,
                    // keeps the icon beside the label without moving the label off center.
                    VectorIcon(
                        modifier = Modifier
                            .padding(end = Dimens.iconGap)
                            .constrainAs(iconRef) {
                                end.linkTo(textRef.start)
                                top.linkTo(parent.top)
                                bottom.linkTo(parent.bottom)
                            },
                        vector = icon
                    )
                }
                // The label stays centered; the icon and the progress indicator hang off its sides.
                LabelText(
                    modifier = Modifier.constrainAs(textRef) {
                        start.linkTo(parent.start)
                        top.linkTo(parent.top)
                        end.linkTo(parent.end)
                        bottom.linkTo(parent.bottom)
                    },
                    variant = variant,
                    textAlign = TextAlign.Center,
                    text = text
                )
                // The indicator is 24dp, taller than the 16dp icon. It is linked to the label's
                // end with the gap as start padding, so the label keeps its centered position
                // whether or not the indicator shows.
                if (selected) {
                    // The color is set explicitly, so the indicator does not take its color from
                    // the button's content color. The enabled check gives it the disabled gray
                    // instead, and Purple, whose light container would hide it, takes its purple.
                    CircularProgressIndicator(
                        modifier = Modifier
                            .padding(start = Dimens.iconGap)
                            .constrainAs(progressRef) {
                                start.linkTo(textRef.end)
                                top.linkTo(parent.top)
                                bottom.linkTo(parent.bottom)
                            }
                            .size(24.dp),
                        color = if (!enabled) GrayColors.disabledContent
                        else if (type == ThemeColor.Purple) PurpleColors.main
                        else NeutralColors.light
                    )
                }
            }
        }
    )
}

/**
 * Draws icon, textContent and trailingContent left to right in one centered Row. Each slot runs in
 * RowScope, so callers may use weight or alignment modifiers inside it.
 */
@Composable
fun ButtonFrame(
    modifier: Modifier = Modifier,
    type: ThemeColor,
    enabled: Boolean = true,
    onClick: () -> Unit,
    icon: @Composable RowScope.() -> Unit = {},
    textContent: @Composable RowScope.() -> Unit,
    trailingContent: @Composable RowScope.() -> Unit = {}
) {
    ContentButton(
        modifier = modifier,
        type = type,
        enabled = enabled,
        onClick = onClick
    ) {
        // Centered arrangement keeps the group in the middle when the button is wider than its
        // content.
        Row(
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            icon()
            textContent()
            trailingContent()
        }
    }
}

/**
 * Base for every button here. Callers that supply their own interactionSource can observe the same
 * presses that drive the pressed color.
 */
@Composable
fun ContentButton(
    modifier: Modifier = Modifier,
    type: ThemeColor,
    enabled: Boolean = true,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    onClick: () -> Unit,
    content: @Composable () -> Unit
) {
    // Elevation is zero in every state, so a press shows only through the container color. Padding
    // is 8dp horizontally and 12dp vertically.
    Button(
        onClick = onClick,
        modifier = modifier,
        enabled = enabled,
        shape = AppTheme.shapes.button,
        colors = themeButtonColors(type, interactionSource),
        elevation = ButtonDefaults.buttonElevation(
            defaultElevation = NoSpacing,
            pressedElevation = NoSpacing,
            disabledElevation = NoSpacing
        ),
        contentPadding = PaddingValues(IconSpacing, ItemSpacing),
        interactionSource = interactionSource
    ) { content() }
}
