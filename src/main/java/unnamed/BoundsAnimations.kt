/*
 * Animates a view's height change. The transition is begun on the parent before the layout params
 * change, so the next layout pass runs animated.
 */
package unnamed

import android.view.View
import android.view.ViewGroup
import androidx.transition.ChangeBounds
import androidx.transition.TransitionManager

/** Collapses this view to no height, animating the bounds change inside [parent]. */
fun View.animateBoundsToParent(parent: ViewGroup) = setHeightAnimated(parent, 0)

/** Expands this view to the height of its content, animating the bounds change inside [parent]. */
fun View.animateBoundsToLayout(parent: ViewGroup) = setHeightAnimated(parent, ViewGroup.LayoutParams.WRAP_CONTENT)

private fun View.setHeightAnimated(parent: ViewGroup, height: Int) {
    // Must come before the height change; if it were begun afterwards, the change would apply at
    // once without animation.
    TransitionManager.beginDelayedTransition(parent, ChangeBounds())
    // Reassigning layoutParams requests a new layout, which the pending transition then animates.
    layoutParams = layoutParams.apply { this.height = height }
}
