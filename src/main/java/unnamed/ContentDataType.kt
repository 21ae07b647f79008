package unnamed

/**
 * Content data.
 *
 * @property dataType Data types, see [Kind0], [Kind1], [Kind2], [Kind3], [Kind4].
 * @constructor Creates data from an integer.
 */
@JvmInline
value class ContentDataType(val dataType: Int) {
    /**
     * Declaration order differs from numeric order; compare by dataType, not position.
     */
    companion object {

        val Kind1 = ContentDataType(1)

        val Kind3 = ContentDataType(3)

        val Kind4 = ContentDataType(4)

        val Kind2 = ContentDataType(2)

        val Kind0 = ContentDataType(0)
    }
}
