/*
 * Collects bytes in a growable buffer that starts with all of the given array counted as content,
 * and returns a copy cut to the filled length.
 */
package unnamed

internal class ByteArrayBuilder(bufferWithData: ByteArray) : ArrayBuilder<ByteArray>() {
    private var buffer: ByteArray = bufferWithData

    private var size: Int = bufferWithData.size

    init {
        this.ensureCapacity(10)
    }

    override fun ensureCapacity(requiredCapacity: Int) {
        if (this.buffer.size < requiredCapacity) {
            // Growth at least doubles the buffer, so a 10-byte buffer asked for 12 grows to 20.
            this.buffer = this.buffer.copyOf(requiredCapacity.coerceAtLeast(this.buffer.size * 2))
        }
    }

    override fun size(): Int {
        return this.size
    }

    fun append(element: Byte) {
        this.ensureCapacity()
        this.buffer[this.size++] = element
    }

    override fun toArray(): ByteArray {
        return this.buffer.copyOf(this.size)
    }
}
