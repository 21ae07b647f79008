package unnamed

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.text.TextRange

/**
 * Maps positions between one paragraph and the whole text: indices span startIndex to endIndex,
 * lines span startLineIndex to endLineIndex, and the vertical span is top to bottom.
 */
internal class ParagraphInfo(
    val paragraph: Paragraph,
    val startIndex: Int,
    val endIndex: Int,
    var startLineIndex: Int,
    var endLineIndex: Int,
    var top: Float,
    var bottom: Float,
) {

    val length: Int
        get() = endIndex - startIndex

    override fun toString(): String {
        return "ParagraphInfo(" +
            "paragraph=$paragraph, " +
            "startIndex=$startIndex, " +
            "endIndex=$endIndex, " +
            "startLineIndex=$startLineIndex, " +
            "endLineIndex=$endLineIndex, " +
            "top=$top, " +
            "bottom=$bottom" +
            ")"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ParagraphInfo) return false

        if (paragraph != other.paragraph) return false
        if (startIndex != other.startIndex) return false
        if (endIndex != other.endIndex) return false
        if (startLineIndex != other.startLineIndex) return false
        if (endLineIndex != other.endLineIndex) return false
        // compareTo is used instead of != so that NaN equals NaN and 0f differs from -0f, which
        // matches Float.hashCode below.
        if (top.compareTo(other.top) != 0) return false
        if (bottom.compareTo(other.bottom) != 0) return false

        return true
    }

    /**
     * Uses the same fields as equals. The line and top/bottom fields are var, so changing them
     * after the object is put in a hash set breaks lookup.
     */
    override fun hashCode(): Int {
        var result = paragraph.hashCode()
        result = 31 * result + startIndex.hashCode()
        result = 31 * result + endIndex.hashCode()
        result = 31 * result + startLineIndex.hashCode()
        result = 31 * result + endLineIndex.hashCode()
        result = 31 * result + top.hashCode()
        result = 31 * result + bottom.hashCode()
        return result
    }

    /***********************************************************************************************
     *********************  Converter, relative to the start of the paragraph **********************
     **********************************************************************************************/

    fun toAbsoluteIndex(index: Int): Int {
        // With startIndex 10, local index 3 becomes absolute index 13.
        return index + startIndex
    }

    fun toAbsoluteTop(value: Float): Float {
        return top + value
    }

    /** Get Absolute Line if target line is available in this paragraph */
    fun toAbsoluteLine(line: Int): Int {
        return line + startLineIndex
    }

    /**
     * Convert [TextRange] to the absolute value that refer to the great paragraph.
     */
    fun toParagraphRange(textRange: TextRange, treatZeroAsNull: Boolean = true): TextRange {
        /** Sometimes we will treat no selection as [TextRange.Zero] */
        if (treatZeroAsNull && textRange == TextRange.Zero) return TextRange.Zero
        // With startIndex 10 and treatZeroAsNull false, the range (0, 0) becomes (10, 10). When
        // treatZeroAsNull is true it stays Zero.
        return TextRange(
            toAbsoluteIndex(textRange.start),
            toAbsoluteIndex(textRange.end)
        )
    }

    /***********************************************************************************************
     ********************************  Offset by the paragraph top  *******************************
     **********************************************************************************************/

    // Moves the receiver down by this paragraph's top
    fun Path.offsetByTop(): Path {
        // Path.translate changes this path in place, so the caller's path is moved and returned.
        this.translate(Offset(0f, top))
        return this
    }

    fun Rect.offsetByTop(): Rect {
        // Rect is immutable, so translate returns a new Rect and the receiver stays unchanged.
        return translate(Offset(0f, this@ParagraphInfo.top))
    }

    fun Rect.unoffsetByTop(): Rect {
        // Reverses offsetByTop by moving up by the same top.
        return translate(Offset(0f, -this@ParagraphInfo.top))
    }

    /**
     * Convert the offset to local paragraph coordinates relative to the paragraph start
     */
    fun Offset.toLocalOffset(): Offset = Offset(x, y - top )

    /***********************************************************************************************
     ***************************************  Local Converter  ****************************************
     **********************************************************************************************/

    /**
     * Get Local Index that relative to the paragraph.
     */
    fun toLocalIndex(index: Int): Int = index.coerceIn(startIndex, endIndex) - startIndex

    /** Get Local Line that relative to the paragraph */
    fun toLocalLine(line: Int): Int = line - startLineIndex

    /**
     * Like toLocalLine, this does not clamp, so values above top give a negative result.
     */
    fun toLocalTop(value: Float): Float = value - top
}
