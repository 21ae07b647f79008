/*
 * Configures Balloon tooltips from a Tooltip model. createTooltip makes a builder and applies
 * configureTooltip, which takes layout, size, margins, arrow, colours, animation, lifecycle and
 * overlay from the model's style, direction and overlay settings. attachTouchDismiss is a separate
 * step on the same builder. It turns overlay touches inside the target view into a delayed click
 * on that view. The Direction and TooltipType mappings convert the model's enums to the library's
 * values.
 */
package unnamed

import android.content.Context
import android.graphics.Rect
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.lifecycle.LifecycleOwner
import com.skydoves.balloon.ArrowOrientation
import com.skydoves.balloon.Balloon
import com.skydoves.balloon.BalloonAnimation
import com.skydoves.balloon.BalloonSizeSpec
import com.skydoves.balloon.overlay.BalloonOverlayRoundRect
import com.skydoves.balloon.overlay.BalloonOverlayShape
import marlon.mobilefor_4411.R

internal fun Balloon.Builder.attachTouchDismiss(
    tooltip: Tooltip,
    target: View
) {
    this.setOnBalloonOverlayTouchListener { _, event ->
        // A touch inside the target's visible bounds is passed on as a click on the target.
        if (tooltip.overlay.isEnabled) {
            val targetRect = Rect()
            // rawX and rawY are absolute coordinates, so they are compared with the target's
            // global visible rectangle rather than its local bounds.
            target.getGlobalVisibleRect(targetRect)
            if (targetRect.contains(event.rawX.toInt(), event.rawY.toInt())) {
                // The click is posted 300 ms later on the main looper instead of running inside
                // the touch callback.
                Handler(Looper.getMainLooper()).postDelayed({ target.performClick() }, 300)
            }
        }
        // The listener always returns false, so the touch is reported as not consumed.
        false
    }
}

internal fun Balloon.Builder.configureTooltip(
    context: Context,
    lifecycleOwner: LifecycleOwner,
    tooltip: Tooltip
) {
    setLayout(R.layout.view_tooltip)
    // Width follows the style's ratio of the screen, while height wraps the layout's content.
    setWidthRatio(tooltip.style.widthRatio)
    setHeight(BalloonSizeSpec.WRAP)
    setMarginLeft(tooltip.style.horizontalMargin)
    setMarginRight(tooltip.style.horizontalMargin)
    setArrowOrientation(tooltip.primaryDirection.toArrowOrientation())
    setArrowSize(16)
    setCornerRadius(tooltip.style.cornerRadius)
    setBackgroundColor(context.getColor(R.color.white))
    setBalloonAnimation(BalloonAnimation.OVERSHOOT)
    setLifecycleOwner(lifecycleOwner)
    // With the overlay the balloon stays until its button is tapped; without it a touch outside
    // dismisses it.
    setDismissWhenTouchOutside(!tooltip.overlay.isEnabled)
    setIsVisibleOverlay(tooltip.overlay.isEnabled)
    // The overlay colour and shape are set even when the overlay is disabled; setIsVisibleOverlay
    // decides whether they show.
    setOverlayColor(context.getColor(R.color.black_transparent))
    setOverlayShape(tooltip.overlay.type.toShape())
}

/**
 * The arrow sits on the side the tooltip points from, so it points towards the anchor.
 */
internal fun Direction.toArrowOrientation() =
    when (this) {
        Direction.TOP -> ArrowOrientation.TOP
        Direction.BOTTOM -> ArrowOrientation.BOTTOM
        Direction.START -> ArrowOrientation.START
        Direction.END -> ArrowOrientation.END
    }

internal fun createTooltip(
    tooltip: Tooltip,
    context: Context,
    lifecycleOwner: LifecycleOwner
): Balloon.Builder {
    return Balloon.Builder(context).apply {
        configureTooltip(context, lifecycleOwner, tooltip)
    }
}

internal fun TooltipType.toShape(): BalloonOverlayShape =
    when (this) {
        // Both corner radii are 5 dp, converted to pixels.
        TooltipType.ROUND_RECT -> BalloonOverlayRoundRect(DpConverter.dpToPx(5), DpConverter.dpToPx(5))
    }
