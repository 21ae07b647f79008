package unnamed

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

/**
 * Component that describes the common Message Bubble structure: an optional title and body in a
 * column, followed by an optional footer at the trailing edge.
 */
@Composable
public fun MessageBubble(
    modifier: Modifier = Modifier,
    text: AnnotatedString? = null,
    body: (@Composable () -> Unit)? = null,
    footer: (@Composable () -> Unit)? = null,
    messageStyle: MessageStyle,
) {
    // Only MessageStyle.Default gets the defaultBubble shape; every other style shares the bubble
    // shape.
    val shape = if (messageStyle == MessageStyle.Default) {
        AppTheme.shapes.defaultBubble
    } else {
        AppTheme.shapes.bubble
    }

    Surface(
        modifier = modifier,
        shape = shape,
        color = messageStyle.backgroundColor(),
    ) {
        // IntrinsicSize.Min makes the row exactly as tall as its tallest child, so the footer is
        // centred against the full height of the title and body.
        Row(
            modifier = Modifier.height(IntrinsicSize.Min),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // weight(1f) gives the column whatever width the footer leaves, which keeps the footer
            // at the trailing edge.
            Column(
                modifier = Modifier
                    .weight(1f)
                    .padding(12.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // The 12dp gap follows the title only, so a body without a title starts right at
                // the top padding. With neither title nor body, the column holds only its padding.
                if (text != null) {
                    Text(
                        text = text,
                        color = messageStyle.titleColor(),
                        fontWeight = FontWeight(500),
                        style = AppTheme.typography.body,
                    )

                    SpacerBlock(modifier = Modifier.height(12.dp))
                }

                body?.invoke()
            }

            footer?.invoke()
        }
    }
}

// region PUBLIC COMPOSABLES

/**
 * Composable that displays a simple message bubble with a static text body.
 *
 * @param modifier Modifier to be applied to the root MessageBubble.
 * @param text The optional title of the message.
 * @param string The optional body of the message.
 * @param footer Optional composable to be displayed at the trailing edge of the message (after
 *  [text] and [string]).
 */
@Composable
public fun MessageText(
    modifier: Modifier = Modifier,
    text: AnnotatedString? = null,
    string: String? = null,
    footer: (@Composable () -> Unit)? = null,
    messageStyle: MessageStyle,
) {
    // Stays null when there is no string, so MessageBubble skips the body instead of drawing an
    // empty Text.
    val body: (@Composable () -> Unit)? = if (string != null) {
        @Composable {
            Text(
                text = AnnotatedString(string),
                color = messageStyle.textColor(),
                fontWeight = FontWeight(400),
                style = AppTheme.typography.body,
            )
        }
    } else {
        null
    }

    MessageBubble(
        modifier = modifier,
        text = text,
        body = body,
        footer = footer,
        messageStyle = messageStyle,
    )
}

/**
 * Composable that displays a simple message bubble with a static text body and an optional action icon.
 *
 * @param modifier Modifier to be applied to the root MessageBubble.
 * @param text The optional title of the message.
 * @param string The optional body of the message.
 * @param icon The optional [TagIcon] that will be displayed at the trailing edge of the message
 *  (after [text] and [string]).
 * @param onAction The callback that will be executed when tapping on the icon.
 * @param messageStyle The style of the message (colors and shape).
 */
@Composable
public fun MessageAction(
    modifier: Modifier = Modifier,
    text: String? = null,
    string: String? = null,
    icon: TagIcon? = null,
    onAction: (() -> Unit)? = null,
    messageStyle: MessageStyle,
) {
    MessageText(
        modifier = modifier,
        text = text?.let { AnnotatedString(it) },
        string = string,
        footer = if (icon != null) {
            @Composable {
                // Without onAction the icon is still drawn, but no clickable, ripple or click
                // semantics are added.
                val isEnabled = onAction != null
                // Keyed on onAction so a new callback rebuilds the modifier lambda instead of
                // reusing a stale one.
                val clickableModifier = remember(onAction) {
                    { it: Modifier ->
                        it.clickable(
                            onClick = {
                                onAction?.invoke()
                            }
                        )
                    }
                }

                // clickable comes before padding, so the 12dp padding is part of the tap area.
                Box(
                    modifier = Modifier
                        .conditional(
                            enabled = isEnabled,
                            modifierNotEnabled = { it },
                            modifierEnabled = clickableModifier,
                        )
                        .padding(12.dp),
                    contentAlignment = Alignment.Center,
                ) {
                    // With a null contentDescription, the icon carries no spoken label of its own.
                    IconBlock(
                        icon = icon,
                        contentDescription = null,
                        modifier = Modifier.size(TagDimens.iconSize),
                        tint = messageStyle.textColor(),
                    )
                }
            }
        } else null,
        messageStyle = messageStyle,
    )
}
