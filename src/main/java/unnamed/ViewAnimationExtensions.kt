/*
 * Fade-in and stop helpers built on View.animate(). Cancelling first keeps an earlier fade's end
 * action from running.
 */
package unnamed

import android.view.View

private const val FADE_IN_DURATION = 200L

/**
 * Fades this view in from transparent, then runs [action]. A running animation of the view is
 * cancelled first.
 */
fun View.fadeInThen(action: () -> Unit) {
    animate().cancel()
    alpha = 0f
    // action runs when the 200 ms fade ends; a later cancel stops it from running.
    animate().alpha(1f).setDuration(FADE_IN_DURATION).withEndAction(action)
}

/** Cancels any running animation of this view and leaves it fully opaque. */
fun View.stopAnimation() {
    animate().cancel()
    clearAnimation()
    alpha = 1f
}
