/*
 * Approach animation for snapping flings: it starts at zero with the fling's velocity and hands a
 * caller-supplied float spec to animateToTarget.
 */
package unnamed

import androidx.compose.animation.core.AnimationResult
import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.AnimationState
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.foundation.gestures.ScrollScope

internal class FlingAnimationSpec(
    private val animationSpec: AnimationSpec<Float>
) : ApproachAnimation<Float, AnimationVector1D> {

    override suspend fun animateOffset(
        scope: ScrollScope,
        offset: Float,
        velocity: Float,
        onAnimationStep: (Float) -> Unit,
    ): AnimationResult<Float, AnimationVector1D> {
        // For example, offset -120 with velocity 800 gives a target of 120, and a velocity of 0
        // gives a target of 0 because signum(0) is 0; the raw offset is passed on unchanged.
        val initialState = AnimationState(
            initialValue = 0.0f,
            initialVelocity = velocity,
        )

        // Target: the offset's magnitude, in the direction of the fling velocity
        return animateToTarget(
            scope,
            Math
                .abs(offset) * Math.signum(velocity),
            offset,
            initialState,
            animationSpec,
            onAnimationStep,
        )
    }
}
