/*
 * Provides the Compose building blocks for rows and cards: a themed icon, label and body text,
 * rows that put an optional icon next to a weighted content column, and a clickable card. The card
 * stacks three content slots, divided by rules, beside a colored accent bar.
 * ClickableThreeSlotCard passes the theme's surface color into ThreeSlotSurface. ListItem and the
 * icon rows all reuse TintedIcon, LabelText and BodyText, so icon size, tint and text styles come
 * from AppTheme and TagDimens. Those values are read during each composition.
 */
package unnamed

import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

@Composable
fun TintedIcon(
    icon: TagIcon,
) {
        // Takes its size from TagDimens.iconSize and its tint from the theme's primary color, so
        // every TintedIcon looks alike; no content description is passed.
        IconBlock(
            icon = icon,
            contentDescription = null,
            modifier = Modifier.size(TagDimens.iconSize),
            tint = AppTheme.colors.primary,
        )
}

@Composable
fun LabelText(
    modifier: Modifier = Modifier,
    text: String,
    color: Color,
) {
    // Uses the labelLarge style. The caller always supplies the color, because it has no default.
    Text(
        text = text,
        modifier = modifier,
        color = color,
        style = AppTheme.typography.labelLarge,
    )
}

@Composable
fun ClickableThreeSlotCard(
    modifier: Modifier = Modifier,
    accentColor: Color,
    topContent: @Composable ColumnScope.() -> Unit,
    middleContent: @Composable ColumnScope.() -> Unit,
    bottomContent: @Composable ColumnScope.() -> Unit,
    onClick: () -> Unit,
) {
    // Only the container color is fixed here, to the theme surface. Accent width (10.dp), shadow
    // elevation (2.dp) and the interaction source keep ThreeSlotSurface's defaults.
    ThreeSlotSurface(
        modifier = modifier,
        topContent = topContent,
        middleContent = middleContent,
        bottomContent = bottomContent,
        accentColor = accentColor,
        containerColor = AppTheme.colors.surface,
        onClick = onClick,
    )
}

@Composable
fun ThreeSlotSurface(
    modifier: Modifier = Modifier,
    topContent: @Composable ColumnScope.() -> Unit,
    middleContent: @Composable ColumnScope.() -> Unit,
    bottomContent: @Composable ColumnScope.() -> Unit,
    accentColor: Color,
    accentWidth: Dp = 10.dp,
    shadowElevation: Dp = 2.dp,
    containerColor: Color,
    onClick: () -> Unit,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
) {
    // Passing onClick to Surface makes the whole card one click target. The default interaction
    // source is remembered, so press state survives recomposition; a caller can pass its own to
    // observe presses.
    Surface(
        onClick = onClick,
        modifier = modifier,
        shape = AppTheme.shapes.medium,
        color = containerColor,
        shadowElevation = shadowElevation,
        interactionSource = interactionSource,
    ){
        // The accent bar stretches to the height of the three slots
        Row(
            modifier = Modifier.height(IntrinsicSize.Min),
        ) {
            // fillMaxHeight only works because the Row's height is bound to its children's minimum
            // intrinsic height. Otherwise the bar would take the full incoming height constraint
            // instead of the column's height.
            Box(
                modifier = Modifier
                    .background(accentColor)
                    .width(accentWidth)
                    .fillMaxHeight()
            )
            // Slots are drawn top to bottom with a rule between each pair. Both rules are always
            // drawn, even when a slot emits nothing.
            Column {
                topContent()
                HorizontalRule()
                middleContent()
                HorizontalRule()
                bottomContent()
            }
        }
    }
}
@Composable
fun ListItem(
    modifier: Modifier = Modifier,
    icon: TagIcon? = null,
    text: String,
    subtitle: String? = null,
    titleColor: Color = AppTheme.colors.onSurface,
    isBody: Boolean = false,
    subtitleColor: Color = AppTheme.colors.onSurface
) {
    // IntrinsicSize.Max sizes the row to its content's widest natural width. The weighted title
    // then takes whatever the icon, spacers and subtitle leave over.
    Row(
        modifier = modifier.width(IntrinsicSize.Max),
        verticalAlignment =  Alignment.CenterVertically
    ) {
        // The spacer is added only with an icon, so an icon-less item has no leading gap.
        if (icon != null) {
            TintedIcon(icon = icon)
           Spacer(modifier = Modifier.width(16.dp))
        }
        // isBody only switches the title between bodyLarge and labelLarge. Both branches use
        // weight(1f), which pushes the subtitle to the trailing edge.
        if(isBody) {
            BodyText(
                modifier = Modifier.weight(1f),
                text = text ,
                color = titleColor
            )
        } else {
            LabelText(
                modifier = Modifier.weight(1f),
                text = text ,
                color = titleColor
            )
        }
        // The subtitle is unweighted and keeps its own width. It always uses the label style,
        // whatever isBody is.
        if (subtitle != null) {
            Spacer(modifier = Modifier.width(16.dp))
            LabelText(
                text = subtitle ,
                color = subtitleColor
            )
        }
    }
}

@Composable
fun IconRow(
    modifier: Modifier = Modifier,
    icon: TagIcon? = null,
    content: @Composable ColumnScope.() -> Unit
){
    // The icon is top-aligned, so with tall content it stays level with the first line. The
    // content lines are 4.dp apart.
    Row(
        modifier = modifier
            .width(IntrinsicSize.Min)
            .padding(16.dp),
        verticalAlignment = Alignment.Top
    ) {
        if(icon !=null) {
            TintedIcon(icon)
            Spacer(modifier = Modifier.width(16.dp))
        }
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.spacedBy(4.dp)
        ) {
            content()
        }
    }
}

@Composable
fun CenteredIconRow(
    modifier: Modifier = Modifier,
    icon: TagIcon? = null,
    content: @Composable ColumnScope.() -> Unit
){
    // Same layout as IconRow, except the icon is centered vertically against the content.
    Row(
        modifier = modifier
            .width(IntrinsicSize.Min)
            .padding(16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        if(icon !=null) {
            TintedIcon(icon)
            Spacer(modifier = Modifier.width(16.dp))
        }
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.spacedBy(4.dp)
        ) {
            content()
        }
    }
}

@Composable
fun IconRowWithSpacing(
    modifier: Modifier = Modifier,
    icon: TagIcon? = null,
    content: @Composable ColumnScope.() -> Unit
){
    // Here the icon trails the content column, and the content lines are 12.dp apart.
    Row(
        modifier = modifier
            .width(IntrinsicSize.Min)
            .padding(16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            content()
        }
        // This spacer is added even without an icon, leaving a 16.dp gap at the trailing edge.
        Spacer(modifier = Modifier.width(16.dp))
        if(icon !=null) {
            TintedIcon(icon)
        }

    }
}

@Composable
fun TwoLineLabel(
    color: Color,
    upperText: String,
    lowerText: String,
) {
    // The row's height is bound to the text column's minimum intrinsic height, giving the rule a
    // finite height to match. The rule and both lines share one color.
    Row(
     modifier = Modifier.height(IntrinsicSize.Min),
    ) {
        VerticalRule(color = color)
        Spacer(modifier = Modifier.width(8.dp))
        Column {
            BodyText(text = upperText , color = color )
            Spacer(modifier = Modifier.height(8.dp))
            BodyText(text = lowerText , color = color )
        }
    }
}
@Composable
fun BodyText(
    modifier: Modifier = Modifier,
    text: String,
    color: Color,
) {
    // Uses bodyLarge, the style ListItem switches to when isBody is true.
    Text(
        text = text ,
        modifier = modifier ,
        color = color,
        style = AppTheme.typography.bodyLarge
    )
}
