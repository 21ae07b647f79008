/*
 * Writes protocol frames to a connection: the preface, settings and their acknowledgement, headers
 * and data for a stream, pings, stream resets, go-away and window updates. It also reports a
 * maximum frame size and has flush and close, the latter inherited from Closeable.
 */
package unnamed;

import java.io.Closeable;
import java.io.IOException;
import java.util.List;

public interface FrameWriter extends Closeable {
    void ackSettings(final SlotArray p0) throws IOException;
    
    void connectionPreface() throws IOException;
    
    void data(final boolean p0, final int p1, final BufferSource p2, final int p3) throws IOException;

    void flush() throws IOException;

    void goAway(final int p0, final StreamErrorCode p1, final byte[] p2) throws IOException;

    void headers(final boolean p0, final boolean p1, final int p2, final int p3, final List<HeaderField> p4) throws IOException;

    int maxFrameSize();

    void ping(final boolean p0, final int p1, final int p2) throws IOException;

    void rstStream(final int p0, final StreamErrorCode p1) throws IOException;

    void settings(final SlotArray p0) throws IOException;

    void windowUpdate(final int p0, final long p1) throws IOException;
}
