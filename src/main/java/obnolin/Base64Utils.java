package obnolin;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 * Static helper that Base64-encodes byte arrays with one shared encoder.
 */
public class Base64Utils {

    // create the encoder for the standard character set
    private static final StreamWriter encoder = new Base64Encoder();

    /**
     * Encodes a byte array into Base64 bytes
     */
    public static byte[] encode(byte[] source) {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        try {
            // Writing into a ByteArrayOutputStream does not throw IOException in practice. The
            // checked exception is wrapped only to satisfy the StreamWriter signature.
            encoder.write(source, 0, source.length, stream);
        }
        catch (IOException e) {
            throw new RuntimeException("exception encoding base64 string: " + e);
        }

        return stream.toByteArray();
    }

}
