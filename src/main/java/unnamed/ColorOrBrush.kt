package unnamed

/**
 * Either a color or a brush, together with the alpha to draw it with.
 */
internal sealed interface ColorOrBrush {
    val color: Color
    val brush: Brush?
    val alpha: Float

    /**
     * Merges [other] into this one. A brush wins over a color; an unspecified [other] keeps this one.
     */
    fun merge(other: ColorOrBrush): ColorOrBrush {
        // Both brushes: take other's brush, and this alpha only if other's alpha is unspecified.
        return when {
            other is BrushStyle && this is BrushStyle -> {
                BrushStyle(other.value, other.alpha.takeOrElse { alpha })
            }
            // A color never replaces a brush.
            other !is BrushStyle && this is BrushStyle -> this
            else -> other.ifUnspecified { this }
        }
    }

    fun ifUnspecified(block: () -> ColorOrBrush): ColorOrBrush {
        return if (this != Unspecified) this else block()
    }

    companion object {
        fun fromColor(color: Color): ColorOrBrush {
            // Color.Unspecified maps to Unspecified rather than a ColorStyle.
            return if (color != Color.Unspecified) ColorStyle(color) else Unspecified
        }

        fun fromBrush(brush: Brush?, brushAlpha: Float): ColorOrBrush {
            return when (brush) {
                // A solid brush is turned into a plain color with the alpha applied, so only
                // shaders stay brushes.
                null -> Unspecified
                is SolidColor -> fromColor(brush.value.modulate(brushAlpha))
                is ShaderBrush -> BrushStyle(brush, brushAlpha)
            }
        }
    }

    /**
     * Neither a color nor a brush is set.
     */
    private object Unspecified : ColorOrBrush {
        override val color: Color
            get() = Color.Unspecified

        override val brush: Brush? get() = null

        /**
         * NaN lets takeOrElse in merge fall back to the other alpha.
         */
        override val alpha: Float
            get() = Float.NaN
    }
}
