package unnamed

/**
 * Resulting object of an animation run.
 *
 * @param endState The final state of the animation.
 * @param endReason The reason why the animation stopped
 */
class AnimationResult<T, V : FloatSeries> internal constructor(
    val endState: e9<T, V>,
    val endReason: V8
) {
    /**
     * endReason is printed before endState, the reverse of the constructor order.
     */
    override fun toString(): String {
        return "AnimationResult(endReason=$endReason, endState=$endState)"
    }
}
