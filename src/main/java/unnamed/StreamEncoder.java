/*
 * Reports an encoding name and wraps a given output stream, which may throw IOException.
 */
package unnamed;

import java.io.IOException;
import java.io.OutputStream;

public interface StreamEncoder {
    String getEncoding();

    OutputStream wrap(OutputStream out) throws IOException;
}
