/*
 * Applies every given span to the text between the first two '#' marks and returns the text with
 * both marks removed.
 */
package unnamed

import android.text.SpannableString
import android.text.Spanned

/**
 * Text with one highlighted part: the part between two '#' characters gets the spans, and the
 * '#' characters are dropped ("Started on Monday#, 10:00#" highlights ", 10:00").
 */
object SpannableBuilder {

    @JvmStatic
    fun build(text: String, spans: List<Any>): SpannableString {
        val start = text.indexOf('#')
        val end = if (start == -1) -1 else text.indexOf('#', start + 1)
        // With fewer than two marks the text comes back unchanged, '#' included.
        if (start == -1 || end == -1) return SpannableString(text)

        val spannable = SpannableString(text.removeRange(end, end + 1).removeRange(start, start + 1))
        // Removing the marks shifts the text: in "ab#cd#e", start 2 and end 5 leave "abcde", and
        // the range 2 to end - 1 = 4 covers "cd".
        spans.forEach { span ->
            spannable.setSpan(span, start, end - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        return spannable
    }
}
