package unnamed;

import java.util.Arrays;

/**
 * Wipes key material: a buffer or array is overwritten with zeros once it is no longer needed.
 */
public final class ByteUtils {
    private ByteUtils() {
    }

    /** Zeroes the buffer; a null buffer is left alone. */
    public static void release(McbpBuffer buffer) {
        if (buffer != null) {
            buffer.clear();
        }
    }

    /** The big-endian unsigned 16-bit value at offset. */
    public static int readUnsignedShort(byte[] bytes, int offset) {
        return ((bytes[offset] & 0xff) << 8) | (bytes[offset + 1] & 0xff);
    }

    public static void clear(byte[] bytes) {
        if (bytes != null) {
            Arrays.fill(bytes, (byte) 0);
        }
    }
}
