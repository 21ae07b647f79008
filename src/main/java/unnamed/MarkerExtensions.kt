/*
 * The four public functions all go through animateAlpha. They differ only in whether the marker is
 * made visible first or hidden at the end. Callers must keep the returned animator and pass it to
 * the next call on that marker.
 */
package unnamed

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import com.google.android.gms.maps.model.Marker

/**
 * Opacity animations of map markers. Each takes the marker's running animator, cancels it, and
 * returns the new one, so that one animator is kept per marker.
 */
private const val MARKER_FADE_DURATION = 250L

/**
 * The animation starts from the marker's current alpha, so a replacing fade continues from where
 * the cancelled one stopped. For example, cancelled at 0.4, a fade to 1 runs from 0.4 over 250 ms.
 */
private fun Marker.animateAlpha(previous: ValueAnimator?, to: Float, onEnd: (() -> Unit)? = null): ValueAnimator {
    previous?.cancel()
    return ValueAnimator.ofFloat(alpha, to).apply {
        duration = MARKER_FADE_DURATION
        addUpdateListener { alpha = it.animatedValue as Float }
        if (onEnd != null) {
            addListener(object : AnimatorListenerAdapter() {
                // Each listener has its own flag, so an animation tracks only its own
                // cancellation.
                private var cancelled = false

                override fun onAnimationCancel(animation: Animator) {
                    cancelled = true
                }

                // Android also ends a cancelled animation; only a finished one runs onEnd.
                override fun onAnimationEnd(animation: Animator) {
                    // So when hide is replaced before it finishes, the marker is never set
                    // invisible.
                    if (!cancelled) onEnd()
                }
            })
        }
        start()
    }
}

/** Fades the marker to transparent, then hides it. */
fun Marker.hide(previous: ValueAnimator?): ValueAnimator = animateAlpha(previous, 0f) { isVisible = false }

/** Shows the marker and fades it from hidden to full opacity. */
fun Marker.fadeOut(previous: ValueAnimator?): ValueAnimator {
    // Visible first, so the whole fade is seen from the current alpha.
    isVisible = true
    return animateAlpha(previous, 1f)
}

/** Shows the marker and fades it to the given opacity. */
fun Marker.fadeTo(previous: ValueAnimator?, alpha: Float): ValueAnimator {
    isVisible = true
    return animateAlpha(previous, alpha)
}

/** Fades the marker to the given opacity without changing whether it is shown. */
fun Marker.changeOpacity(previous: ValueAnimator?, alpha: Float): ValueAnimator = animateAlpha(previous, alpha)
