/*
 * Turns a tooltip overlay on or off; its type defaults to ROUND_RECT.
 */
package unnamed

data class TooltipOverlay(
    val isEnabled: Boolean,
    val type: TooltipType = TooltipType.ROUND_RECT,
)
