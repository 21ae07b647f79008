/*
 * Converts its T values through a Converter into a Mapped result of a FloatSeries subtype.
 */
package unnamed

interface Mappable<T> {
    fun <V : FloatSeries> map(converter: Converter<T, V>): Mapped<V>
}
