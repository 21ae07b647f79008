package unnamed

/**
 * Holds either a segment or the [CLOSED] marker.
 */
@JvmInline
internal value class SegmentOrClosed<S : sL1<S>>(private val value: Any?) {

    /**
     * Compares by reference with the CLOSED marker.
     */
    val isClosed: Boolean get() = value === CLOSED

    /**
     * Throws IllegalStateException when closed, so check isClosed first.
     */
    @Suppress("UNCHECKED_CAST")
    fun requireSegment(): S =
        if (value === CLOSED) error("Does not contain segment") else value as S
}
