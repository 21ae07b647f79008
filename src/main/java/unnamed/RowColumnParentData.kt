/*
 * Per-child layout data for row and column layouts, with value equality over weight, fill and
 * cross-axis alignment only.
 */
package unnamed

class RowColumnParentData(
    var weight: Float = 0f,
    var fill: Boolean = true,
    var crossAxisAlignment: CrossAxisAlignment? = null,
    flowLayoutData: FlowLayoutData? = null
) {
    // The flow layout data is not kept and always reads as null
    val flowLayoutData: FlowLayoutData?
        get() = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RowColumnParentData) return false
        // compareTo treats NaN as equal to NaN and 0f as different from -0f, which matches
        // Float.hashCode, so equal objects hash alike.
        if (weight.compareTo(other.weight) != 0) return false
        if (fill != other.fill) return false
        if (crossAxisAlignment != other.crossAxisAlignment) return false
        return true
    }

    override fun hashCode(): Int {
        var result = weight.hashCode()
        result = result * 31 + fill.hashCode()
        result = result * 31 + (crossAxisAlignment?.hashCode() ?: 0)
        // For example, weight 1f, fill true and no alignment give ((1f.hashCode() * 31 + 1231) *
        // 31 + 0) * 31.
        return result * 31
    }

    override fun toString(): String =
        "RowColumnParentData(weight=$weight, fill=$fill, crossAxisAlignment=$crossAxisAlignment" +
                ", flowLayoutData=$flowLayoutData)"
}
