/*
 * A decider that accepts a size only when both width and height exceed the threshold.
 */
package unnamed

internal class ImageSizeDecider(logger: Logger?) : Decider() {
    companion object {
        private const val UNKNOWN_SIZE_THRESHOLD = 100
    }

    override val isEnabled get() = AvailabilityChecker.isAvailable(null)

    /**
     * A side with no pixel value counts as Int.MAX_VALUE, so width 150 with no pixel height
     * passes.
     */
    override fun isLargeEnough(size: Size): Boolean {
        return size.width.pxOrElse { Int.MAX_VALUE } > UNKNOWN_SIZE_THRESHOLD &&
                size.height.pxOrElse { Int.MAX_VALUE } > UNKNOWN_SIZE_THRESHOLD
    }
}
