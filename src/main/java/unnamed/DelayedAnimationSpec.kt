/*
 * Wraps another Mappable spec with a start delay in nanoseconds, and maps through a converter into
 * a VectorizedDelayedAnimationSpec.
 */
package unnamed

import androidx.compose.runtime.Immutable

@Immutable
class DelayedAnimationSpec<T>(val spec: Mappable<T>, val startDelayNanos: Long) : Mappable<T> {
    override fun <V : FloatSeries> map(converter: TwoWayConverter<T, V>): VectorizedAnimationSpec<V> = VectorizedDelayedAnimationSpec(spec.map(converter), startDelayNanos)

    /**
     * Equality and hashCode both use the wrapped spec and the delay, so equal instances hash
     * alike.
     */
    override fun equals(other: Any?): Boolean {
        if(other !is DelayedAnimationSpec<*>) return false

        return other.startDelayNanos == startDelayNanos && other.spec == spec;
    }

    override fun hashCode(): Int {
        return spec.hashCode() * 31 + startDelayNanos.hashCode()
    }
}
