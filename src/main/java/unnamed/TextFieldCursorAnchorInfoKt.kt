package unnamed

import android.graphics.Matrix
import android.os.Build
import android.view.inputmethod.CursorAnchorInfo
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.ResolvedTextDirection

/**
 * Given a [TextLayoutResult], adds information about the position of characters specified by
 * [startOffset] and [endOffset] in the text to the [CursorAnchorInfo.Builder].
 *
 * @param[startOffset] the offset of the first character for which information will be provided
 * (inclusive).
 * @param[endOffset] the offset of the last character for which information will be provided
 * (exclusive).
 * @param[textLayoutResult] a result object containing the text for which the cursor anchor info
 * should be calculated.
 * @param[innerTextFieldBounds] bounds describing the visible area of the text field, relative to
 * the content. If these bounds do not entirely contain a character's bounds, the
 * [CursorAnchorInfo.FLAG_HAS_INVISIBLE_REGION] flag will be set.
 *
 * @return this instance of [CursorAnchorInfo.Builder], modified to include information about the
 * characters' bounds. This can be passed to [CursorAnchorInfo.Builder.build] to build a
 * [CursorAnchorInfo] object with this information.
 */
fun CursorAnchorInfo.Builder.addCharacterBounds(
    startOffset: Int,
    endOffset: Int,
    offsetMapping: OffsetMapping,
    textLayoutResult: TextLayoutResult,
    innerTextFieldBounds: Rect
): CursorAnchorInfo.Builder {
    /**
     * This method fills out the list of CharacterBoundsFlags using the androidx.text.MultiParagraph,
     * but the index in that list in really the index in the transformed text, not the original text.
     * So we need to use mapped offsets to deal in the transformed text, but translate to original
     * text to use as the offset in the CharacterBoundsFlags.
     */
    val mappedStart = offsetMapping.originalToTransformed(startOffset)
    val mappedEnd = offsetMapping.originalToTransformed(endOffset)
    // Four floats (left, top, right, bottom) per transformed character. For example, a mapped
    // range of 3 to 5 needs 8 floats.
    val quads = FloatArray((mappedEnd - mappedStart) * 4)
    textLayoutResult.multiParagraph.fillBoundingBoxes(
        TextRange(mappedStart, mappedEnd),
        quads,
        0
    )

    for (i in startOffset until endOffset) {
        val mappedIndex = offsetMapping.originalToTransformed(i)
        // Quads are indexed from mappedStart in transformed text. If several original offsets map
        // to the same transformed offset, they all get the same bounds.
        val left = quads[(mappedIndex - mappedStart) * 4 + 0]
        val top = quads[(mappedIndex - mappedStart) * 4 + 1]
        val right = quads[(mappedIndex - mappedStart) * 4 + 2]
        val bottom = quads[(mappedIndex - mappedStart) * 4 + 3]
        val bounds = Rect(left, top, right, bottom)

        var flags = 0
        // Any overlap with the visible area counts as visible. A character can carry both the
        // visible and the invisible flag at once.
        if (innerTextFieldBounds.overlaps(bounds)) {
            flags = flags or CursorAnchorInfo.FLAG_HAS_VISIBLE_REGION
        }
        // Both corners must lie inside the area, edges included, or the character is flagged as
        // partly hidden.
        if (!innerTextFieldBounds.containsInclusive(
                left,
                top
            ) || !innerTextFieldBounds.containsInclusive(right, bottom)
        ) {
            flags = flags or CursorAnchorInfo.FLAG_HAS_INVISIBLE_REGION
        }
        if (textLayoutResult.getBidiRunDirection(mappedIndex) == ResolvedTextDirection.Rtl) {
            flags = flags or CursorAnchorInfo.FLAG_IS_RTL
        }
        // The original offset i is reported, not mappedIndex, because the IME works with the
        // untransformed text.
        addCharacterBounds(
            i,
            bounds.left,
            bounds.top,
            bounds.right,
            bounds.bottom,
            flags
        )
    }

    return this
}

/**
 * Builds a [CursorAnchorInfo] object from information about the cursor, the composition text, and
 * the given text layout.
 */
fun CursorAnchorInfo.Builder.buildCursorAnchorInfo(
    textFieldValue: TextFieldValue,
    offsetMapping: OffsetMapping,
    textLayoutResult: TextLayoutResult,
    matrix: Matrix,
    innerTextFieldBounds: Rect,
    decorationBoxBounds: Rect,
    includeInsertionMarker: Boolean,
    includeCharacterBounds: Boolean,
    includeEditorBounds: Boolean,
    includeLineBounds: Boolean
): CursorAnchorInfo {
    // Clears anything left by an earlier build when the builder is reused.
    reset()
    setMatrix(matrix)

    val selectionStart = textFieldValue.selection.min
    setSelectionRange(selectionStart, textFieldValue.selection.max)

    if (includeInsertionMarker) {
        setInsertionMarker(
            selectionStart,
            offsetMapping,
            textLayoutResult,
            innerTextFieldBounds
        )
    }

    if (includeCharacterBounds) {
        // A missing composition becomes -1, which the range check below rejects.
        val compositionStart = textFieldValue.composition?.start ?: -1
        val compositionEnd = textFieldValue.composition?.end ?: -1
        // Skips a null or empty composition, and any composition whose start is at or after its
        // end.
        if (compositionStart in 0 until compositionEnd) {
            setComposingText(
                compositionStart,
                textFieldValue.text.subSequence(compositionStart, compositionEnd)
            )
            addCharacterBounds(
                compositionStart,
                compositionEnd,
                offsetMapping,
                textLayoutResult,
                innerTextFieldBounds
            )
        }
    }

    // Editor bounds are only set on API 33 and above.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        if (includeEditorBounds) {
            EditorBoundsHelper.setEditorBounds(this, decorationBoxBounds)
        }
    }

    // Line bounds are only set on API 34 and above.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
        if (includeLineBounds) {
            CursorAnchorInfoHelper.setLineBounds(this, textLayoutResult, innerTextFieldBounds)
        }
    }

    return build()
}

// Whether the point lies inside this rect, with all four edges counted as inside.
fun Rect.containsInclusive(x: Float, y: Float): Boolean =
    x in left..right && y in top..bottom

fun CursorAnchorInfo.Builder.setInsertionMarker(
    selectionStart: Int,
    offsetMapping: OffsetMapping,
    textLayoutResult: TextLayoutResult,
    innerTextFieldBounds: Rect
): CursorAnchorInfo.Builder = apply {
    if (selectionStart < 0) {
        // Do not set insertion marker when selection is undefined.
        return this
    }

    // Use measured information to indicate the insertion marker.
    val mappedStart = offsetMapping.originalToTransformed(selectionStart)
    val cursorRect = textLayoutResult.getCursorRect(mappedStart)
    // Clamps the cursor x into the layout width, so a cursor reported past either edge still lands
    // on the text.
    val x = cursorRect.left.coerceIn(
        0f,
        textLayoutResult.size.width.toFloat()
    )
    val insertionMarkerTop = cursorRect.top
    val insertionMarkerBaseline = cursorRect.bottom

    // Visibility is tested at the marker's top and bottom points, both at the clamped x.
    val insertionMarkerVisible = innerTextFieldBounds.containsInclusive(x, insertionMarkerTop)
    val insertionMarkerBaselineVisible =
        innerTextFieldBounds.containsInclusive(x, insertionMarkerBaseline)

    // Visible if either end is inside the area, invisible unless both ends are. Both flags can be
    // set together.
    val insertionMarkerFlags = run {
        val bitFlag = if (insertionMarkerVisible ||
            insertionMarkerBaselineVisible
        ) {
            CursorAnchorInfo.FLAG_HAS_VISIBLE_REGION
        } else {
            0
        }
        val completeInVisibleRegion =
            insertionMarkerVisible && insertionMarkerBaselineVisible
        val invisibleRegion = if (completeInVisibleRegion) {
            0
        } else {
            CursorAnchorInfo.FLAG_HAS_INVISIBLE_REGION
        }
        val isTextRightToLeft =
            textLayoutResult.getBidiRunDirection(mappedStart) == ResolvedTextDirection.Rtl
        val rtl = if (isTextRightToLeft) {
            CursorAnchorInfo.FLAG_IS_RTL
        } else {
            0
        }
        bitFlag or invisibleRegion or rtl
    }
    // The cursor bottom is passed as both the baseline and the marker bottom.
    setInsertionMarkerLocation(
        x,
        insertionMarkerTop,
        insertionMarkerBaseline,
        insertionMarkerBaseline,
        insertionMarkerFlags
    )
}
