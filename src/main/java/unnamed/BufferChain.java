/*
 * Presents a queue of readable buffers as one continuous readable buffer, tracking the total
 * readable byte count across all of them. Every read goes through readThrough, which feeds each
 * head buffer in turn to a small reader strategy and drops the head once it is drained. While a
 * mark is set, drained buffers are kept in markedBuffers instead of being closed, so reset can put
 * them back at the front. slice and append move whole buffers between chains, and appending
 * another chain takes over its components rather than nesting it.
 */
package unnamed;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.InvalidMarkException;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.Iterator;

public class BufferChain extends AbstractReadableBuffer {
    /**
     * Set by mark and never cleared; while true, drained buffers are retained rather than closed.
     */
    public boolean marked;
    /**
     * Buffers fully consumed since the last mark, oldest first; reset pushes them back in reverse.
     */
    public Deque<ReadableBuffer> markedBuffers;
    /**
     * Running total of unread bytes across all live buffers; every read, slice and append keeps it
     * in step.
     */
    public int readableBytes;
    public final Deque<ReadableBuffer> buffers;
    /**
     * With a length of 1 this returns the byte itself, and readUnsignedByte returns that value as
     * the final offset.
     */
    public static final ReadOperation<Void> UNSIGNED_BYTE_READER = new ReadOperation<Void>() {
        @Override
        public int read(ReadableBuffer b, int i, Void context, int index) {
            return b.readUnsignedByte();
        }
    };

    public static final ReadOperation<Void> SKIP_READER = new ReadOperation<Void>() {
        @Override
        public int read(ReadableBuffer b, int i, Void context, int index) {
            b.skipBytes(i);
            return 0;
        }
    };
    /**
     * Returns the advanced destination index, so the next segment is copied right after this one.
     */
    public static final ReadOperation<byte[]> BYTES_READER = new ReadOperation<byte[]>() {
        @Override
        public int read(ReadableBuffer b, int i, byte[] context, int index) {
            b.readBytes(context, index, i);
            return index + i;
        }
    };
    public static final ReadOperation<ByteBuffer> BUFFER_READER = new ReadOperation<ByteBuffer>() {
        @Override
        public int read(ReadableBuffer b, int i, ByteBuffer context, int index) {
            // Narrows the limit so readInto takes only i bytes, then restores it; e.g. position
            // 10, limit 100, i 5 gives limit 15 for the read and 100 again afterwards.
            int i2 = context.limit();
            context.limit(context.position() + i);
            b.readInto(context);
            context.limit(i2);
            return 0;
        }
    };
    /**
     * A plain SegmentReader, used only through readThrough so the stream's IOException reaches the
     * caller.
     */
    public static final SegmentReader<OutputStream> STREAM_READER = new SegmentReader<OutputStream>() {
        @Override
        public int read(ReadableBuffer b, int i, OutputStream context, int index) throws IOException {
            b.writeTo(context, i);
            return 0;
        }
    };

    public BufferChain() {
        this.buffers = new ArrayDeque();
    }

    public BufferChain(int capacity) {
        this.buffers = new ArrayDeque(capacity);
    }

    public interface SegmentReader<T> {
        int read(ReadableBuffer b, int i, T context, int index) throws IOException;
    }

    /**
     * Marks readers that never throw, so readUnchecked can turn an IOException into an
     * AssertionError.
     */
    public interface ReadOperation<T> extends SegmentReader<T> {
    }

    @Override
    public void mark() {
        if (this.markedBuffers == null) {
            // Capacity is capped at 16 no matter how many buffers are queued.
            this.markedBuffers = new ArrayDeque(Math.min(this.buffers.size(), 16));
        }
        // A new mark replaces the old one, so buffers kept for the previous mark are closed here.
        while (!this.markedBuffers.isEmpty()) {
            this.markedBuffers.remove().close();
        }
        this.marked = true;
        // Only the current head is marked; later heads get marked as removeHead or appendAndMark
        // reach them.
        if (this.buffers.peek() != null) {
            this.buffers.peek().mark();
        }
    }

    @Override
    public boolean markSupported() {
        // An empty chain reports support, since no component refuses it.
        Iterator<ReadableBuffer> it = this.buffers.iterator();
        while (it.hasNext()) {
            if (!it.next().markSupported()) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void reset() {
        if (!this.marked) {
            throw new InvalidMarkException();
        }
        ReadableBuffer peek = this.buffers.peek();
        if (peek != null) {
            int readableCount = peek.readableCount();
            peek.reset();
            // Adds back what the head regained; e.g. 3 bytes readable before reset and 10 after
            // adds 7.
            this.readableBytes = (peek.readableCount() - readableCount) + this.readableBytes;
        }
        while (true) {
            // Taking from the tail and pushing to the front restores retained buffers in their
            // original order.
            ReadableBuffer pollLast = this.markedBuffers.pollLast();
            if (pollLast != null) {
                pollLast.reset();
                this.buffers.addFirst(pollLast);
                this.readableBytes += pollLast.readableCount();
            } else {
                return;
            }
        }
    }

    @Override
    public int readableCount() {
        return this.readableBytes;
    }

    @Override
    public void skipBytes(int length) {
        readUnchecked(SKIP_READER, length, null, 0);
    }

    @Override
    public int readUnsignedByte() {
        return readUnchecked(UNSIGNED_BYTE_READER, 1, null, 0);
    }

    @Override
    public void readBytes(byte[] dest, int index, int length) {
        readUnchecked(BYTES_READER, length, dest, index);
    }

    @Override
    public void readInto(ByteBuffer buffer) {
        readUnchecked(BUFFER_READER, buffer.remaining(), buffer, 0);
    }

    @Override
    public void writeTo(OutputStream out, int numBytes) throws IOException {
        readThrough(STREAM_READER, numBytes, out, 0);
    }

    @Override
    public ReadableBuffer slice(int numBytes) {
        ReadableBuffer bufferChain = null;
        // Zero or negative lengths return an empty buffer without touching the chain.
        if (numBytes <= 0) {
            return ReadableBuffers.empty();
        }
        checkReadable(numBytes);
        // The count is taken off up front because the loop below removes or slices the bytes
        // without updating it.
        this.readableBytes -= numBytes;
        BufferChain bufferChain2 = null;
        while (true) {
            ReadableBuffer peek = this.buffers.peek();
            int readableCount = peek.readableCount();
            // A head larger than needed is sliced in place; a head that fits entirely is sliced
            // whole and retained when marked, otherwise it is removed and handed over directly.
            ReadableBuffer slice = readableCount > numBytes ? peek.slice(numBytes) : this.marked ? peek.slice(readableCount) : this.buffers.poll();
            if (readableCount <= numBytes) {
                if (this.marked) {
                    removeHead();
                }
                numBytes -= readableCount;
            } else {
                numBytes = 0;
            }
            // A single piece is returned as is; a chain is built only once a second piece appears.
            // E.g. heads of 4 and 6 bytes and a slice of 8 give the whole first head plus a 4-byte
            // slice of the second, joined in a 2-slot chain.
            if (bufferChain == null) {
                bufferChain = slice;
            } else if (bufferChain2 == null) {
                // When this is the last piece, 2 slots suffice; otherwise capacity follows the
                // remaining buffer count, capped at 16.
                bufferChain2 = new BufferChain(numBytes != 0 ? Math.min(this.buffers.size() + 2, 16) : 2);
                bufferChain2.appendAndMark(bufferChain);
                bufferChain = bufferChain2;
            }
            if (bufferChain2 != null) {
                bufferChain2.appendAndMark(slice);
            }
            if (numBytes <= 0) {
                return bufferChain;
            }
        }
    }

    @Override
    public void close() {
        // Closes both live buffers and any retained for a mark.
        while (!this.buffers.isEmpty()) {
            this.buffers.remove().close();
        }
        if (this.markedBuffers != null) {
            while (!this.markedBuffers.isEmpty()) {
                this.markedBuffers.remove().close();
            }
        }
    }

    public void appendAndMark(ReadableBuffer next) {
        // Checked before appending, since only a buffer that becomes the head of a marked, empty
        // chain must be marked here.
        boolean z = this.marked && this.buffers.isEmpty();
        append(next);
        if (z) {
            this.buffers.peek().mark();
        }
    }

    /**
     * Assumes at least one buffer is queued; an empty head is dropped so the next read starts on
     * readable data.
     */
    public final void discardIfEmpty() {
        if (this.buffers.peek().readableCount() == 0) {
            removeHead();
        }
    }

    public final void removeHead() {
        // Under a mark the head is kept for reset and the new head is marked so a later reset
        // returns to its start.
        if (this.marked) {
            this.markedBuffers.add(this.buffers.remove());
            ReadableBuffer peek = this.buffers.peek();
            if (peek != null) {
                peek.mark();
                return;
            }
            return;
        }
        this.buffers.remove().close();
    }

    public final void append(ReadableBuffer next) {
        // Chains are flattened: the other chain's buffers move over one by one, its count drops to
        // zero and it is closed once empty.
        if (!(next instanceof BufferChain)) {
            this.buffers.add(next);
            this.readableBytes += next.readableCount();
            return;
        }
        BufferChain bufferChain = (BufferChain) next;
        while (!bufferChain.buffers.isEmpty()) {
            this.buffers.add(bufferChain.buffers.remove());
        }
        this.readableBytes += bufferChain.readableBytes;
        bufferChain.readableBytes = 0;
        bufferChain.close();
    }

    public final <T> int readUnchecked(ReadOperation<T> operation, int i, T target, int offset) {
        try {
            return readThrough(operation, i, target, offset);
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Reads min(i, head count) per step; e.g. 10 bytes over heads of 4 and 8 reads 4, then 6,
     * leaving 2 in the second head. Returns the offset from the last reader call.
     */
    public final <T> int readThrough(SegmentReader<T> operation, int i, T target, int offset) throws IOException {
        checkReadable(i);
        if (!this.buffers.isEmpty()) {
            discardIfEmpty();
        }
        while (i > 0 && !this.buffers.isEmpty()) {
            ReadableBuffer peek = this.buffers.peek();
            int min = Math.min(i, peek.readableCount());
            offset = operation.read(peek, min, target, offset);
            i -= min;
            this.readableBytes -= min;
            discardIfEmpty();
        }
        if (i <= 0) {
            return offset;
        }
        // Reached only if the buffers run out before i bytes were read.
        throw new AssertionError("Failed executing read operation");
    }
}
