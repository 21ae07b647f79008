/*
 * Exposes a ByteData through the ByteAccess interface, passing each getByte and size call straight
 * to the wrapped buffer.
 */
package unnamed;

public final class ByteArrayAdapter implements ByteAccess {
    public final ByteData buffer;

    public ByteArrayAdapter(ByteData buffer) {
        this.buffer = buffer;
    }

    @Override
    public final byte getByte(int index) {
        return this.buffer.byteAt(index);
    }

    @Override
    public final int size() {
        return this.buffer.size();
    }
}
