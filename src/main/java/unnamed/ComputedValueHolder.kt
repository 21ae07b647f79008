/*
 * Turns a ValueReader lambda into a MapConverter that runs it on each map.
 */
package unnamed

public data class ComputedValueHolder<T>(val compute: ValueReader.() -> T) : MapConverter<T> {
    override fun convert(map: ValueMap): T = compute(map)
}
