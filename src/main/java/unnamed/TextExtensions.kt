/*
 * String and EditText helpers for blank handling, listening to edits, and spans over a whole text.
 */
package unnamed

import android.text.SpannableString
import android.text.Spanned
import android.widget.EditText
import androidx.core.widget.doAfterTextChanged

/** Null for a blank text, the text itself otherwise. */
fun String.nullIfBlank(): String? = ifBlank { null }

/** Calls [onChanged] with the field's new text after every edit. */
fun EditText.onTextChanged(onChanged: (String) -> Unit) {
    // A null Editable becomes an empty string, so onChanged always gets a non-null String.
    doAfterTextChanged { onChanged(it?.toString().orEmpty()) }
}

/** The text with [spans] (e.g. StyleSpan(BOLD)) applied over it. */
fun String.withStyledPart(spans: List<Any>): CharSequence = SpannableString(this).apply {
    // Every span covers 0 to length, the whole text. EXCLUSIVE_EXCLUSIVE keeps text inserted at
    // either end unstyled.
    spans.forEach { setSpan(it, 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE) }
}
