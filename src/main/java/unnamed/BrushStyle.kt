package unnamed

import androidx.compose.ui.graphics.Brush

/** A wrapper around a brush value, adapting it to [ColorOrBrush]. */
data class BrushStyle(val value: ShaderBrush, override val alpha: Float) : ColorOrBrush {
    /**
     * Unspecified color tells consumers to paint with the shader brush instead.
     */
    override val color: Color
        get() = Color.Unspecified
    override val shader: Brush
        get() = value
}
