/*
 * Runs a fling's approach as a decay animation. It starts from value 0 with the given velocity,
 * and the offset is passed straight to animateDecay.
 */
package unnamed

internal class DecayFlingBehavior(
    private val animationSpec: DecayAnimationSpec<Float>
) : ApproachAnimation<Float, AnimationVector1D> {
    override suspend fun approachAnimation(
        scope: ScrollScope,
        offset: Float,
        velocity: Float,
        onAnimationStep: (Float) -> Unit
    ): AnimationResult<Float, AnimationVector1D> = animateDecay(
        scope,
        offset,
        animationStateOf(0f, velocity),
        animationSpec,
        onAnimationStep
    )
}
