/*
 * Map over a persistent hash map builder with eight preallocated segments.
 */
package unnamed

internal class SegmentedMap<K, V>(builder: PersistentHashMapBuilder<K, V>) :
    SegmentedMapBase<K, V, K>(
        builder,
        Array(8) { MapSegment() }
    )
