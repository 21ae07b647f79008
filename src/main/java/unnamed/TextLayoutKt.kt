/*
 * Text layout helpers: ceilToInt rounds a Float up to an Int, and updateTextLayout keeps the
 * current TextDelegate instance unless one of its inputs has changed.
 */
package unnamed

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.Placeholder
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextOverflow

/**
 * For example, 2.1f gives 3 and -2.7f gives -2; toInt turns NaN into 0 and limits out-of-range
 * values to Int.MIN_VALUE or Int.MAX_VALUE.
 */
fun Float.ceilToInt(): Int = kotlin.math.ceil(this).toInt()


/**
 * Returns [current] when all given parameters equal its own (the font family
 * resolver compared by identity); otherwise a new [TextDelegate] built from them.
 */
internal fun updateTextLayout(
    current: TextDelegate,
    text: AnnotatedString,
    style: TextStyle,
    density: androidx.compose.ui.unit.Density,
    fontFamilyResolver: FontFamily.Resolver,
    softWrap: Boolean = true,
    overflow: TextOverflow = TextOverflow.Clip,
    maxLines: Int = Int.MAX_VALUE,
    minLines: Int = 1,
    placeholders: List<AnnotatedString.Range<Placeholder>>
): TextDelegate {
    val originalLayout = current
    // Placeholders are compared as lists, so a new list with equal ranges keeps the delegate. A
    // resolver that is equal to the stored one but is a different instance still causes a new
    // delegate to be built.
    if (originalLayout.text == text &&
        originalLayout.style == style &&
        originalLayout.softWrap == softWrap &&
        originalLayout.overflow == overflow &&
        originalLayout.maxLines == maxLines &&
        originalLayout.minLines == minLines &&
        originalLayout.density == density &&
        originalLayout.placeholders == placeholders &&
        originalLayout.fontFamilyResolver === fontFamilyResolver
    ) {
        return originalLayout
    }
    return TextDelegate(
        text = text,
        style = style,
        maxLines = maxLines,
        minLines = minLines,
        softWrap = softWrap,
        overflow = overflow,
        density = density,
        fontFamilyResolver = fontFamilyResolver,
        placeholders = placeholders
    )
}
