package unnamed;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class IntReader extends HeaderEntry {
    public IntReader(BinaryReader stream, HeaderInfo typeSpec, int index) throws IOException {
        super();
        ByteBuffer buf = ByteBuffer.allocate(4);
        // Byte order follows the header flag, so the same layout reads from either endianness.
        buf.order(typeSpec.bigEndian ? ByteOrder.BIG_ENDIAN : ByteOrder.LITTLE_ENDIAN);
        // reads the 4-byte word at offset 28 of the entry with the given index
        super.value = stream.readWord(buf, typeSpec.tableOffset + (index * typeSpec.entrySize) + 28L);
    }
}
