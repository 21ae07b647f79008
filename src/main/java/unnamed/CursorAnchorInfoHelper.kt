/*
 * Adds to a CursorAnchorInfo builder the left, top, right and bottom of each text line, from the
 * line at the field's top edge to the line at its bottom edge inclusive, and returns the same
 * builder.
 */
package unnamed

import android.view.inputmethod.CursorAnchorInfo

internal object CursorAnchorInfoHelper {
    @JvmStatic
    fun addVisibleLineBounds(
        builder: CursorAnchorInfo.Builder,
        textLayoutResult: TextLayoutResult,
        innerTextFieldBounds: Rect,
    ): CursorAnchorInfo.Builder {
        // An empty field adds no lines.
        if (!innerTextFieldBounds.isEmpty) {
            val startLine = textLayoutResult.getLineForVerticalPosition(innerTextFieldBounds.top)
            val lastLine = textLayoutResult.getLineForVerticalPosition(innerTextFieldBounds.bottom)

            for (i in startLine..lastLine) {
                builder.addVisibleLineBounds(
                    textLayoutResult.getLineLeft(i),
                    textLayoutResult.getLineTop(i),
                    textLayoutResult.getLineRight(i),
                    textLayoutResult.getLineBottom(i),
                )
            }
        }
        return builder
    }
}
