/*
 * Listens to the card reveal animation: on end it clears and hides the snapshot image covering the
 * card, then runs the optional callback; start, cancel and repeat do nothing.
 */
package unnamed

import android.animation.Animator
import androidx.core.view.isVisible

class RevealAnimatorListener(
    private val binding: ItemSessionTicketBinding,
    private val onEndCallback: (() -> Unit)?
) : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {
        // Do nothing
    }

    override fun onAnimationEnd(animation: Animator) {
        binding.imageView.setImageDrawable(null)
        binding.imageView.isVisible = false
        onEndCallback?.invoke()
    }

    override fun onAnimationCancel(animation: Animator) {
        // Do nothing
    }

    override fun onAnimationRepeat(animation: Animator) {
        // Do nothing
    }
}
