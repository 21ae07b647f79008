package unnamed

/**
 * The selection in the text.
 *
 * @property start the selection start point.
 * @property end the selection end point.
 * @property handlesCrossed true if the selection handles are crossed.
 */
internal data class Selection2(
    val start: AnchorInfo,
    val end: AnchorInfo,
    val handlesCrossed: Boolean
) {
    /**
     * Prints the name Selection, not the Selection2 that the generated data-class toString would
     * use.
     */
    override fun toString(): String =
        "Selection(start=" + start + ", end=" + end + ", handlesCrossed=" + handlesCrossed + ")"

    data class AnchorInfo(
        val direction: ResolvedTextDirection,
        val offset: Int,
        val selectableId: Long,
    )
}
