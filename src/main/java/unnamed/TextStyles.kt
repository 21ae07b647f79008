/*
 * Defines composable text helpers that wrap Compose Text with preset padding, typography and color
 * defaults, so screens pick a variant instead of building styles. Several variants delegate:
 * textButton and plainText route through clickableText with fixed weights, underline and handler,
 * while linkText hands off to IconTextButtonCore and returns its link string through the click
 * callback. Most styles copy a theme typography entry and override only color, weight, decoration
 * or font style. emphasizedText instead builds a standalone 18sp bold TextStyle.
 */
package unnamed

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import marlon.mobilefor_4411.R

@Composable
fun clickableText(
    modifier: Modifier = Modifier,
    text: String,
    color: Color = sT0.a.c(),
    textAlign: TextAlign? = null,
    fontWeight: FontWeight,
    underline: Boolean = false,
    onClick: (() -> Unit)? = null,
) = Text(
    // The text only becomes clickable when a handler is given
    modifier = modifier.padding(vertical = 4.dp).conditional(onClick != null, { clickable { onClick?.invoke() } }) { this },
    text = text,
    style = MaterialTheme.typography.a().copy(color = color, fontWeight = fontWeight, textDecoration = if (underline) TextDecoration.Underline else null),
    textAlign = textAlign,
)

/**
 * maxLines = 1 keeps captions on a single line, so longer text is cut off rather than wrapped.
 */
@Composable
fun captionText(
    modifier: Modifier = Modifier,
    text: String,
    color: Color = sT0.a.c(),
) = Text(
    modifier = modifier,
    text = text,
    style = MaterialTheme.typography.a().copy(color = color),
    maxLines = 1,
)

/**
 * Defaults to weight 500 and 4dp vertical padding, and its default color differs from the
 * clickable variants.
 */
@Composable
fun labelText(
    modifier: Modifier = Modifier,
    text: String,
    textAlign: TextAlign? = null,
    color: Color = sT0.a.d(),
    fontWeight: FontWeight = FontWeight(500),
) = Text(
    modifier = modifier.padding(vertical = 4.dp),
    text = text,
    style = MaterialTheme.typography.b().copy(color = color, fontWeight = fontWeight),
    textAlign = textAlign,
)

/**
 * Always underlined at weight 500 with a fixed color, so callers only choose modifier, text and
 * handler.
 */
@Composable
fun textButton(
    modifier: Modifier = Modifier,
    text: String,
    onClick: () -> Unit,
) = clickableText(modifier = modifier, text = text, color = sT0.a.c(), fontWeight = FontWeight(500), underline = true, onClick = onClick)

/**
 * fontStyle is forced to Normal, so an italic setting in the copied theme entry is overridden.
 */
@Composable
fun subtitleText(
    modifier: Modifier = Modifier,
    text: String,
    color: Color = sT0.a.c(),
    fontWeight: FontWeight = FontWeight(400),
) = Text(
    modifier = modifier.padding(vertical = 4.dp),
    text = text,
    style = MaterialTheme.typography.c().copy(color = color, fontWeight = fontWeight, fontStyle = FontStyle.Normal),
)

/**
 * fillMaxWidth is chained after the caller's modifier, so the row always spans the available
 * width. The click passes the link string back and leaves opening it to the caller.
 */
@Composable
fun linkText(
    modifier: Modifier = Modifier,
    text: String,
    link: String,
    onClick: (String) -> Unit,
) = IconTextButtonCore(modifier = modifier.fillMaxWidth(), text = text, icon = ImageVector.vectorResource(R.drawable.ic_open_in_new), onClick = { onClick(link) })

/**
 * Passes a null handler, so clickableText adds no click behavior and the text is display-only at
 * weight 400.
 */
@Composable
fun plainText(
    modifier: Modifier = Modifier,
    text: String,
    textAlign: TextAlign? = null,
) = clickableText(modifier = modifier, text = text, color = sT0.a.c(), textAlign = textAlign, fontWeight = FontWeight(400), underline = false, onClick = null)

/**
 * Adds no padding, unlike labelText and clickableText.
 */
@Composable
fun emphasizedText(
    modifier: Modifier = Modifier,
    text: String,
    textAlign: TextAlign? = null,
    color: Color = sT0.a.d(),
) = Text(
    modifier = modifier,
    text = text,
    style = TextStyle(color = color, fontSize = 18.sp, fontWeight = FontWeight(700)),
    textAlign = textAlign,
)
