package unnamed

import android.content.Context
import android.graphics.Rect
import android.os.Handler
import android.os.Looper
import android.view.View
import marlon.mobilefor_4411.R

internal fun fg.a.attachTouchDismiss(
    tooltip: Tooltip,
    target: View
) {
    this.q1 { _, event ->
        // A touch inside the target's visible bounds is passed on as a click on the target.
        if (tooltip.overlay.isEnabled) {
            val targetRect = Rect()
            target.getGlobalVisibleRect(targetRect)
            // Raw screen coordinates are used because the visible rect is in global coordinates.
            if (targetRect.contains(event.rawX.toInt(), event.rawY.toInt())) {
                // The click is posted to the main thread 300 ms later rather than run inside the
                // touch callback.
                Handler(Looper.getMainLooper()).postDelayed({ target.performClick() }, 300)
            }
        }
    }
}

internal fun fg.a.configureTooltip(
    context: Context,
    lifecycleOwner: SI0,
    tooltip: Tooltip
) {
    j1(tooltip.style.widthRatio)
    when (tooltip.style.size) {
        TooltipSize.WrapContent -> {
            z1(1f)
            m1(16)
        }
        is TooltipSize.Fixed -> {
            y1((tooltip.style.size as TooltipSize.Fixed).value)
        }
    }
    g1(Int.MIN_VALUE)
    Z0(tooltip.style.horizontalMargin)
    U0(tooltip.style.horizontalMargin)
    m1(16)
    X0(tooltip.direction.toPlacement())
    Y0(16)
    W0(R.drawable.tooltip_arrow_up)
    t1(tooltip.style.cornerRadius)
    b1(tooltip.style.arrowOrientation)
    a1(hg.OVERSHOOT)
    l1(lifecycleOwner)
    e1(if (tooltip.overlay.isEnabled) 0 else 4)
    i1(tooltip.overlay.isEnabled)
    r1(context.getColor(R.color.black_transparent))
    s1(tooltip.overlay.shape.toShape())
}

/**
 * Maps each direction one-to-one; a new Direction value stops this from compiling until it is
 * mapped.
 */
internal fun Direction.toPlacement() =
    when (this) {
        Direction.TOP -> bd.TOP
        Direction.BOTTOM -> bd.BOTTOM
        Direction.START -> bd.START
        Direction.END -> bd.END
    }

/**
 * Returns a builder with all style, direction and overlay settings of this tooltip applied.
 */
internal fun Tooltip.createTooltip(
    context: Context,
    lifecycleOwner: SI0
): fg.a {
    return fg.a(context).apply {
        configureTooltip(context, lifecycleOwner, this@createTooltip)
    }
}

internal fun OverlayShape.toShape(): xg =
    when(this){
        OverlayShape.ROUND_RECT -> wg(5.dp,
            5.dp)
    }
