/*
 * Builds a clickable card whose header row ends in a rotating toggle icon and whose body slides in
 * and out vertically. ExpandableSection builds the header and body lambdas and hands them to
 * ExpandableCard, which stacks them in a padded column inside a Surface. Each tap flips a
 * remembered flag and reports it through onExpandedChanged. The icon's rotation reads that flag,
 * but the body's visibility reads the expanded argument, so the caller must pass the reported
 * value back in before the body opens or closes.
 */
package unnamed

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.expandVertically
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp

/**
 * The whole surface is the click target, and header and body are drawn top to bottom inside 16 dp
 * of padding. The default interaction source is remembered, so it lasts across recompositions.
 */
@Composable
fun ExpandableCard(
    modifier: Modifier = Modifier,
    containerColor: Color,
    headerContent: @Composable () -> Unit,
    bodyContent: @Composable () -> Unit,
    onClick: () -> Unit,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
) {
    Surface(
        onClick = onClick,
        modifier = modifier,
        shape = AppTheme.shapes.card,
        color = containerColor,
        interactionSource = interactionSource,
    ) {
        Column(modifier = Modifier.padding(16.dp), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
            headerContent.invoke()
            bodyContent.invoke()
        }
    }
}

@Composable
fun ExpandableSection(
    modifier: Modifier = Modifier,
    containerColor: Color,
    expanded: Boolean = true,
    onExpandedChanged: (Boolean) -> Unit,
    toggleIcon: ImageVector,
    headerContent: @Composable RowScope.() -> Unit,
    bodyContent: @Composable () -> Unit,
) {
    // Seeded from expanded only on first composition, because later changes to expanded do not
    // reset it. It decides only the arrow's rotation and the value passed to onExpandedChanged.
    var isToggled by remember { mutableStateOf(expanded) }
    val header: @Composable () -> Unit = {
        Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
            headerContent()
            // The toggle icon is turned upside down while toggled.
            val rotation by animateFloatAsState(if (isToggled) 180.0f else 0.0f, label = "")
            Spacer(modifier = Modifier.width(8.dp))
            Icon(
                imageVector = toggleIcon,
                contentDescription = null,
                modifier = Modifier.size(AppDimens.iconSize).rotate(rotation),
                tint = ColorPalette.Content.iconTint,
            )
        }
    }
    // Visibility follows the expanded parameter, not isToggled, and height is animated when that
    // parameter changes.
    val body: @Composable () -> Unit = {
        AnimatedVisibility(
            visible = expanded,
            enter = expandVertically(),
            exit = shrinkVertically(),
        ) {
            bodyContent()
        }
    }
    // The click flips the flag first and then reports it, so onExpandedChanged always receives the
    // new state.
    ExpandableCard(
        modifier = modifier,
        containerColor = containerColor,
        headerContent = header,
        bodyContent = body,
        onClick = {
            isToggled = !isToggled
            onExpandedChanged(isToggled)
        },
    )
}
