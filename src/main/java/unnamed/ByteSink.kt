package unnamed

import java.io.Closeable
import java.io.Flushable

/**
 * Consumes a stream of bytes.
 */
interface ByteSink : Closeable, Flushable {
    /**
     * Removes [byteCount] bytes from [source] and appends them to this sink.
     */
    fun write(source: BufferSource, byteCount: Long)

    /**
     * Pushes all buffered bytes to their final destination.
     */
    override fun flush()

    /**
     * Returns the [Timeout] for this sink.
     */
    fun timeout(): Timeout

    /**
     * Releases the resources held by this sink.
     */
    override fun close()
}
