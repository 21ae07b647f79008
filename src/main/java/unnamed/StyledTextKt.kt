/*
 * Compose building blocks for text and list rows, with all colours and typography taken from
 * AppTheme. styledText draws a single Text with the icon colour and caption style, and
 * secondaryText uses the text colour and body2 style; both pass the modifier and alignment
 * through. tollCard puts a highway icon, a name with an optional description, and an optional
 * uppercase soon tag in one vertically centred row.
 */
package unnamed

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import marlon.mobilefor_4411.R

@Composable
fun styledText(
    modifier: Modifier = Modifier,
    text: String,
    textAlign: TextAlign? = null
) {
    Text(
        text = text,
        modifier = modifier,
        color = AppTheme.colors.icon,
        textAlign = textAlign,
        style = AppTheme.typography.caption
    )
}

@Composable
fun tollCard(
    modifier: Modifier = Modifier,
    tollName: String,
    tollDescription: String,
    isSoon: Boolean = false
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // A null contentDescription marks the icon as decorative for accessibility services; its
        // size comes from AppDimens.spacing.
        Icon(
            imageVector = ImageVector.vectorResource(id = R.drawable.ic_highway),
            contentDescription = null,
            modifier = Modifier.size(AppDimens.spacing),
            tint = AppTheme.colors.icon
        )
        Spacer(modifier = Modifier.width(16.dp))
        // weight(1f) gives the column all the width left over by the icon, the spacers and the
        // tag, so a long name wraps instead of pushing the tag out of the row.
        Column(
            modifier = Modifier.weight(1f)
        ) {
            Text(
                text = tollName,
                modifier = Modifier,
                color = AppTheme.colors.text,
                style = AppTheme.typography.body1
            )
            // An empty or whitespace-only description leaves out both the 8 dp spacer and the
            // text, so a card with only a name has no trailing gap.
            if (tollDescription.isNotBlank()) {
                Spacer(modifier = Modifier.height(8.dp))

                Text(
                    text = tollDescription,
                    modifier = Modifier,
                    color = AppTheme.colors.icon,
                    style = AppTheme.typography.body1
                )
            }
        }
        // The tag and its 16 dp spacer appear only when isSoon is true; uppercase() converts the
        // general_soon string without regard to the device locale.
        if (isSoon) {
            Spacer(modifier = Modifier.width(16.dp))
            tagLayout(
                modifier = Modifier,
                text = stringResource(id = R.string.general_soon).uppercase(),
                bgColor = AppTheme.accentColors.primary,
                tintColor = AppTheme.colors.onAccent,
                stroked = false,
                filled = true,
                size = TagSize.SMALL
            )
        }
    }
}

@Composable
fun secondaryText(
    modifier: Modifier = Modifier,
    text: String,
    textAlign: TextAlign? = null
) {
    Text(
        text = text,
        modifier = modifier,
        color = AppTheme.colors.text,
        textAlign = textAlign,
        style = AppTheme.typography.body2
    )
}
