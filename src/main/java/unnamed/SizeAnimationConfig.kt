/*
 * Produces each size animation spec by handing the initial and target sizes to the supplied
 * function, and passes the clip flag through.
 */
package unnamed

private class SizeAnimationConfig(
    override val clip: Boolean,
    val sizeAnimationSpec:
        (
        sourceSize: ar0,
        finalSize: ar0,
    ) -> l30<ar0>
) : AnimationConfig {
    override fun createAnimationSpec(initialSize: ar0, targetSize: ar0) =
        sizeAnimationSpec(
            initialSize,
            targetSize
        )
}
