package unnamed;

import android.util.Base64;

import java.nio.ByteBuffer;

/**
 * Produces ByteBuf instances for the BufferFactory contract.
 */
public final class ByteBufFactory extends BufferFactory {

  protected final static char[] HEX_DIGITS = new char[] {
    '0', '1', '2', '3', '4', '5', '6', '7',
    '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'
  };

  // create a length=n non-null buffer
  @Override
  public final McbpBuffer ofLength(int n) {
    return new ByteBuf(n);
  }

  // create a length=n non-null and zero-filled buffer
  @Override
  public final McbpBuffer ofZeroed(int n) {
    return new ByteBuf(n, (byte)0x00);
  }

  // creates a buffer from a copy of the first length bytes passed
  @Override
  public final McbpBuffer wrap(byte[] buf, int length) {
    return new ByteBuf(buf, length);
  }

  // creates a buffer as the copy of the buffer passed
  @Override
  public final McbpBuffer copyOf(McbpBuffer buf) {
    // Copies the whole backing array of buf.
    return new ByteBuf(buf.getBytes());
  }

  // creates a 2 byte buffer containing the short representation
  @Override
  public final McbpBuffer ofShort(int n) {
    short s = (short)n;
    // ByteBuffer writes big-endian. n is cut to its low 16 bits, e.g. 0x12345 gives {0x23, 0x45}.
    return new ByteBuf(ByteBuffer.allocate(2).putShort(s).array(), 2);
  }
  
  // creates a 1 byte buffer containing the byte representation
  @Override
  public final McbpBuffer ofByte(byte b) {
    return new ByteBuf(b);
  }

  // upper-case hexadecimal representation, left-padded to an even number of digits
  @Override
  public final String toHex(int n) {
    // toHexString is lowercase with no leading zeros, and negatives come out as eight digits. An
    // odd count gets one leading '0', e.g. 0xABC gives "0ABC".
    String hex = java.lang.Integer.toHexString(n);
    if ((hex.length() % 2) != 0) {
      int pad = hex.length()+1;
      String value = hex.trim();
      final StringBuilder builder = new StringBuilder(pad);
      for (int i = (pad - value.length()); i > 0; i--) {
        builder.append('0');
      }
      hex = builder.append(value).toString();
    }
    return hex.toUpperCase();
  }

  // parses a hexadecimal string
  @Override
  public final McbpBuffer ofHex(String hex) {
    return new ByteBuf(hex);
  }
  
  // decodes a base64 string
  @Override
  public final McbpBuffer ofBase64(String base64) {
    // Matches toBase64, which encodes without padding.
    byte[] data = Base64.decode(base64, Base64.NO_PADDING);
    return this.wrap(data, data.length);
  }

  @Override
  public final String toText(McbpBuffer buffer) {
    return new String(buffer.getBytes());
  }

  // wraps the bytes of the string in the default charset
  @Override
  public final McbpBuffer  ofText(String string) {
    // Keeps every encoded byte. With multibyte characters, that is more than
    // string.length().
    byte[] bytes = string.getBytes();
    return new ByteBuf(bytes, bytes.length);
  }
}
