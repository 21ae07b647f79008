package unnamed

import android.text.BoringLayout
import android.text.Layout
import android.text.TextPaint

/**
 * Lazily measures the width and the boring metrics of a text. Each value is computed at most once
 * and then kept for later calls.
 */
class TextMeasurer(
    private val text: CharSequence,
    private val textPaint: TextPaint,
    private val textDirectionHeuristic: Int,
) {
    // the laziness of the width.
    private var width = Float.NaN

    // the laziness of the metrics. metrics are only computed once. and their
    // computed value is kept in [metrics].
    private var metricsComputed = false
    /**
     * Null is a valid cached result, so metricsComputed records separately whether isBoring has
     * already run.
     */
    private var metrics: BoringLayout.Metrics? = null

    fun getMetrics(): BoringLayout.Metrics? {
        if (!metricsComputed) {
            // First setup the laziness caching for metrics
            metrics = BoringLayoutCompat.Companion.isBoring(
                text,
                textPaint,
                toTextDirectionHeuristic(textDirectionHeuristic)
            )

            // Whatever happens now we don't have to re-try again.
            metricsComputed = true
        }
        return metrics
    }

    fun getWidth(): Float {
        // If the width was already computed, return the cached value.
        if (!width.isNaN()) {
            return width
        }

        // -1 means no width yet. A negative metrics width also falls back to measuring.
        var w = -1f

        // Take the width from the boring metrics if there are any, else measure the desired width.
        val data = getMetrics()
        if (data != null) {
            w = data.width.toFloat()
        }
        if (w < 0) {
            // The desired width is rounded up, so 12.3 becomes 13.
            w = kotlin.math.ceil(
                Layout.getDesiredWidth(text, 0, text.length, textPaint).toDouble()
            ).toFloat()
        }
        // Add 0.5f as leeway when the rounded width needs it.
        width = if (needsWidthLeeway(w, text, textPaint)) w + 0.5f else w
        return width
    }

    fun getIntrinsicWidth(): Float {
        if (!intrinsicWidth.isNaN()) {
            return intrinsicWidth
        }

        // NaN means not yet computed. After the first call, the computed value is returned without
        // measuring again.
        intrinsicWidth = computeIntrinsicWidth(text, textPaint)
        return intrinsicWidth
    }

    private var intrinsicWidth = Float.NaN
}
