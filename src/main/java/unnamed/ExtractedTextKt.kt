package unnamed

import android.view.inputmethod.ExtractedText
import androidx.compose.ui.text.input.TextFieldValue

/**
 * Convert [TextFieldValue] instance to [ExtractedText].
 */
internal fun TextFieldValue.toExtractedText(): ExtractedText = buildExtractedText(this)

internal fun buildExtractedText(textFieldValue: TextFieldValue): ExtractedText =
    ExtractedText().also { extractedText ->
        extractedText.text = textFieldValue.text

        // We always send the entire contents of the field, so the values here are static
        extractedText.startOffset = 0
        extractedText.partialEndOffset = textFieldValue.text.length
        // -1 reports the content as the full text rather than a partial change.
        extractedText.partialStartOffset = -1

        // Using min/max keeps selectionStart <= selectionEnd even when the selection was made
        // backwards.
        extractedText.selectionStart = textFieldValue.selection.min
        extractedText.selectionEnd = textFieldValue.selection.max

        // Text without a newline, including empty text, is marked single line.
        extractedText.flags = if (!textFieldValue.text.contains('\n')) {
            ExtractedText.FLAG_SINGLE_LINE
        } else {
            0
        }
    }
