/*
 * Builds a clickable list row in Compose. listItemBody turns its optional icons, secondary text
 * and colors into slot lambdas, and Mf4411DecoratedListItem lays those slots out inside a Surface.
 * Each missing optional becomes an empty lambda, so the row always gets all four slots. The slots
 * are placed in a fixed order: start, text, label, badge (when present), end.
 */
package unnamed

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

@Composable
private fun overlineText(
	text: String,
	color: Color,
) {
	Text(
		text = text,
		color = color,
		style = AppTheme.typography.overline,
	)
}

@Composable
private fun RowScope.ListItemPrimaryText(
	text: String,
	color: Color,
) {
	// The weight with fill = true gives the primary text all the width left after the other
	// children are measured. This pushes the label, badge and end icon to the trailing edge, and
	// it is why the function needs the RowScope receiver.
	Text(
		text = text,
		modifier = Modifier.weight(1.0f, fill = true),
		color = color,
		style = AppTheme.typography.body1,
	)
}

@Composable
private fun Mf4411DecoratedListItem(
	modifier: Modifier = Modifier,
	startContent: @Composable RowScope.() -> Unit,
	textContent: @Composable RowScope.() -> Unit,
	endContent: @Composable RowScope.() -> Unit,
	labelContent: @Composable RowScope.() -> Unit,
	backgroundColor: Color,
	buttonColors: BorderStroke? = null,
	cornerRadius: ListItemBadge? = null,
	onClick: () -> Unit,
	interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
) {
	Surface(
		onClick = onClick,
		modifier = modifier,
		shape = AppTheme.shapes.medium,
		color = backgroundColor,
		border = buttonColors,
		interactionSource = interactionSource,
	) {
		// IntrinsicSize.Max sizes the row to its tallest child's maximum intrinsic height. Padding
		// of 16dp sits inside the surface, and spacedBy puts 12dp only between children that are
		// actually placed, so an empty slot adds no gap.
		Row(
			modifier = Modifier.height(IntrinsicSize.Max).padding(16.dp),
			horizontalArrangement = Arrangement.spacedBy(12.dp),
			verticalAlignment = Alignment.CenterVertically,
		) {
			startContent()
			textContent()
			labelContent()
			// The badge appears only when cornerRadius is non-null, and it sits between the label
			// and the end content.
			if (cornerRadius != null) {
				ListItemBadgeView(cornerRadius)
			}
			endContent()
		}
	}
}

@Composable
public fun listItemBody(
	modifier: Modifier = Modifier,
	colors: DecoratedListItemColors,
	text: String,
	textColor: Color? = null,
	secondaryText: String? = null,
	startIcon: ImageVector? = null,
	trailingBg: Int? = null,
	buttonColors: ImageVector? = null,
	cornerRadius: ListItemBadge? = null,
	onClick: () -> Unit,
) {
	// A vector icon takes precedence over the drawable resource.
	val startContent: @Composable RowScope.() -> Unit =
		startIcon?.let<ImageVector, @Composable RowScope.() -> Unit> { icon ->
			{
				Icon(
					imageVector = icon,
					contentDescription = null,
					modifier = Modifier.size(DecoratedListItemDefaults.iconSize),
					tint = colors.contentColor,
				)
			}
		} ?: trailingBg?.let<Int, @Composable RowScope.() -> Unit> { iconRes ->
			{
				// Unlike both vector icons, the drawable gets no tint, so it keeps its own colors.
				Image(
					painter = painterResource(iconRes),
					contentDescription = null,
					modifier = Modifier.size(DecoratedListItemDefaults.iconSize),
				)
			}
		} ?: {}
	val backgroundColor = colors.backgroundColor
	// The border exists only when borderColor is non-null, and borderWidth is read as dp: a width
	// of 1 gives a 1.dp stroke.
	val border = colors.borderColor?.let { BorderStroke(colors.borderWidth.dp, it) }
	val labelContent: @Composable RowScope.() -> Unit =
		secondaryText?.let<String, @Composable RowScope.() -> Unit> { label ->
			{
				overlineText(label, colors.contentColor)
			}
		} ?: {}
	// The end icon comes from buttonColors and is tinted with contentColor, like the start vector
	// icon.
	val endContent: @Composable RowScope.() -> Unit =
		buttonColors?.let<ImageVector, @Composable RowScope.() -> Unit> { icon ->
			{
				Icon(
					imageVector = icon,
					contentDescription = null,
					modifier = Modifier.size(DecoratedListItemDefaults.iconSize),
					tint = colors.contentColor,
				)
			}
		} ?: {}
	// textColor overrides contentColor for the primary text only; the icons and the label still
	// use colors.contentColor.
	Mf4411DecoratedListItem(
		modifier = modifier,
		startContent = startContent,
		textContent = {
			ListItemPrimaryText(text, textColor ?: colors.contentColor)
		},
		endContent = endContent,
		labelContent = labelContent,
		backgroundColor = backgroundColor,
		buttonColors = border,
		cornerRadius = cornerRadius,
		onClick = onClick,
	)
}
