/*
 * Helpers for the checkout sheet. ifAllNotNull gates a block on four non-null values, and
 * toStringList maps labels to their texts, keeping null as null. expand and collapse animate a
 * view's height between 0 and its natural height over the same duration, and both leave the height
 * at WRAP_CONTENT when they finish.
 */
package unnamed

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.view.View
import android.view.ViewGroup
import com.landeto.mf4411.domain.parking.Label

/** Runs the block with all four values when none is null; else null. */
inline fun <A : Any, B : Any, C : Any, D : Any, R> ifAllNotNull(a: A?, b: B?, c: C?, d: D?, block: (A, B, C, D) -> R): R? =
    if (a != null && b != null && c != null && d != null) block(a, b, c, d) else null

/** The labels' texts, as the session start sends them. */
fun List<Label>?.toStringList(): List<String>? = this?.map { it.text }

/**
 * The length of both expand and collapse, in milliseconds.
 */
private const val EXPAND_DURATION = 200L

/** Shows the view by growing its height from 0 to its natural height. */
fun View.expand() {
    // Skips the animation when the view is already shown at natural height, so repeated calls do
    // not replay it.
    if (visibility == View.VISIBLE && layoutParams?.height == ViewGroup.LayoutParams.WRAP_CONTENT) return
    // Measuring at the parent's width gives wrapped text its true height; before the parent is
    // laid out, width is 0 and the measure falls back to unspecified.
    val width = (parent as? View)?.width ?: 0
    measure(
        View.MeasureSpec.makeMeasureSpec(width, if (width > 0) View.MeasureSpec.EXACTLY else View.MeasureSpec.UNSPECIFIED),
        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
    )
    // The natural height from that measure is the animation's end value.
    val target = measuredHeight
    // Height is set to 0 before the view becomes visible, so it does not flash at full size for
    // one frame.
    layoutParams.height = 0
    visibility = View.VISIBLE
    // Each animation frame writes the height and requests layout so that the parent reflows along
    // with it.
    ValueAnimator.ofInt(0, target).apply {
        duration = EXPAND_DURATION
        addUpdateListener {
            layoutParams.height = it.animatedValue as Int
            requestLayout()
        }
        addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                // Returning to WRAP_CONTENT at the end lets the view resize when its content
                // changes later.
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                requestLayout()
            }
        })
        start()
    }
}

/** Hides the view by shrinking its height to 0. */
fun View.collapse() {
    // Already hidden views are left alone; the animation starts from the current laid-out height.
    if (visibility == View.GONE) return
    ValueAnimator.ofInt(height, 0).apply {
        duration = EXPAND_DURATION
        addUpdateListener {
            layoutParams.height = it.animatedValue as Int
            requestLayout()
        }
        addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                // GONE is set only at the end, so the view stays visible while it shrinks;
                // restoring WRAP_CONTENT lets a later expand measure it afresh.
                visibility = View.GONE
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                requestLayout()
            }
        })
        start()
    }
}
