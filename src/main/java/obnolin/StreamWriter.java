package obnolin;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Contract for writing len bytes of buf from offset to a stream.
 */
public interface StreamWriter {
    int write(byte[] buf, int offset, int len, OutputStream out) throws IOException;
}
