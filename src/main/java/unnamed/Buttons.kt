/*
 * Three composables stack on top of each other to draw clickable buttons that show text with
 * optional icons. IconTextButton turns vector or resource icons into composable lambdas and passes
 * them to TextButton. TextButton picks font size, background colour, shape, horizontal padding and
 * icon gap from the variant, adds spacers around the icon content and sends everything to
 * ContentButton. ContentButton draws a Surface with an optional border, holding one centred Row of
 * leading content, text and trailing content. Data only flows downward through parameters, and the
 * interaction source is passed unchanged to the Surface.
 */
package unnamed

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/* ---------- 纯文本按钮 ---------- */
@Composable
fun TextButton(
    modifier: Modifier = Modifier,
    variant: ButtonVariant = ButtonVariant.OUTLINE,
    text: String,
    textAlign: TextAlign? = null,
    textColor: Color = AppColors.text,
    leadingContent: (@Composable () -> Unit)? = null,
    trailingContent: (@Composable () -> Unit)? = null,
    onClick: () -> Unit,
    enabled: Boolean = true,
    bordered: Boolean = false,
    verticalPadding: Dp = ButtonSpacing.padding,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() }
) {
    // Every style value below depends only on the variant. OUTLINE gives 13.sp text on a
    // transparent rectangle with no horizontal padding. FILLED gives 16.sp text in the theme's
    // medium shape with a filled background and 12.dp horizontal padding. These whens have no else
    // branch, so a new ButtonVariant value needs a branch in each of them.
    val fontSize = when (variant) {
        ButtonVariant.OUTLINE -> 13.sp
        ButtonVariant.FILLED -> 16.sp
    }
    val containerColor = when (variant) {
        ButtonVariant.OUTLINE -> Color.Transparent
        ButtonVariant.FILLED -> AppColors.filledContainer
    }
    val shape = when (variant) {
        ButtonVariant.OUTLINE -> RectangleShape
        ButtonVariant.FILLED -> MaterialTheme.shapes.medium
    }
    val horizontalPadding = when (variant) {
        ButtonVariant.OUTLINE -> 0.dp
        ButtonVariant.FILLED -> 12.dp
    }
    // 左侧内容与文字之间的间距
    val gap = when (variant) {
        ButtonVariant.OUTLINE -> ButtonSpacing.gap
        ButtonVariant.FILLED -> ButtonSpacing.padding
    }

    // The gap spacer sits inside the same lambda as the leading content, so it only appears when
    // leading content is given. A null gives an empty lambda and therefore no stray gap. Wrapping
    // the content this way also adapts a plain lambda to the RowScope receiver that ContentButton
    // expects.
    val leading: @Composable RowScope.() -> Unit = leadingContent?.let { content ->
        {
            Row {
                content()
                Spacer(Modifier.width(gap))
            }
        }
    } ?: {}

    // The trailing spacer is always ButtonSpacing.gap, whatever the variant, and it is placed
    // before the content.
    val trailing: @Composable RowScope.() -> Unit = trailingContent?.let { content ->
        {
            Row {
                Spacer(Modifier.width(ButtonSpacing.gap))
                content()
            }
        }
    } ?: {}

    // The label has weight(1f), so under a bounded width it takes all space left over. This pushes
    // the leading and trailing content to the edges, and textAlign then places the text within
    // that space. This needs RowScope, which is why textContent is a RowScope lambda.
    ContentButton(
        modifier = modifier,
        textContent = {
            Text(
                text = text,
                modifier = Modifier.weight(1f),
                color = textColor,
                fontSize = fontSize,
                fontWeight = FontWeight(500),
                textAlign = textAlign,
                style = MaterialTheme.typography.labelLarge
            )
        },
        leadingContent = leading,
        trailingContent = trailing,
        onClick = onClick,
        shape = shape,
        containerColor = containerColor,
        enabled = enabled,
        bordered = bordered,
        verticalPadding = verticalPadding,
        horizontalPadding = horizontalPadding,
        interactionSource = interactionSource
    )
}

/* ---------- 内容按钮 ---------- */
@Composable
fun ContentButton(
    modifier: Modifier = Modifier,
    textContent: @Composable RowScope.() -> Unit,
    leadingContent: @Composable RowScope.() -> Unit = {},
    trailingContent: @Composable RowScope.() -> Unit = {},
    onClick: () -> Unit,
    shape: Shape = RectangleShape,
    containerColor: Color = Color.Transparent,
    enabled: Boolean = true,
    bordered: Boolean = false,
    verticalPadding: Dp = ButtonSpacing.padding,
    horizontalPadding: Dp = 0.dp,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() }
) {
    // A 1.dp outline is built only when bordered is true. Otherwise null is passed and the Surface
    // draws no border.
    val border = if (bordered) BorderStroke(1.dp, BorderColors.outline) else null

    // The Surface handles clicks, the enabled state and the shape. The caller's interactionSource
    // is handed to it, so a source supplied from outside sees this button's press and focus
    // events.
    Surface(
        onClick = onClick,
        modifier = modifier,
        enabled = enabled,
        shape = shape,
        color = containerColor,
        border = border,
        interactionSource = interactionSource
    ) {
        // IntrinsicSize.Max sets the row height to the tallest child's maximum intrinsic height,
        // measured before layout. The padding is applied outside that height.
        Row(
            modifier = Modifier
                .padding(horizontal = horizontalPadding, vertical = verticalPadding)
                .height(IntrinsicSize.Max),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The slots are always composed in the order leading, text, trailing, so a caller
            // cannot change their order.
            leadingContent()
            textContent()
            trailingContent()
        }
    }
}

/* ---------- 图标 + 文字按钮 ---------- */
@Composable
fun IconTextButton(
    modifier: Modifier = Modifier,
    variant: ButtonVariant = ButtonVariant.OUTLINE,
    text: String,
    textAlign: TextAlign? = null,
    textColor: Color = AppColors.text,
    leadingIcon: ImageVector? = null,
    leadingIconRes: Int? = null,
    trailingIcon: ImageVector? = null,
    trailingIconRes: Int? = null,
    onClick: () -> Unit,
    enabled: Boolean = true,
    bordered: Boolean = false,
    verticalPadding: Dp = ButtonSpacing.padding,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() }
) {
    // 只有提供了左侧图标时才生成左侧内容
    val leadingContent: (@Composable () -> Unit)? = if (leadingIcon != null || leadingIconRes != null) {
        {
            // If both an ImageVector and a resource id are given, both are drawn side by side.
            // Only the Icon is tinted with textColor; the resource Image keeps its own colours.
            leadingIcon?.let {
                Icon(it, null, Modifier.size(IconSizes.button), textColor)
            }
            leadingIconRes?.let {
                Image(painterResource(it), null, Modifier.size(IconSizes.button))
            }
        }
    } else {
        null
    }

    // This lambda is never null, even when no trailing icon is given. So TextButton always adds
    // its trailing ButtonSpacing.gap spacer to buttons built here.
    val trailingContent: @Composable () -> Unit = {
        trailingIcon?.let {
            Icon(it, null, Modifier.size(IconSizes.button), textColor)
        }
        trailingIconRes?.let {
            Image(painterResource(it), null, Modifier.size(IconSizes.button))
        }
    }

    // No horizontal padding, shape or colour is passed here. TextButton derives all of them from
    // the variant.
    TextButton(
        modifier = modifier,
        variant = variant,
        text = text,
        textAlign = textAlign,
        textColor = textColor,
        leadingContent = leadingContent,
        trailingContent = trailingContent,
        onClick = onClick,
        enabled = enabled,
        bordered = bordered,
        verticalPadding = verticalPadding,
        interactionSource = interactionSource
    )
}
