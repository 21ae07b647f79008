/*
 * Draws a small rounded tag made of an optional leading icon, a text and an optional trailing
 * icon. The public tagLayout turns the filled and stroked flags into a container color, a content
 * color and an optional border color. It then wraps the icons and the text in composable lambdas
 * and passes them to tagContent. tagContent clips, paints, borders, pads and optionally makes
 * clickable the modifier, then lays the pieces out in a Row. iconTag and tagText choose their size
 * and text style from TagSize.
 */
package unnamed

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

// ---------- Outer layout ----------

/**
 * Tag with an optional leading icon, a text and an optional trailing icon.
 * [filled] decides which of the two colors is the background and which the content color;
 * [stroked] adds a border in [bgColor].
 */
@Composable
fun tagLayout(
    modifier: Modifier = Modifier,
    onClick: (() -> Unit)? = null,
    icon: TagIcon? = null,
    text: String,
    iconEnd: TagIcon? = null,
    bgColor: Color,
    tintColor: Color,
    stroked: Boolean,
    filled: Boolean,
    size: TagSize,
) {
    // With filled true the tag paints bgColor behind tintColor content; with filled false the two
    // colors swap.
    val containerColor = if (filled) bgColor else tintColor
    val contentColor = if (filled) tintColor else bgColor
    // A null border tells tagContent to skip drawing a border.
    val border = if (stroked) bgColor else null

    // Null icons stay null, so tagContent leaves out those slots entirely.
    tagContent(
        modifier = modifier,
        onClick = onClick,
        bgColor = containerColor,
        border = border,
        icon = icon?.let { @Composable { iconTag(it, contentColor, size) } },
        textContent = { tagText(text, contentColor, size) },
        iconEnd = iconEnd?.let { @Composable { iconTag(it, contentColor, size) } },
    )
}

// ---------- Inner content ----------

@Composable
private fun tagContent(
    modifier: Modifier = Modifier,
    onClick: (() -> Unit)? = null,
    bgColor: Color,
    border: Color?,
    icon: (@Composable () -> Unit)? = null,
    textContent: @Composable () -> Unit,
    iconEnd: (@Composable () -> Unit)? = null,
) {

    // The same shape is used for clipping and for the border, so the border follows the clipped
    // corners.
    val clipShape = AppTheme.shapes.small

    // Padding comes after the click modifier, so the padded area also receives taps; clip comes
    // before background, so the fill keeps the rounded corners.
    val content = modifier
        .clip(clipShape)
        .background(color = bgColor)
        .conditional(border != null, {
            // If border is null, the modifier is returned unchanged.
            border?.let {
                this.border(
                    width = 2.dp,
                    color = it,
                    shape = clipShape
                )
            } ?: this
        }, { this })
        .conditional(onClick != null, {
            clickable { onClick?.invoke() }
        }, { this })
        .padding(
            horizontal = 8.dp,
            vertical = 4.dp
        )

    Row(
        modifier = content,
        horizontalArrangement = Arrangement.spacedBy(4.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Children sit 4.dp apart and are vertically centred.
        icon?.invoke()
        textContent()
        iconEnd?.invoke()
    }
}

@Composable
private fun iconTag(icon: TagIcon, color: Color, tagSize: TagSize) =
    IconBlock(
        icon = icon,
        contentDescription = null,
        modifier = Modifier
            .size(
                when (tagSize) {
                    // Any new TagSize value needs a branch here and in tagText.
                    TagSize.SMALL -> TagDimens.small()
                    TagSize.BIG -> TagDimens.big()
                }),
        color = color,
    )

@Composable
private fun tagText(text: String, color: Color, tagSize: TagSize) =
    Text(
        text = text,
        color = color,
        style = when (tagSize) {
            TagSize.SMALL -> AppTheme.tagTextStyles.small
            TagSize.BIG -> AppTheme.tagTextStyles.big
        }
    )
