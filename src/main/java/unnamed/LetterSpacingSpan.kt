/*
 * Text span that applies one fixed letter spacing to both the drawing paint and the measuring
 * paint, so measured width matches drawn text.
 */
package unnamed

import android.text.TextPaint
import android.text.style.MetricAffectingSpan

class LetterSpacingSpan(private val letterSpacing: Float) : MetricAffectingSpan() {
    override fun updateDrawState(tp: TextPaint) {
        tp.letterSpacing = letterSpacing
    }

    override fun updateMeasureState(p: TextPaint) {
        p.letterSpacing = letterSpacing
    }
}
