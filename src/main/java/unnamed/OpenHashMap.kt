package unnamed

/** An open-addressing hash map whose slots are probed in groups of eight. */
@Suppress("CanSealInternal")
public sealed class OpenHashMap<K, V> {
    @PublishedApi
    internal var capacity: Int = 0

    @PublishedApi
    internal var size: Int = 0

    /** Control bytes, one per slot, packed eight to a Long. */
    @PublishedApi
    internal var metadata: LongArray = SwissTableUtils.EMPTY_CONTROL

    /** Keys, indexed by slot. */
    @PublishedApi
    internal var keys: Array<Any?> = EmptyArrays.EMPTY_OBJECTS

    /** Values, indexed by slot. */
    @PublishedApi
    internal var values: Array<Any?> = EmptyArrays.EMPTY_OBJECTS

    /** Returns `true` if this map contains a mapping for the specified [key]. */
    public inline operator fun contains(key: K): Boolean =
        findKeyIndex(key) >= 0

    /** Returns `true` if this map contains a mapping for the specified [key]. */
    public fun containsKey(key: K): Boolean =
        findKeyIndex(key) >= 0

    @PublishedApi
    internal inline fun findKeyIndex(key: Any?): Int {
        // Scramble the key's hash code
        val scrambled = (key?.hashCode() ?: 0) * -862048943
        val hash = scrambled xor (scrambled shl 16)

        // The low seven bits are matched against the control bytes, the rest pick the first slot to probe
        val h2 = hash and 0x7f
        // Copies the seven-bit tag into every byte, so one XOR compares eight control bytes at
        // once. For example, h2 = 0x05 gives 0x0505050505050505.
        val h2Statuses = h2 * 0x0101010101010101L
        // capacity is used directly as a bit mask, so it has to be one less than a power of two
        // (7, 15, ...) for offsets to wrap around the table.
        val probeMask = capacity

        var m = -1
        var offset = (hash ushr 7) and probeMask
        var step = 0

        while (true) {
            // This loads eight control bytes starting at an unaligned offset by joining two Longs.
            // For example, offset 10 gives Long 1 and a shift of 16. The mask drops the second
            // Long when the shift is 0, because a shl by 64 acts as shl by 0. This read needs one
            // extra Long after the last group.
            val metaOffset = offset shr 3
            val shift = (offset and 7) shl 3
            val metaLower = metadata[metaOffset] ushr shift
            val metaHigher = (metadata[metaOffset + 1] shl (64 - shift)) and (-shift.toLong() shr 63)
            val c = metaLower or metaHigher

            val controlByteMatches = (h2Statuses xor c)
            // Sets the high bit of each byte equal to the tag. Bytes above a real match can come
            // out as false hits, so the key comparison below decides.
            var matchMask = controlByteMatches.inv() and (controlByteMatches - 0x0101010101010101L) and -0x7f7f7f7f7f7f7f80L

            // Check found indices
            while (matchMask != 0L) {
                // The bit index divided by 8 gives the byte in the group; adding offset and
                // masking gives the slot.
                m = (((matchMask.countTrailingZeroBits() shr 3) + offset) and probeMask)
                if (keys[m] == key) return m
                matchMask = matchMask and (matchMask - 1) // clear the lowest set bit
            }

            // Check if there is any empty slot in the group
            if ((c and (c.inv() shl 6) and -0x7f7f7f7f7f7f7f80L) != 0L) {
                // Not found
                return -1
            }

            // The jump grows by 8 each round. Starting at 3, the probe visits 11, then 27, both
            // before masking.
            step += 8
            offset += step
            offset = offset and probeMask
        }
    }

    /** Returns the value to which the specified [key] is mapped, or `null` if this map contains no mapping for the key. */
    public operator fun get(key: K): V? {
        val index = findKeyIndex(key)
        if (index < 0) {
            // not found
            return null
        }
        @Suppress("UNCHECKED_CAST")
        return values[index] as V?
    }

    /** Returns `true` if this map contains no key-value pairs. */
    public val isEmpty: Boolean
        get() = size == 0

    /** Returns `true` if this map contains at least one key-value pair. */
    public val isNotEmpty: Boolean
        get() = size != 0

    /**
     * Compares the specified [other] object with this map for equality.
     *
     * Maps are considered to be equal if they have the same size and the values for each key in this map are equal
     * to the corresponding values in the [other] map.
     *
     * @return `true` if the specified [other] is an [OpenHashMap] with the same size and the same mappings as this map.
     */
    final override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is OpenHashMap<*, *>) return false
        if (other.size != this.size) return false

        @Suppress("UNCHECKED_CAST")
        val o = other as OpenHashMap<Any?, Any?>

        forEachEntry { key, value ->
            if (value == null) {
                // get returns null both for a missing key and for a null value, so containsKey
                // tells them apart.
                if (o.get(key) != null || !o.containsKey(key)) return false
            } else {
                if (value != o.get(key)) return false
            }
        }
        return true
    }

    /**
     * Returns a hash code value for the map.
     * The hash code is calculated as a sum of hash codes of each key-value pair in the map.
     */
    final override fun hashCode(): Int {
        var result = 0

        forEachEntry { key, value ->
            val kHash = key?.hashCode() ?: 0
            val vHash = value?.hashCode() ?: 0
            // The sum of per-entry XORs does not depend on slot order, so equal maps hash alike.
            result += kHash xor vHash
        }

        return result
    }

    /** Returns a string representation of the map.  */
    final override fun toString(): String {
        if (isEmpty) return "{}"

        val sb = StringBuilder()
        sb.append('{')

        var i = 0
        forEachEntry { key, value ->
            val k: Any? = if (key === this) "(this)" else key
            sb.append(k)
            sb.append("=")
            val v: Any? = if (value === this) "(this)" else value
            sb.append(v)
            if (++i < size) {
                sb.append(',').append(' ')
            }
        }

        sb.append('}')
        return sb.toString()
    }

    @PublishedApi
    internal inline fun forEachEntry(block: (key: Any?, value: Any?) -> Unit) {
        var copyMetadata = metadata
        val possibleOffsetMax = copyMetadata.size - 2
        // With fewer than two Longs there is no slot to visit.
        if (possibleOffsetMax < 0) return

        var offset = 0

        while (true) {
            var metaSlot = copyMetadata[offset]
            // Filter out empty values
            val emptyMask = -0x7f7f7f7f7f7f7f80L
            // Groups whose eight bytes all read as empty are skipped without a per-slot loop.
            if ((((metaSlot.inv() shl 7) and metaSlot) and emptyMask) != emptyMask) {
                // This is 8 for every group except the last one scanned, which visits 7. Its
                // eighth byte is never treated as a slot.
                val endIndex = 8 - (((offset - possibleOffsetMax).inv()) ushr 31)
                for (index in 0 until endIndex) {
                    // A clear high bit marks an occupied slot.
                    if ((metaSlot and 0xffL) < 128L) {
                        val arrayOffset = (offset shl 3) + index
                        block(keys[arrayOffset], values[arrayOffset])
                    }
                    metaSlot = metaSlot shr 8
                }
                if (endIndex != 8) return
            }

            if (offset == possibleOffsetMax) return
            offset++
        }
    }
}
