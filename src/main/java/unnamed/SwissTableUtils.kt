package unnamed

/*
 * Storage helpers for an open-addressing hash map: metadata slot handling,
 * growth policies and the shared empty map.
 */

/**
 * Returns the index of the first slot between [start] (inclusive) and [end] (exclusive)
 * whose metadata byte is 0x80, or -1 if there is no such slot.
 */
fun findEmptySlot(metadata: LongArray, start: Int, end: Int): Int {
    var index = start
    while (index < end) {
        // Eight metadata bytes are packed per Long. For example, index 10 reads word 1 at bit
        // shift 16.
        val slot = (metadata[index shr 3] shr ((index and 7) shl 3)) and 0xFFL
        if (slot == 0x80L) {
            return index
        }
        index++
    }
    return -1
}

/**
 * Computes the max size (load factor) for a [capacity] without resizing. The growth
 * capacity relies on keeping the load factor of 87.5%.
 */
fun capacityToMaxLoad(capacity: Int): Int {
    // At capacity 7, 7 / 8 truncates to 0, so it is pinned to 6. Otherwise 15 gives 14 and 127
    // gives 112.
    return if (capacity == 7) 6 else capacity - (capacity / 8)
}

/**
 * Converts all control slots with DELETED or EMPTY entries to EMPTY and with
 * full entries to DELETED in preparation for rehashing
 */
fun convertSpecialToEmptyAndFullToDeleted(metadata: LongArray, capacity: Int) {
    val groupCount = (capacity + 7) shr 3
    // Per byte, a set high bit turns into 0x7F + 1 = 0x80. A clear one turns into 0xFF, which the
    // mask trims to 0xFE.
    for (i in 0 until groupCount) {
        // High bit of every byte (0x8080808080808080)
        val highBits = metadata[i] and -0x7f7f7f7f7f7f7f80L
        // Mask 0xFEFEFEFEFEFEFEFE
        metadata[i] = -0x101010101010102L and (highBits.inv() + (highBits ushr 7))
    }

    // Top byte of the second-to-last group becomes 0xFF, the last group mirrors the first
    metadata[metadata.lastIndex - 1] =
        metadata[metadata.lastIndex - 1] and 0xFFFFFFFFFFFFFFL or -0x100000000000000L
    // This must run after the loop so the copy holds the converted bytes.
    metadata[metadata.lastIndex] = metadata[0]
}

fun <K, V> createEmptyMap(): MutableHashMap<K, V> = MutableHashMap()

@JvmField
val EMPTY_MAP: MutableHashMap<Any, Any> = MutableHashMap(0)

@JvmField
val EMPTY_CONTROL: LongArray = longArrayOf(-0x7f7f7f7f7f7f7f01L, -0x1L)

/**
 * Computes the capacity for the next resize. When the current capacity
 * is equal to 0 (uninitialized map), the new capacity will be equal to 6.
 * In all other cases, the new capacity is equal to double the current
 * capacity plus 1.
 */
fun nextCapacity(capacity: Int) = if (capacity == 0) 6 else capacity * 2 + 1

/**
 * Computes the capacity from the specified max occupancy. The capacity of a
 * map guarantees that max occupancy spots are available but might in practice
 * contain extra space.
 */
fun capacityToGrowth(capacity: Int): Int {
    // For example, capacity 15 gives 17 and capacity 7 gives 8.
    return if (capacity == 7) 8 else capacity + (capacity - 1) / 7
}

/**
 * Returns a mask with every bit up to and including the highest set bit of [n],
 * or 0 when [n] is not positive.
 */
fun highestBitMask(n: Int): Int =
    if (n > 0) -1 ushr n.countLeadingZeroBits() else 0
