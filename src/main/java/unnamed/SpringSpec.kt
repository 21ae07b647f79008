/*
 * Adapts spring parameters to VectorizedAnimationSpec by building one VectorizedSpringSpec from a
 * SpringAnimations value and forwarding every query to it unchanged. The secondary constructor
 * derives that value from a visibility threshold through createSpringAnimations, passing the
 * threshold first, then damping ratio and stiffness.
 */
package unnamed

/**
 * dampingRatio and stiffness are only stored; the animation itself is driven solely by anims.
 */
class SpringSpec<V : FloatSeries>(
    val dampingRatio: Float,
    val stiffness: Float,
    anims: SpringAnimations
) : VectorizedAnimationSpec<V> {
    constructor(dampingRatio: Float, stiffness: Float, visibilityThreshold: V) : this(
        dampingRatio, stiffness,
        createSpringAnimations(visibilityThreshold, dampingRatio, stiffness)
    )

    /**
     * Built once at construction and shared by every later call.
     */
    val animationSpec = VectorizedSpringSpec<V>(anims)
    override fun isInfinite(): Boolean = animationSpec.isInfinite()

    override fun getDurationNanos(initialValue: V, targetValue: V, initialVelocity: V): Long {
        return animationSpec.getDurationNanos(initialValue, targetValue, initialVelocity)
    }

    override fun getValueFromNanos(
        playTimeNanos: Long,
        initialValue: V,
        targetValue: V,
        initialVelocity: V
    ): V {
        return animationSpec.getValueFromNanos(playTimeNanos, initialValue, targetValue, initialVelocity)
    }
    override fun getVelocityFromNanos(
        playTimeNanos: Long,
        initialValue: V,
        targetValue: V,
        initialVelocity: V
    ): V {
        return animationSpec.getVelocityFromNanos(playTimeNanos, initialValue, targetValue, initialVelocity)
    }
    override fun getTargetValue(initialValue: V, targetValue: V, initialVelocity: V): V {
        return animationSpec.getTargetValue(initialValue, targetValue, initialVelocity)
    }

}
