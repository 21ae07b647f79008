/*
 * A Float closed range that counts NaN bounds as empty. Any two empty ranges are equal and hash to
 * −1, which keeps equals and hashCode consistent.
 */
package unnamed

class FloatRange(override val start: Float, override val endInclusive: Float) :
    ClosedRange<Float> {

    override fun isEmpty(): Boolean {
        return !(start <= endInclusive) // consider NaN as empty
    }

    override fun equals(other: Any?): Boolean {
        if (other !is FloatRange) {
            return false
        }

        return isEmpty() && other.isEmpty() ||
                start == other.start && endInclusive == other.endInclusive
    }

    override fun hashCode(): Int {
        return if (isEmpty()) -1 else 31 * start.hashCode() + endInclusive.hashCode()
    }

    override fun toString(): String {
        return "$start..$endInclusive"
    }
}
