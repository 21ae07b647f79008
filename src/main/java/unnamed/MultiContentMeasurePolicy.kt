/*
 * Every measure and intrinsic override forwards to the wrapped block with the same scope and the
 * same size argument. Equality and hash code depend only on the wrapped block, so wrappers around
 * equal blocks compare equal and hash alike.
 */
package unnamed

/**
 * Adapts a [MeasureBlock] to a [MeasurePolicy], passing it the measurables obtained
 * from the scope instead of the ones given to each call.
 */
internal class MultiContentMeasurePolicy(
    val measurePolicy: MeasureBlock,
) : MeasurePolicy {
    /**
     * The measurables parameter is ignored here, and the list is requested from the scope again on
     * every call.
     */
    override fun minIntrinsicHeight(
        scope: IntrinsicMeasureScope,
        measurables: List<IntrinsicMeasurable>,
        height: Int,
    ) = measurePolicy.minIntrinsicHeight(
        scope,
        MeasurableUtils.measurablesOf(scope),
        height,
    )

    /**
     * Measurement takes its list from the scope as the intrinsic calls do, so every path reads
     * measurables from the same source.
     */
    override fun measure(
        scope: MeasureScope,
        measurables: List<Measurable>,
        constraints: Constraints,
    ) = measurePolicy.measure(
        scope,
        MeasurableUtils.measurablesOf(scope),
        constraints,
    )

    override fun maxIntrinsicHeight(
        scope: IntrinsicMeasureScope,
        measurables: List<IntrinsicMeasurable>,
        height: Int,
    ) = measurePolicy.maxIntrinsicHeight(
        scope,
        MeasurableUtils.measurablesOf(scope),
        height,
    )

    override fun minIntrinsicWidth(
        scope: IntrinsicMeasureScope,
        measurables: List<IntrinsicMeasurable>,
        width: Int,
    ) = measurePolicy.minIntrinsicWidth(
        scope,
        MeasurableUtils.measurablesOf(scope),
        width,
    )

    override fun maxIntrinsicWidth(
        scope: IntrinsicMeasureScope,
        measurables: List<IntrinsicMeasurable>,
        width: Int,
    ) = measurePolicy.maxIntrinsicWidth(
        scope,
        MeasurableUtils.measurablesOf(scope),
        width,
    )

    /**
     * Only the wrapped block is compared, which keeps equals consistent with hashCode.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MultiContentMeasurePolicy) return false
        if (measurePolicy != other.measurePolicy) return false
        return true
    }

    override fun hashCode(): Int {
        return measurePolicy.hashCode()
    }

    override fun toString(): String {
        return "MultiContentMeasurePolicyImpl(measurePolicy=$measurePolicy)"
    }
}
