package unnamed

/**
 * Checks that [step] is positive, otherwise throws an [IllegalArgumentException].
 */
internal fun checkStep(isPositive: Boolean, step: Number) {
  // isPositive is computed by the caller; step appears only in the message.
  require(isPositive) { "Step must be positive, was: $step." }
}

/**
 * Creates a range from this [Float] value and the specified [that] value.
 */
public operator fun Float.rangeTo(that: Float): ClosedFloatingPointRange<Float> {
  return FloatRange(this, that)
}
